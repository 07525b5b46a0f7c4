/*
 * Sets up the camera-flow screen. Its Mortar scope is named after the class, and its Dagger module
 * exposes this screen's own CameraState and ComposeState to everything injected in that scope. Its
 * presenter owns a nested flow that starts at ProfilePictureCaptureScreen. In onLoad the presenter
 * wraps that flow in an IdentityFlow, which child screens use to navigate.
 */
package me.talroria.app.cameraflow.screen;

import android.app.Activity;
import android.os.Bundle;

import com.fasterxml.jackson.annotation.JsonProperty;

import dagger.Provides;

import flow.Layout;
import flow.Parcer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.appwide.IdentityFlow;
import me.talroria.app.cameraflow.state.CameraState;
import me.talroria.app.cameraflow.view.CameraFlowView;
import me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.mortar.FlowOwner;

import mortar.Blueprint;

@Layout(R.layout.camera_flow_layout)
public class CameraFlowScreen implements Blueprint {

    /**
     * The field is cameraState, but it is serialized under the key "identityState"; renaming
     * either side changes the saved form.
     */
    @JsonProperty("identityState")
    public final CameraState cameraState;
    @JsonProperty("composeState")
    public final ComposeState composeState;

    /**
     * With no compose state, composeState is null; ProfilePictureCaptureScreen's presenter takes
     * that null as the cue to show a titled action bar instead of hiding it.
     */
    public CameraFlowScreen() {
        this.cameraState = new CameraState();
        this.cameraState.updateProfileImageOnly = false;
        this.cameraState.postId = null;
        this.composeState = null;
    }

    /**
     * Here the camera state keeps CameraState's own defaults for updateProfileImageOnly and
     * postId, which the no-argument constructor sets explicitly.
     */
    public CameraFlowScreen(ComposeState composeState) {
        this.composeState = composeState;
        this.cameraState = new CameraState();
    }

    @Override
    public String getMortarScopeName() {
        return CameraFlowScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * The module is an inner class, not a static one, so each Module reads the fields of the
     * screen whose getDaggerModule created it.
     */
    @dagger.Module(
            addsTo = MainFlowScreen.Module.class,
            injects = {CameraFlowView.class, SuperBackgroundDrawable.class},
            library = true
    )
    @Singleton
    public class Module {
        @Provides
        CameraState providesIdentityState() {
            return cameraState;
        }

        @Provides
        ComposeState providesComposeState() {
            return composeState;
        }
    }


    @Singleton
    public static class Presenter extends FlowOwner<Blueprint, CameraFlowView> {
        private final Provider<Activity> activityProvider;
        private IdentityFlow identityFlow;

        @Inject
        public Presenter(Parcer<Object> flowParcer, Provider<Activity> activityProvider) {
            super(flowParcer);
            this.activityProvider = activityProvider;
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // getIdentityFlow returns null until this line has run.
            identityFlow = new IdentityFlow(getFlow(), activityProvider);
        }

        @Override
        public void dropView(CameraFlowView view) {
            super.dropView(view);
        }

        public IdentityFlow getIdentityFlow() {
            return identityFlow;
        }

        @Override
        protected Blueprint getFirstScreen() {
            return new ProfilePictureCaptureScreen();
        }
    }
}
