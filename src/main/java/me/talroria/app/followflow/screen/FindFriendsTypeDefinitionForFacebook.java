/*
 * Finds friends through Facebook: it logs in with the Facebook Session API, keeps the access token
 * and a connected flag in local settings, and loads friends with that token. A shared status
 * callback turns session changes into stored state and reports them to the inherited
 * onServiceInitCompleteListener. The host screen must forward its start, stop, save and
 * activity-result events, so the callback stays attached and the login round trip can finish.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.FacebookToken;
import co.renmenex.taco.settings.IsFacebookConnected;
import co.renmenex.taco.settings.StringLocalSetting;

import com.facebook.Session;
import com.facebook.SessionState;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class FindFriendsTypeDefinitionForFacebook extends FindFriendsTypeDefinition {
    private final ToastUtil toastUtil;
    private final Activity activity;
    private final DataManager dataManager;
    private final StringLocalSetting facebookToken;
    private final BooleanLocalSetting isFacebookConnected;
    private final MetricsLogger metricsLogger;

    /**
     * An opened session stores its token and marks the service connected. An error leads to the
     * failure path. Any other state change, for example one still opening with no exception, is
     * ignored.
     */
    private final Session.StatusCallback facebookStatusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            if (session.isOpened()) {
                facebookToken.set(session.getAccessToken());
                isFacebookConnected.set(true);
                if (onServiceInitCompleteListener != null) {
                    onServiceInitCompleteListener.onServiceInitComplete();
                }
            } else if (exception != null) {
                failFacebookLogin(exception);
            }
        }
    };

    @Inject
    public FindFriendsTypeDefinitionForFacebook(final ToastUtil toastUtil,
                                                final Activity activity,
                                                final DataManager dataManager,
                                                @FacebookToken final StringLocalSetting facebookToken,
                                                @IsFacebookConnected final BooleanLocalSetting isFacebookConnected,
                                                final MetricsLogger metricsLogger) {
        this.toastUtil = toastUtil;
        this.activity = activity;
        this.dataManager = dataManager;
        this.facebookToken = facebookToken;
        this.isFacebookConnected = isFacebookConnected;
        this.metricsLogger = metricsLogger;
    }

    /**
     * Clearing the flag and token makes doesServiceInit return true again, so the user is asked to
     * connect once more. The listener is then told to refresh.
     */
    @Override
    public void needsReInit() {
        isFacebookConnected.set(false);
        facebookToken.set(null);
        if (onServiceInitCompleteListener != null) {
            onServiceInitCompleteListener.onServiceInitComplete();
        }
    }

    @Override
    public boolean doesServiceInit() {
        // Init is needed only while the stored connected flag is false, not by checking the live
        // session.
        return !isFacebookConnected.get();
    }

    @Override
    public String getServiceInitText() {
        return "Search Facebook";
    }

    @Override
    public Action0 getServiceInitAction() {
        // The click is logged before login starts, so it is counted even if login later fails.
        return new Action0() {
            @Override
            public void call() {
                metricsLogger.logProperty(R.string.analytics_event_find_friends_facebook_clicked);
                startFacebookLogin();
            }
        };
    }

    @Override
    public Subscription startDataLoad(final Action1<UsersReply> onNext,
                                      final Action1<Throwable> onError) {
        // The token is read at call time, so this must run after a successful login has stored it.
        return dataManager.getFacebookFriends(facebookToken.get(), onNext, onError);
    }

    @Override
    public void onDataLoadFinished(final boolean hasUsers) {
        // log about hasFriends
        metricsLogger.logProperty(R.string.analytics_event_find_friends_facebook_connected,
                R.string.analytics_params_find_friends_connected_key, hasUsers ?
                R.string.analytics_params_find_friends_connected_value_non_zero :
                R.string.analytics_params_find_friends_connected_value_zero);
    }

    @Override
    public void onSave(Bundle outState) {
        // Saving the active session into the bundle lets it survive activity recreation.
        Session session = Session.getActiveSession();
        if (session != null) {
            Session.saveSession(session, outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login may leave for another activity, and forwarding its result to the session lets the
        // session finish opening and fire the status callback.
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityStart() {
        // This must pair with onActivityStop so the callback is registered only while the activity
        // is started; with no active session, nothing is attached here.
        Session session = Session.getActiveSession();
        if (session != null) {
            session.addCallback(facebookStatusCallback);
        }
    }

    @Override
    public void onActivityStop() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.removeCallback(facebookStatusCallback);
        }
    }

    /**
     * Three cases: an existing session that is neither open nor closed is opened for read with the
     * callback; an open session only refreshes permissions; otherwise (no session, or a closed
     * one) a new active session opens with login UI allowed and the three listed permissions.
     */
    private void startFacebookLogin() {
        List<String> permission = new ArrayList<>();
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_friends");

        Session session = Session.getActiveSession();
        if (session != null && !session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(activity).setCallback(facebookStatusCallback));
        } else if (session != null && session.isOpened()) {
            session.refreshPermissions();
        } else {
            Session.openActiveSession(activity, true, permission, facebookStatusCallback);
        }
    }

    private void failFacebookLogin(final Throwable throwable) {
        // This resets the same state as needsReInit and adds a short toast, so the screen goes
        // back to offering the connect action.
        toastUtil.showShortToastInternal("Auth with Facebook failed");
        isFacebookConnected.set(false);
        facebookToken.set(null);
        if (onServiceInitCompleteListener != null) {
            onServiceInitCompleteListener.onServiceInitComplete();
        }
    }
}
