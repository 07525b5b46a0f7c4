// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt): no sign-in page
// is shown. authorize() answers on the main thread with the session set by setSignInSession, else
// with one built from the system properties stub.twitter.token and stub.twitter.secret; when
// neither is configured it fails with "Authorize failed." (what a user cancel gives).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static TwitterSession signInSession;

    /**
     * The session the next sign-ins complete with; null falls back to the system properties.
     */
    public static synchronized void setSignInSession(TwitterSession session) {
        signInSession = session;
    }

    private static synchronized TwitterSession configuredSession() {
        if (signInSession != null) {
            return signInSession;
        }
        String token = System.getProperty("stub.twitter.token");
        String secret = System.getProperty("stub.twitter.secret");
        return token == null || secret == null ? null : new TwitterSession(new TwitterAuthToken(token, secret));
    }

    /**
     * On success the session also becomes Twitter.getSessionManager()'s active session.
     */
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                TwitterSession session = configuredSession();
                if (session == null) {
                    callback.failure(new TwitterException("Authorize failed."));
                } else {
                    Twitter.getSessionManager().setActiveSession(session);
                    callback.success(new Result<>(session));
                }
            }
        });
    }

    /**
     * authorize() starts no activity, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
