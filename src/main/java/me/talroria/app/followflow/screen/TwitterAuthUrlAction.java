/*
 * Logs a debug line, then opens the request token's authentication URL through an ACTION_VIEW
 * intent. The intent is started from the Twitter definition's activity.
 */
package me.talroria.app.followflow.screen;

import android.content.Intent;
import android.net.Uri;

import com.seltefen.urchin.util.Jog;

import rx.functions.Action0;

import twitter4j.auth.RequestToken;

class TwitterAuthUrlAction implements Action0 {

    final RequestToken requestToken;
    final FindFriendsTypeDefinitionForTwitter twitter;

    TwitterAuthUrlAction(FindFriendsTypeDefinitionForTwitter twitter, RequestToken requestToken) {
        this .twitter = twitter;
        this .requestToken = requestToken;
    }

    public void call() {
        Jog.d(FindFriendsTypeDefinitionForTwitter.TAG, "Starting twitter URI action view");

        // ACTION_VIEW on a web URL lets the system pick an app to show the sign-in page. The user
        // leaves this screen while it is open.
        twitter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL())));
    }

}
