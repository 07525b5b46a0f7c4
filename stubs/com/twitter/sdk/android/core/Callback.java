// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt).
package com.twitter.sdk.android.core;

/**
 * Receives the answer of a sign-in or API call on the main thread.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
