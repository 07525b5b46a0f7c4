/*
 * Exchanges a request token and verifier for an access token using twitter4j. It stores the
 * connected flag and the token pair in the Twitter definition's settings. It then schedules
 * ServiceInitCompleteAction on the main thread, but only if a listener is registered. Any
 * throwable from the exchange or from storing the values goes to failTwitterLogin, so no exception
 * escapes call.
 */
package me.talroria.app.followflow.screen;

import com.crashlytics.android.Crashlytics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

class TwitterTokenExchangeAction implements Action0 {
    final FindFriendsTypeDefinitionForTwitter twitter;
    final String token;
    final String verifier;

    TwitterTokenExchangeAction(FindFriendsTypeDefinitionForTwitter twitter, String token, String verifier) {
        this .twitter = twitter;
        this .token = token;
        this .verifier = verifier;
    }

    public void call() {
        try {
            // The request token is rebuilt from the token passed in and a secret read from a
            // string resource by its numeric id.
            RequestToken requestToken = new RequestToken(token, twitter.resources.getString(2131427582));
            // getOAuthAccessToken is a blocking network call. On Android this action therefore has
            // to run off the main thread.
            AccessToken accessToken = twitter.getTwitter().getInstance().getOAuthAccessToken(requestToken, verifier);
            twitter.isTwitterConnected.set(true);
            twitter.twitterToken.set(accessToken.getToken());
            twitter.twitterTokenSecret.set(accessToken.getTokenSecret());
            if (twitter.onServiceInitCompleteListener != null) {
                // The listener is notified on the main thread because the exchange above runs
                // elsewhere. Checking for null here also guards ServiceInitCompleteAction, which
                // reads the listener unchecked.
                twitter.schedulerUtil.runAction(new ServiceInitCompleteAction(this), AndroidSchedulers.mainThread());
            }
            else {
                Crashlytics.logException(new IllegalStateException("On callback is set thus it will fail to complete twitter connect"));
            }
        }
        catch (Throwable throwable) {
            // Failures show the same toast and Crashlytics logging as a failed TwitterAuthClient
            // login. The settings stay as they were unless storing failed partway through.
            twitter.failTwitterLogin(throwable);
        }

    }

}
