// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt).
package com.twitter.sdk.android.core;

/**
 * The app's consumer key pair; the stand-in never uses it.
 */
public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
