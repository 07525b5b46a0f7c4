// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt): the kit only
// holds the signed-in session in memory for this process.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {

    private static SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    /**
     * Each new kit (one per application start) begins signed out.
     */
    public Twitter(TwitterAuthConfig authConfig) {
        sessionManager = new SessionManager<>();
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public static TwitterApiClient getApiClient() {
        return new TwitterApiClient(sessionManager.getActiveSession());
    }
}
