/*
 * Defines the main screen's Mortar blueprint, its Dagger module, and the singleton presenter that
 * owns the main flow of screens. On load, the presenter tags crash reports with the signed-in
 * user, registers for activity lifecycle callbacks, wraps the flow in a MainFlow, starts several
 * DataManager refreshes, and then runs its resume logic. Each resume checks the launch intent for
 * notification extras, clears them, and navigates to the matching screen. Leaving the scope stops
 * location updates and unregisters the presenter.
 */
package me.talroria.app.mainflow.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.ProfileCreated;
import co.renmenex.widget.SearchBarView;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.seltefen.urchin.util.ActivityLifecycleListener;
import com.seltefen.urchin.util.EmptyAction;
import com.seltefen.urchin.util.InAppShakeFeedbackManager;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;
import flow.Parcer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.AppUpgradeManager;
import me.talroria.app.appwide.MainFlow;
import me.talroria.app.cameraflow.screen.CameraFlowScreen;
import me.talroria.app.mainflow.view.FindFriendsBannerView;
import me.talroria.app.mainflow.view.MainFlowView;
import me.talroria.app.mainflow.view.helpers.ProfileOverlayDrawable;
import me.talroria.app.mainflow.view.mortar.FlowOwner;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.Blueprint;

import rx.functions.Action1;

@Layout(R.layout.main_flow_layout)
public class MainFlowScreen implements Blueprint {

    @JsonIgnore private static final String TAG = MainFlowScreen.class.getSimpleName();
    @Override
    public String getMortarScopeName() {
        // The name depends only on the class, so every MainFlowScreen instance reports the same
        // scope name.
        return MainFlowScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @dagger.Module(addsTo = TopFlowScreen.Module.class,
                   injects = {
                           MainFlowView.class, ProfileOverlayDrawable.class, SearchBarView.class,
                           FindFriendsBannerView.class
                   },
                   library = true)
    @Singleton
    public static class Module {
    }

    /**
     * Singleton within the graph, so child screens that inject MainFlowScreen.Presenter, such as
     * NotificationScreen, get this same instance and reach its MainFlow.
     */
    @Singleton
    public static class Presenter extends FlowOwner<Blueprint, MainFlowView>
            implements ActivityLifecycleListener {

        private final LifecycleOwner lifecycleOwner;
        private final DataManager dataManager;
        private final Provider<Activity> activityProvider;
        private final InAppShakeFeedbackManager inAppShakeFeedbackManager;
        private final BooleanLocalSetting profileCreated;
        private final AppUpgradeManager appUpgradeManager;
        private final User meUser;
        private final MetricsLogger metricsLogger;

        // created in onLoad, once the flow is available
        private MainFlow mainFlow;

        @Inject
        public Presenter(Parcer<Object> flowPartsParcer,
                         LifecycleOwner lifecycleOwner,
                         DataManager dataManager,
                         Provider<Activity> activityProvider,
                         InAppShakeFeedbackManager inAppShakeFeedbackManager,
                         @ProfileCreated BooleanLocalSetting profileCreated,
                         AppUpgradeManager appUpgradeManager,
                         @MeUser User meUser,
                         MetricsLogger metricsLogger) {
            // Only the parcer goes to FlowOwner; every other dependency is kept in this class.
            super(flowPartsParcer);
            this.lifecycleOwner = lifecycleOwner;
            this.dataManager = dataManager;
            this.activityProvider = activityProvider;
            this.inAppShakeFeedbackManager = inAppShakeFeedbackManager;
            this.profileCreated = profileCreated;
            this.appUpgradeManager = appUpgradeManager;
            this.meUser = meUser;
            this.metricsLogger = metricsLogger;
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            // This runs before getFlow() is used below, so whatever FlowOwner prepares on load is
            // in place when MainFlow wraps the flow.
            super.onLoad(savedInstanceState);
            // Crash reports get the user's id and username as custom keys; meUser.id is
            // dereferenced here, so it must be set before the presenter loads.
            Crashlytics.setString("hash", meUser.id.toString());
            Crashlytics.setString("username", meUser.username);

            // Registering lets the LifecycleOwner deliver resume, pause and the other activity
            // callbacks to this presenter; onExitScope undoes it.
            this.lifecycleOwner.register(this);
            mainFlow = new MainFlow(getFlow(), activityProvider);
            // Success and failure of the token update are only logged; no result is kept.
            dataManager.updateDeviceToken(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    Jog.v(TAG, "Device token updated successfully");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Jog.e(TAG, "Device token update failed", throwable);
                }
            });
            // The config and the signed-in user are refreshed with empty callbacks, so their
            // outcomes are ignored here.
            dataManager.updateConfig(EmptyAction.emptyBoolean(), EmptyAction.emptyThrowable());
            // Matched by maybeStopLocationUpdates in onExitScope.
            dataManager.maybeStartLocationUpdates();
            dataManager.refreshMeUser(EmptyAction.emptyBoolean(), EmptyAction.emptyThrowable());
            // Running the resume logic directly means a launch intent is acted on during this
            // load, without waiting for the next activity resume callback.
            onActivityResume();
        }

        @Override
        protected void onExitScope() {
            // Location updates stop before the superclass tears down the scope, and the lifecycle
            // registration is removed last.
            dataManager.maybeStopLocationUpdates();
            super.onExitScope();
            lifecycleOwner.unregister(this);
        }

        /**
         * Returns null until onLoad has run, so callers such as the notification screen's
         * find-friends action depend on this presenter having loaded first.
         */
        public MainFlow getMainFlow() {
            return mainFlow;
        }

        @Override
        protected Blueprint getFirstScreen() {
            // A stored true opens the post list first; otherwise the camera flow is the first
            // screen.
            if (profileCreated.get()) {
                return new PostListScreen();
            } else {
                return new CameraFlowScreen();
            }
        }

        /**
         * Activity results are ignored by this presenter.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onActivityResume() {
            // The update check runs on every resume, before any intent handling.
            appUpgradeManager.maybeCheckForUpdate();
            // At most one branch runs, checked in this order: post, then bio post, then
            // notifications. An intent with none of these flags leaves navigation unchanged.
            if (lifecycleOwner.getLaunchIntent() != null) {
                if (lifecycleOwner.getLaunchIntent().hasExtra("launch_to_post")) {
                    metricsLogger.logProperty(R.string.analytics_event_app_opened_from_notification);
                    // The extras are copied into locals before clearIntents removes them from the
                    // intent.
                    final String targetPostHash = lifecycleOwner.getLaunchIntent().getStringExtra("post_hash");
                    final String targetUserHash = lifecycleOwner.getLaunchIntent().getStringExtra("user_hash");
                    final String targetUserName = lifecycleOwner.getLaunchIntent().getStringExtra("user_name");
                    // Clearing before goTo means a later resume with the same launch intent finds
                    // no flag and does not navigate again.
                    clearIntents();
                    getFlow().goTo(new LoadingScreen(targetPostHash, targetUserHash, targetUserName));
                } else if (lifecycleOwner.getLaunchIntent().hasExtra("launch_to_bio_post")) {
                    metricsLogger.logProperty(R.string.analytics_event_app_opened_from_notification);
                    final String targetPostHash = lifecycleOwner.getLaunchIntent().getStringExtra("bio_post_hash");
                    final String targetUserHash = lifecycleOwner.getLaunchIntent().getStringExtra("user_hash");
                    clearIntents();
                    // For example, extras launch_to_bio_post, bio_post_hash and user_hash open
                    // that user's profile positioned at that post.
                    getFlow().goTo(new ProfileScreen(new UserId(targetUserHash), new PostId(targetPostHash)));
                } else if(lifecycleOwner.getLaunchIntent().hasExtra("launch_to_notifications")) {
                    metricsLogger.logProperty(R.string.analytics_event_app_opened_from_notification);
                    clearIntents();
                    getFlow().goTo(new NotificationScreen());
                }
            }
            // Runs on every resume, whether or not an intent was handled; onActivityPause makes
            // the matching onPause call.
            inAppShakeFeedbackManager.onResume();
        }

        /**
         * Removes every extra that any branch reads, including ones the current branch did not
         * use, so no leftover flag can cause another jump.
         */
        private void clearIntents() {
            lifecycleOwner.getLaunchIntent().removeExtra("launch_to_post");
            lifecycleOwner.getLaunchIntent().removeExtra("post_hash");
            lifecycleOwner.getLaunchIntent().removeExtra("user_hash");
            lifecycleOwner.getLaunchIntent().removeExtra("user_name");
            lifecycleOwner.getLaunchIntent().removeExtra("launch_to_notifications");
            lifecycleOwner.getLaunchIntent().removeExtra("launch_to_bio_post");
            lifecycleOwner.getLaunchIntent().removeExtra("bio_post_hash");
        }

        @Override
        public void onActivityPause() {
            inAppShakeFeedbackManager.onPause();
        }

        /**
         * Start, stop and low-memory callbacks need no handling in this presenter.
         */
        @Override
        public void onActivityStart() {}

        @Override
        public void onActivityStop() {}

        @Override
        public void onLowMemory() {

        }
    }
}
