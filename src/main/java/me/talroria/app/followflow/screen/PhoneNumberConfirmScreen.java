/*
 * Carries a PhoneNumberState, kept in JSON under phoneNumberState, and publishes it to Dagger
 * through an inner Module built per screen. The Presenter shows one Done action; tapping it opens
 * a progress dialog and asks DataManager to check the code in the view against the state's number
 * and country code. A true result logs success and resets the follow flow to FindFriendsScreen,
 * while false or an error logs an error metric and shows a toast.
 */
package me.talroria.app.followflow.screen;

import android.app.ProgressDialog;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PhoneNumberState;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.followflow.view.PhoneNumberConfirmView;

import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.phone_number_confirm_layout)
public class PhoneNumberConfirmScreen extends DefaultScopeNameBlueprintScreen {

    /**
     * This is a non-static inner class, so providesPhoneNumberState reads the enclosing screen's
     * field. Its graph extends FollowFlowScreen.Module and can inject PhoneNumberConfirmView.
     */
    @dagger.Module(
            addsTo = FollowFlowScreen.Module.class,
            injects = PhoneNumberConfirmView.class
    )
    @Singleton
    public class Module {

        @Provides
        public PhoneNumberState providesPhoneNumberState() {
            // This is null when the screen came from the no-arg constructor and JSON did not set
            // the field.
            return phoneNumberState;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<PhoneNumberConfirmView> {

        private final PhoneNumberState phoneNumberState;
        private final DataManager dataManager;
        private final ActionBarOwner actionBarOwner;
        private final ToastUtil toastUtil;
        private final FollowFlowScreen.Presenter followFlowPresenter;
        private final MetricsLogger metricsLogger;

        /**
         * Non-null only while a validation request is pending; handleValidatingCode uses it to
         * refuse a second request.
         */
        private ProgressDialog validatingCodeDialog;

        @Inject
        public Presenter(final PhoneNumberState phoneNumberState,
                         final DataManager dataManager,
                         final ActionBarOwner actionBarOwner,
                         final ToastUtil toastUtil,
                         final FollowFlowScreen.Presenter followFlowPresenter,
                         final MetricsLogger metricsLogger) {

            this.phoneNumberState = phoneNumberState;
            this.dataManager = dataManager;
            this.actionBarOwner = actionBarOwner;
            this.toastUtil = toastUtil;
            this.followFlowPresenter = followFlowPresenter;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // The Done item's action routes back into handleValidatingCode, so a tap starts
            // validation.
            final ActionBarOwner.MenuAction saveMenuAction = ActionBarOwner.MenuAction.builder()
                    .setTitleResourceId(R.string.menu_option_done)
                    .setIconResourceId(R.drawable.ic_action_done)
                    .setAction(new Action0() {
                        @Override
                        public void call() {
                            handleValidatingCode();
                        }
                    })
                    .build();

            final List<ActionBarOwner.MenuAction> items = new ArrayList<>();
            items.add(saveMenuAction);

            final ActionBarOwner.Config config = ActionBarOwner.Config.builder()
                    .setTitleResourceId(R.string.screen_title_phone_number)
                    .setActionItems(items)
                    .build();

            actionBarOwner.setConfig(config);
        }

        @Override
        public void dropView(PhoneNumberConfirmView view) {
            // The dialog is dismissed before super.dropView so it does not outlive the view. A
            // later callback then finds the field null and skips the dismissal.
            dismissValidatingDialog();
            super.dropView(view);
        }

        public void handleValidatingCode() {
            // Repeated taps while the dialog is open do nothing. A view must be attached, because
            // getView() supplies both the dialog's context and the code.
            if (validatingCodeDialog == null) {
                validatingCodeDialog = new ProgressDialog(getView().getContext());
                validatingCodeDialog.setTitle("Progressing...");
                validatingCodeDialog.setMessage("Validating code");
                validatingCodeDialog.show();

                // Sends the stored number and country code with the view's code. The first
                // callback gets the check's outcome and the second gets any failure.
                dataManager.validateCodeForPhoneNumber(phoneNumberState.phoneNumber, phoneNumberState.countryCode, getView().getCode(),
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean validated) {
                                dismissValidatingDialog();
                                if (validated) {
                                    metricsLogger.logProperty(R.string.analytics_event_phone_verification_code_success);
                                    followFlowPresenter.getFollowFlow().resetTo(new FindFriendsScreen());
                                } else {
                                    metricsLogger.logProperty(R.string.analytics_event_phone_verification_code_error);
                                    // The dialog is already closed and the field cleared, so the
                                    // user can correct the code and tap Done again.
                                    toastUtil.showShortToastInternal("Code was not correct. Please re-enter.");
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure logs the same error event as a wrong code. The toast
                                // appends getMessage(), which string concatenation renders as
                                // "null" when there is no message.
                                metricsLogger.logProperty(R.string.analytics_event_phone_verification_code_error);
                                dismissValidatingDialog();
                                toastUtil.showShortToastInternal("Validating code failed. " + throwable.getMessage());
                            }
                        });
            }
        }

        private void dismissValidatingDialog() {
            // Does nothing when no dialog is open, so both callbacks and dropView can call it
            // without checking.
            if (validatingCodeDialog != null) {
                validatingCodeDialog.dismiss();
                validatingCodeDialog = null;
            }
        }
    }

    @JsonProperty("phoneNumberState")
    PhoneNumberState phoneNumberState;

    public PhoneNumberConfirmScreen() {
        // Leaves phoneNumberState null until Jackson sets the annotated field.
        this(null);
    }

    public PhoneNumberConfirmScreen(final PhoneNumberState phoneNumberState) {
        this.phoneNumberState = phoneNumberState;
    }

    @Override
    public Object getDaggerModule() {
        // Each call makes a new Module tied to this screen, so the graph provides this instance's
        // phoneNumberState.
        return new Module();
    }
}
