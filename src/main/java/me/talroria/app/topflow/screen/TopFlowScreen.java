/*
 * A Mortar blueprint for the app's top-level screen: it names its scope and supplies a Dagger
 * module built from the hosting activity. The module adds the activity and services taken from it
 * to the graph from ApplicationModule. The Presenter chooses the first child screen from whether
 * an auth token is stored.
 */
package me.talroria.app.topflow.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import co.renmenex.taco.data.UserDataManager;
import co.renmenex.taco.model.User;

import com.fasterxml.jackson.annotation.JsonIgnore;

import dagger.Provides;

import flow.Layout;
import flow.Parcer;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.authflow.screen.AuthFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.mortar.FlowOwner;
import me.talroria.app.topflow.ApplicationModule;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.TacoDisplaySize;
import me.talroria.app.topflow.view.TopFlowView;

import mortar.Blueprint;

@Layout(R.layout.top_flow_layout)
public class TopFlowScreen implements Blueprint
{
    /**
     * Keeps the activity out of any Jackson serialization of this screen object.
     */
    @JsonIgnore
    private final SuperAppActivity superAppActivity;

    public TopFlowScreen(SuperAppActivity superAppActivity)
    {
        this.superAppActivity = superAppActivity;
    }

    @Override
    public String getMortarScopeName() {
        // The scope name is always "TopFlowScreen", so every instance maps to the same Mortar
        // scope name.
        return TopFlowScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // Returns a new module on each call, wrapping the activity given to this screen.
        return new Module(superAppActivity);
    }

    @dagger.Module(
            addsTo = ApplicationModule.class,
            injects = {
                    TopFlowView.class,
                    SuperAppActivity.class,
            },
            library = true
    )
    @Singleton
    public static class Module
    {
        // Every provides method below reads from this activity, so the module is only valid while
        // that activity is in use.
        private final SuperAppActivity superAppActivity;

        public Module(SuperAppActivity superAppActivity)
        {
            this.superAppActivity = superAppActivity;
        }

        @Provides
        public Activity providesActivity() {
            return superAppActivity;
        }

        @Provides
        public SuperAppActivity providesTacoActivity() {
            return superAppActivity;
        }

        @Provides
        public WindowManager providesWindowsManager() {
            return superAppActivity.getWindowManager();
        }

        @Provides
        @Singleton
        @TacoDisplaySize
        public Point providesDisplaySize() {
            // Measures the default display through the activity's window manager; getSize writes
            // the width and height into the new Point.
            WindowManager wm =
                    superAppActivity.getWindowManager();
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            return point;
        }

        @Provides
        public InputMethodManager providesInputMethodManager() {
            // getSystemService returns Object, so the cast picks the input-method service.
            return (InputMethodManager) superAppActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }

        @Provides
        public SensorManager providesSensorManager()
        {
            return (SensorManager) superAppActivity.getSystemService(
                    Context.SENSOR_SERVICE);
        }

        @Provides
        @MeUser
        public User providesMeUser(UserDataManager manager) {
            // Returns whatever user the manager holds at the moment of the call.
            return manager.getUser();
        }

    }

    @Singleton
    public static class Presenter extends FlowOwner<Blueprint, TopFlowView>
    {
        private final UserDataManager userDataManager;

        @Inject
        public Presenter(Parcer<Object> flowParcer, UserDataManager userDataManager)
        {
            super(flowParcer);
            this.userDataManager = userDataManager;
        }

        @Override
        protected Blueprint getFirstScreen() {
            // A null token starts the auth flow, and any non-null token goes straight to the main
            // flow.
            return userDataManager.getAuthToken() == null ? new AuthFlowScreen() : new MainFlowScreen();
        }
    }

}
