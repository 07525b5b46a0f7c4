/*
 * Uploads the chosen profile image through DataManager while a progress dialog is shown, then
 * navigates the main flow. The registrationDialog field doubles as an in-flight flag: it is set
 * before the request and cleared in the callbacks, and a second call while it is set only shows a
 * toast. On success a metric is logged and the app returns to the post list or moves on to the
 * follow flow. On error a failure metric is logged and a toast is shown.
 */
package me.talroria.app.cameraflow.screen.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.cameraflow.state.CameraState;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostListScreen;

import rx.functions.Action1;

public class ProfileUpdateHelper {
    private final Activity activity;
    private final DataManager dataManager;
    private final ToastUtil toastUtil;
    private final MainFlowScreen.Presenter mainFlowScreenPresenter;
    private final MetricsLogger metricsLogger;

    /**
     * Non-null from the start of an upload until one of its callbacks clears it; the guard covers
     * only this helper instance.
     */
    private ProgressDialog registrationDialog;

    @Inject
    public ProfileUpdateHelper(Activity activity, DataManager dataManager, ToastUtil toastUtil,
                               MainFlowScreen.Presenter mainFlowScreenPresenter,
                               MetricsLogger metricsLogger) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.toastUtil = toastUtil;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.metricsLogger = metricsLogger;
    }

    public void updateProfile(final CameraState cameraState) {
        // A repeated tap while the dialog is showing does not start a second upload.
        if (registrationDialog != null) {
            toastUtil.showShortToastInternal("We are already registering you...hold on a second.");
        } else {
            registrationDialog = new ProgressDialog(activity);
            registrationDialog.setTitle("Processing...");
            if (cameraState.updateProfileImageOnly) {
                registrationDialog.setMessage("Updating your profile picture");
            } else {
                registrationDialog.setMessage("Setting your profile");
            }
            registrationDialog.show();
            // Sends the image and postId; the Boolean passed to the success callback is never
            // inspected, so any success callback counts as success.
            dataManager.setProfile(
                    cameraState.displayImage,
                    cameraState.postId,
                    new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            metricsLogger.logProperty(R.string.analytics_event_sign_up_profile_pic_created);
                            registrationDialog.dismiss();
                            // Clearing the field lets a later call start a new upload.
                            registrationDialog = null;

                            // An image-only update resets the main flow to PostListScreen;
                            // otherwise sign-up continues with FollowFlowScreen.
                            if (cameraState.updateProfileImageOnly) {
                                mainFlowScreenPresenter.getMainFlow().resetTo(new PostListScreen());
                            } else {
                                mainFlowScreenPresenter.getMainFlow().forwardSingle(new FollowFlowScreen(true));
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            metricsLogger.logProperty(R.string.analytics_event_sign_up_profile_pic_upload_failed);
                            // If the dialog was already cleared, for instance by the success
                            // callback, a generic failure toast is shown instead.
                            if (registrationDialog != null) {
                                registrationDialog.dismiss();
                                registrationDialog = null;
                                toastUtil.showShortToastInternal("Something went wrong. Most likely the username is already taken.");
                            } else {
                                toastUtil.showShortToastInternal("Registration failed.");
                            }
                        }
                    });
        }
    }
}
