// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt).
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
