/*
 * Implements the Twitter variant of the find-friends definition. It keeps the connection state in
 * three local settings: a connected flag, a token and a token secret. The action from
 * getServiceInitAction logs a metric and starts login through TwitterAuthClient. The hosting
 * screen must pass its activity results to onActivityResult, because the auth client's callback
 * only fires once it receives them. On success the token pair is stored and
 * onServiceInitCompleteListener is told; on failure a toast is shown and the error goes to
 * Crashlytics. startDataLoad then fetches friends with the stored pair, and needsReInit clears the
 * settings so that doesServiceInit reports true again.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.IsTwitterConnected;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TwitterToken;
import co.renmenex.taco.settings.TwitterTokenSecret;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import twitter4j.TwitterFactory;

public class FindFriendsTypeDefinitionForTwitter extends FindFriendsTypeDefinition {
    public static final String TAG = FindFriendsTypeDefinitionForTwitter.class.getSimpleName();

    /**
     * These fields are package-private so that the action classes in this package can write the
     * settings and reach activity, schedulerUtil and resources.
     */
    final BooleanLocalSetting isTwitterConnected;
    final StringLocalSetting twitterToken;
    final StringLocalSetting twitterTokenSecret;
    private final ToastUtil toastUtil;
    private final DataManager dataManager;
    private final LifecycleOwner lifecycleOwner;
    final Activity activity;
    final SchedulerUtil schedulerUtil;
    final Resources resources;
    private final MetricsLogger metricsLogger;
    private final SuperAppActivity superAppActivity;
    private final TwitterFactory twitterFactory;

    /**
     * Created on the first login and then reused. The same instance that started authorization
     * must be the one that receives the forwarded activity result.
     */
    private TwitterAuthClient twitterAuthClient;

    @Inject
    public FindFriendsTypeDefinitionForTwitter(
            @IsTwitterConnected BooleanLocalSetting isTwitterConnected,
            @TwitterToken StringLocalSetting twitterToken,
            @TwitterTokenSecret StringLocalSetting twitterTokenSecret,
            ToastUtil toastUtil,
            DataManager dataManager,
            LifecycleOwner lifecycleOwner,
            Activity activity,
            SchedulerUtil schedulerUtil,
            Resources resources,
            MetricsLogger metricsLogger,
            SuperAppActivity superAppActivity,
            TwitterFactory twitterFactory) {
        this.isTwitterConnected = isTwitterConnected;
        this.twitterToken = twitterToken;
        this.twitterTokenSecret = twitterTokenSecret;
        this.toastUtil = toastUtil;
        this.dataManager = dataManager;
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.schedulerUtil = schedulerUtil;
        this.resources = resources;
        this.metricsLogger = metricsLogger;
        this.superAppActivity = superAppActivity;
        this.twitterFactory = twitterFactory;
    }

    /**
     * Package-private accessor used by TwitterTokenExchangeAction to get a twitter4j client.
     */
    TwitterFactory getTwitter() {
        return twitterFactory;
    }

    @Override
    public void needsReInit() {
        // Clearing all three settings makes doesServiceInit return true again. Until a new login
        // stores a pair, startDataLoad would pass null token and secret to the data manager.
        isTwitterConnected.set(false);
        twitterToken.set(null);
        twitterTokenSecret.set(null);

        // The listener comes from the parent class. The null check lets a reset happen even when
        // no screen has registered one.
        if (onServiceInitCompleteListener != null) {
            onServiceInitCompleteListener.onServiceInitComplete();
        }
    }

    @Override
    public boolean doesServiceInit() {
        // Initialization is needed exactly when the connected flag is false.
        return !isTwitterConnected.get();
    }

    @Override
    public String getServiceInitText() {
        return "Search Twitter";
    }

    @Override
    public Action0 getServiceInitAction() {
        return new Action0() {
            @Override
            public void call() {
                metricsLogger.logProperty(R.string.analytics_event_find_friends_twitter_clicked);
                startTwitterLogin();
            }
        };
    }

    @Override
    public Subscription startDataLoad(Action1<UsersReply> onNext, Action1<Throwable> onError) {
        // Both settings are read at call time, so each load uses whatever pair the most recent
        // login stored.
        return dataManager.getTwitterFriends(twitterToken.get(), twitterTokenSecret.get(), onNext, onError);
    }

    @Override
    public void onDataLoadFinished(boolean hasResults) {
        // hasResults picks the parameter value for the event. For example, a load that found no
        // friends logs the zero value, and any other result logs the non-zero one.
        metricsLogger.logProperty(R.string.analytics_event_find_friends_twitter_connected,
                R.string.analytics_params_find_friends_connected_key,
                hasResults
                        ? R.string.analytics_params_find_friends_connected_value_non_zero
                        : R.string.analytics_params_find_friends_connected_value_zero);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first. The auth client exists only after startTwitterLogin
        // has run, so before any login the parent is the only handler.
        super.onActivityResult(requestCode, resultCode, data);

        if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startTwitterLogin() {
        if (twitterAuthClient == null) {
            twitterAuthClient = new TwitterAuthClient();
        }

        // authorize starts the login from superAppActivity. Neither callback fires until
        // onActivityResult forwards the matching result.
        twitterAuthClient.authorize(superAppActivity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> twitterSessionResult) {
               // The session's auth token carries both the token and the secret that
               // finishTwitterLogin stores.
               finishTwitterLogin(twitterSessionResult.data.getAuthToken());
            }
            @Override
            public void failure(TwitterException e) {
                failTwitterLogin(e);
            }

        });
    }

    private void finishTwitterLogin(TwitterAuthToken authToken) {
        // The flag and token pair are stored before the listener is notified. A listener that
        // checks doesServiceInit or starts a data load then sees the new state.
        isTwitterConnected.set(true);
        twitterToken.set(authToken.token);
        twitterTokenSecret.set(authToken.secret);

        if (onServiceInitCompleteListener != null) {
            onServiceInitCompleteListener.onServiceInitComplete();
        }
        else {
            // Without a listener the credentials are still saved, but the screen is not told. The
            // case is recorded as a non-fatal exception.
            Crashlytics.logException(new IllegalStateException("No callback is set thus it will fail to complete twitter connect"));
        }
    }

    /**
     * Package-private so that TwitterTokenExchangeAction can route its own exchange failures
     * through the same toast and Crashlytics logging.
     */
    void failTwitterLogin(Throwable throwable) {
        toastUtil.showShortToastInternal("Twitter Auth failed.");
        Crashlytics.logException(throwable);
    }
}
