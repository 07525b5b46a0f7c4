/*
 * Defines the log-out screen. It contributes a child Dagger module that extends TopFlowScreen's
 * graph and injects LogOutView, and its presenter performs the log-out as soon as its view loads.
 * onLoad hides the action bar, ends any Twitter session and any Facebook session, then asks
 * DataManager to clear stored data. The callbacks passed to that clear decide where the top-level
 * flow goes next: the auth screens on success, or back to the main flow on failure.
 */
package me.talroria.app.topflow.screen;

import android.app.Activity;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.seltefen.urchin.util.ToastUtil;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.authflow.screen.AuthFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.topflow.view.LogOutView;

import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.top_logout_layout)
public class LogOutScreen extends DefaultScopeNameBlueprintScreen {

    /**
     * The Module has no fields or providers and only declares injection targets, so a new instance
     * per call carries no state.
     */
    @Override public Object getDaggerModule() {
        return new Module();
    }

    /**
     * addsTo makes bindings from the graph built with TopFlowScreen.Module visible here; the
     * presenter's dependencies must resolve from that graph.
     */
    @dagger.Module(
            addsTo = TopFlowScreen.Module.class,
            injects = {
                    LogOutView.class,
            }
    )
    @Singleton
    public static class Module {
    }

    @Singleton
    public static class Presenter extends ViewPresenter<LogOutView> {

        private final ActionBarHelper actionBarHelper;
        private final DataManager dataManager;
        private final TopFlowScreen.Presenter topFlowScreenPresenter;
        private final ToastUtil toastUtil;
        private final Activity activity;

        @Inject
        public Presenter(ActionBarHelper actionBarHelper,
                DataManager dataManager,
                TopFlowScreen.Presenter topFlowScreenPresenter, ToastUtil toastUtil,
                Activity activity) {
            this.actionBarHelper = actionBarHelper;
            this.dataManager = dataManager;
            this.topFlowScreenPresenter = topFlowScreenPresenter;
            this.toastUtil = toastUtil;
            this.activity = activity;
        }

        @Override protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            actionBarHelper.hideActionBar();

            // log out twitter
            SessionManager<TwitterSession> sessionManager = Twitter.getSessionManager();
            if (sessionManager.getActiveSession() != null) {
                sessionManager.clearActiveSession();
            }

            // log out fb
            Session activeSession = Session.getActiveSession();
            // With no session in memory, one is reopened from the cached token so that it can also
            // be closed and cleared; otherwise a cached login would outlive the log-out.
            if (activeSession == null) {
                Session.openActiveSessionFromCache(activity);
                activeSession = Session.getActiveSession();
            }
            // The cache restore may still leave null or give a session that isn't open; both cases
            // skip the close.
            if (activeSession != null && activeSession.isOpened()) {
                activeSession.closeAndClearTokenInformation();
            }

            dataManager.clear(new Action1<Boolean>() {
                @Override public void call(Boolean aBoolean) {
                    // The flow moves to the auth screens only after the clear reports success; the
                    // Boolean value itself is not read.
                    topFlowScreenPresenter.getFlow().replaceTo(new AuthFlowScreen());
                }
            }, new Action1<Throwable>() {
                // On failure the error goes to Crashlytics, the user sees a short toast and the
                // flow returns to MainFlowScreen instead of the auth screens.
                @Override public void call(Throwable throwable) {
                    Crashlytics.logException(throwable);
                    toastUtil.showShortToastInternal("Logging out failed. :(");
                    topFlowScreenPresenter.getFlow().replaceTo(new MainFlowScreen());
                }
            });
        }
    }
}
