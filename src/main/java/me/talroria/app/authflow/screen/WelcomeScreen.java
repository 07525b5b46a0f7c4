/*
 * Defines the landing screen that offers sign-up or log-in. Its Presenter hides the action bar
 * when the view loads. When either button is pressed, it logs an analytics event and pushes the
 * chosen screen onto the auth flow.
 */
package me.talroria.app.authflow.screen;

import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.authflow.view.WelcomeView;

import mortar.ViewPresenter;

@Layout(R.layout.auth_welcome_layout)
public class WelcomeScreen extends DefaultScopeNameBlueprintScreen {
    /**
     * Static and empty, so this screen's scope adds only the WelcomeView injection on top of
     * AuthFlowScreen's module.
     */
    @dagger.Module(addsTo = AuthFlowScreen.Module.class, injects = WelcomeView.class)
    @Singleton
    public static class Module {
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Singleton
    public static class Presenter extends ViewPresenter<WelcomeView> {
        private final AuthFlowScreen.Presenter authFlowScreenPresenter;
        private final ActionBarHelper actionBarHelper;
        private final MetricsLogger metricsLogger;

        @Inject
        public Presenter(AuthFlowScreen.Presenter authFlowScreenPresenter,
                         ActionBarHelper actionBarHelper, MetricsLogger metricsLogger) {
            this.authFlowScreenPresenter = authFlowScreenPresenter;
            this.actionBarHelper = actionBarHelper;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Hidden on every load, so coming back here from a screen that shows the action bar
            // hides it again.
            actionBarHelper.hideActionBar();
        }

        public void handleSignUpClicked() {
            metricsLogger.logProperty(R.string.analytics_event_landing_login_button_tapped);
            // goTo pushes onto the flow's history, so back from sign-up can return here. Each tap
            // builds a new SignUpScreen, and with it new sign-up state.
            authFlowScreenPresenter.getFlow().goTo(new SignUpScreen());
        }

        public void handleLogInClicked() {
            metricsLogger.logProperty(R.string.analytics_event_landing_login_button_tapped);
            authFlowScreenPresenter.getFlow().goTo(new LogInScreen());
        }
    }
}
