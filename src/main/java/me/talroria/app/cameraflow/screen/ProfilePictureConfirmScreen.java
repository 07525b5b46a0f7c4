/*
 * Defines the profile-picture confirmation step of the camera flow: a screen bound to its layout,
 * a Dagger module extending the camera flow's graph, and a presenter driving
 * ProfilePictureConfirmView. On load the presenter shows the captured bitmap from CameraState and
 * sets up the action bar. Next either passes the image to the compose flow or uploads it through
 * ProfileUpdateHelper, and Retake steps back in the identity flow.
 */
package me.talroria.app.cameraflow.screen;

import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.screen.helpers.ProfileUpdateHelper;
import me.talroria.app.cameraflow.state.CameraState;
import me.talroria.app.cameraflow.view.ProfilePictureConfirmView;
import me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.composeflow.screen.RefinePostScreen;

import mortar.ViewPresenter;

@Layout(R.layout.identity_profile_picture_confirm_layout)
public class ProfilePictureConfirmScreen extends DefaultScopeNameBlueprintScreen {

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * addsTo makes this graph an extension of the one built from CameraFlowScreen.Module, so the
     * injections listed here may use its bindings.
     */
    @dagger.Module(
            addsTo = CameraFlowScreen.Module.class,
            injects = {
                    ProfilePictureConfirmView.class,
                    SuperBackgroundDrawable.class
            }
    )
    public class Module {
    }

    /**
     * Singleton scope means one Presenter per graph, which also keeps a single ProfileUpdateHelper
     * across repeated Next clicks.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<ProfilePictureConfirmView> {
        private final CameraFlowScreen.Presenter presenter;
        private final CameraState cameraState;
        private final ProfileUpdateHelper profileUpdateHelper;
        private final ComposeState composeState;
        private final ComposeFlowScreen.Presenter composeFlowPresenter;
        private final ActionBarHelper actionBarHelper;

        @Inject
        public Presenter(CameraFlowScreen.Presenter presenter, CameraState cameraState, ProfileUpdateHelper profileUpdateHelper,
                         ComposeState composeState, ComposeFlowScreen.Presenter composeFlowPresenter, ActionBarHelper actionBarHelper) {
            this.presenter = presenter;
            this.cameraState = cameraState;
            this.profileUpdateHelper = profileUpdateHelper;
            this.composeState = composeState;
            this.composeFlowPresenter = composeFlowPresenter;
            this.actionBarHelper = actionBarHelper;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // getView() is usable here because Mortar calls onLoad once a view has taken this
            // presenter.
            getView().init(cameraState.displayImage.bitmap);

            // A non-null ComposeState selects the compose path, and the same test decides where
            // Next leads in handleNextButtonClicked.
            if (composeState != null) {
                actionBarHelper.hideActionBar();
            } else {
                actionBarHelper.setupActionBarWithTitleOnly(
                        "Profile Picture",
                        R.color.screen_title_text_color_white,
                        R.color.screen_title_background_black);
            }

            // When only the image is being replaced, the navigation button is relabelled as an
            // update.
            if (cameraState.updateProfileImageOnly) {
                getView().setNavigationText(R.string.text_button_update);
            }
        }

        public void handleNextButtonClicked() {
            if (composeState != null) {
                // The image is stored on ComposeState before navigating, so it is already in place
                // when RefinePostScreen loads.
                composeState.profileDisplayImage = cameraState.displayImage;
                composeFlowPresenter.getComposeFlow().resetTo(new RefinePostScreen());
            } else {
                profileUpdateHelper.updateProfile(cameraState);
            }
        }

        public void handleRetakeClicked() {
            // Retake returns to the previous screen of the identity flow held by
            // CameraFlowScreen.Presenter.
            presenter.getIdentityFlow().goBack();
        }
    }
}
