/*
 * Implements a four-step sign-up form that collects username, email, full name and password one
 * step at a time, then creates the account and enters the main flow. The screen owns a SignUpState
 * holding the current step and one stored value per step. Its inner Module hands that same object
 * to the graph, so the Presenter reads and writes the state the screen carries. The Presenter
 * stores each entry, checks username and email with the server before advancing, and re-renders
 * the view after every step change. On a server error it jumps back to the step the error names.
 */
package me.talroria.app.authflow.screen;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.model.ErrorDetail;
import co.renmenex.taco.model.ErrorReply;
import co.renmenex.taco.model.GenericValidReply;
import co.renmenex.taco.state.SignUpState;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.authflow.view.SignUpView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.auth_sign_up_layout)
public class SignUpScreen extends DefaultScopeNameBlueprintScreen {
    /**
     * Jackson writes this field under the key "state", so the current step and the entered values
     * go with the screen when it is serialized.
     */
    @JsonProperty("state")
    SignUpState signUpState;

    /**
     * Each new screen starts with a newly constructed state object rather than sharing one with
     * another SignUpScreen.
     */
    public SignUpScreen() {
        signUpState = new SignUpState();
    }

    /**
     * An inner class, so providesSignUpState can return the enclosing screen's field; an instance
     * therefore only exists through a screen, as getDaggerModule creates it.
     */
    @dagger.Module(addsTo = AuthFlowScreen.Module.class, injects = SignUpView.class)
    @Singleton
    public class Module {
        @Provides
        public SignUpState providesSignUpState() {
            // Returns the screen's own object, not a copy, so the Presenter's changes to the step
            // and values show up in what the screen serializes.
            return signUpState;
        }
    }

    @Override
    public Object getDaggerModule() {
        // A new Module on each call, each tied to this screen and its state.
        return new Module();
    }

    @Singleton
    public static class Presenter extends ViewPresenter<SignUpView> {
        private final DataManager dataManager;
        private final TopFlowScreen.Presenter topFlowScreenPresenter;
        private final ActionBarHelper actionBarHelper;
        private final Resources resources;
        private final SignUpState signUpState;
        private final ToastUtil toastUtil;
        private final KeyboardUtils keyboardUtils;
        private final MetricsLogger metricsLogger;

        @Inject
        public Presenter(DataManager dataManager, TopFlowScreen.Presenter topFlowScreenPresenter,
                         ActionBarHelper actionBarHelper, Resources resources,
                         SignUpState signUpState, ToastUtil toastUtil,
                         KeyboardUtils keyboardUtils, MetricsLogger metricsLogger) {
            this.dataManager = dataManager;
            this.topFlowScreenPresenter = topFlowScreenPresenter;
            this.actionBarHelper = actionBarHelper;
            this.resources = resources;
            this.signUpState = signUpState;
            this.toastUtil = toastUtil;
            this.keyboardUtils = keyboardUtils;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // Logged on every load, before the action bar and current step are set up.
            metricsLogger.logProperty(R.string.analytics_event_sign_up_started);

            actionBarHelper.setupActionBarWithTitleOnly(
                    resources.getString(R.string.auth_sign_up_title),
                    R.color.auth_sign_up_title_color,
                    R.color.auth_sign_up_title_background);
            // Renders the stored step rather than the first one, so a reloaded view resumes at the
            // step the state holds, with its value prefilled.
            updateForCurrentState();
        }

        /**
         * Returns false on the username step so the caller handles back itself. On any other step
         * it lowers the state by one, re-renders with that step's stored text prefilled, and
         * returns true to consume the press.
         */
        public boolean handleBackPressed() {
            if (signUpState.state == SignUpState.STATE_USERNAME) {
                return false;
            } else {
                signUpState.state--;
                updateForCurrentState();
                return true;
            }
        }

        public void handleNextClicked(String untrimmedInputText) {
            // Trimming first means input made only of whitespace counts as empty. For example, "
            // alice " on the username step is stored as "alice" and then sent for validation.
            String inputText = untrimmedInputText.trim();
            if (Strings.isNullOrEmpty(inputText)) {
                // TODO: Write this string to resources.
                toastUtil.showShortToastInternal("You do have to enter some text...");
            } else {
                signUpState.values[signUpState.state] = inputText;
                if (signUpState.state == SignUpState.STATE_PASSWORD) {
                    // The view may already be detached when this runs, so the keyboard is only
                    // hidden when a view is present.
                    if (getView() != null) {
                        keyboardUtils.hideKeyboard(getView().getInputText());
                    }
                    if (signUpState.state == SignUpState.STATE_PASSWORD) {
                        metricsLogger.logProperty(R.string.analytics_event_sign_up_password_created);
                    }
                    createUser();
                } else {
                    validateInputForAndMaybeAdvanceState();
                }
            }
        }

        /**
         * Renders the view for signUpState.state and returns without effect when no view is
         * attached, so server callbacks that arrive after the view is gone change only the state.
         * Any state other than the four steps throws IllegalStateException.
         */
        private void updateForCurrentState() {
            if (getView() == null) {
                return;
            }
            // Update the view.
            switch (signUpState.state) {
                case SignUpState.STATE_USERNAME:
                    getView().updateForUsernameInput();
                    break;
                case SignUpState.STATE_EMAIL:
                    getView().updateForEmailInput();
                    break;
                case SignUpState.STATE_NAME:
                    getView().updateForNameInput();
                    break;
                case SignUpState.STATE_PASSWORD:
                    getView().updateForPasswordInput();
                    break;
                default:
                    throw new IllegalStateException("The state is incorrect");
            }

            // Prefills the field only when the step already has a stored value. For example, after
            // going back to a step where "alice" was stored, the field shows "alice" again.
            if (!Strings.isNullOrEmpty(signUpState.values[signUpState.state])) {
                getView().setInputField(signUpState.values[signUpState.state]);
            }
        }

        private void validateInputForAndMaybeAdvanceState() {
            // Only the username and email steps are checked with the server; the name step
            // advances at once. The request carries both the stored username and the stored email,
            // whichever of the two steps is current.
            if (signUpState.state == SignUpState.STATE_EMAIL || signUpState.state == SignUpState.STATE_USERNAME) {
                final ProgressDialog barProgressDialog =
                        new ProgressDialog(getView().getContext());
                // The spinner blocks the form while the request runs, and both callbacks dismiss
                // it before doing anything else.
                barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                // TODO: Externalize this string.
                barProgressDialog.setMessage("Validating...");
                barProgressDialog.show();

                dataManager.validateSignUpInput(
                        signUpState.values[SignUpState.STATE_USERNAME], signUpState.values[SignUpState.STATE_EMAIL],
                        new Action1<ResponseWrapper>() {
                            @Override
                            public void call(ResponseWrapper responseWrapper) {
                                barProgressDialog.dismiss();
                                // Advances only when the request succeeded and the reply's valid
                                // flag is set; the cast expects a successful reply to carry a
                                // GenericValidReply. Any other reply goes to handleErrorReply,
                                // which may move the form to a different step.
                                if (responseWrapper.isSuccessful &&
                                        ((GenericValidReply) responseWrapper.object).valid) {
                                    moveToNextState();
                                } else {
                                    // Not valid.
                                    handleErrorReply(responseWrapper.errorReply);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A thrown error only shows a toast; the step and stored values
                                // stay as they were, so the user can press next again.
                                barProgressDialog.dismiss();
                                // TODO: Externalize
                                String errorMessage = "Validating input failed. Try again. :(";
                                toastUtil.showShortToastInternal(errorMessage);
                            }
                        });
            } else {
                moveToNextState();
            }
        }

        /**
         * Logs the analytics event for the step being completed, then advances one step and
         * re-renders. handleNextClicked only reaches this method from the username, email and name
         * steps.
         */
        public void moveToNextState() {
            switch(signUpState.state) {
                case SignUpState.STATE_USERNAME:
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_username_created);
                    break;
                case SignUpState.STATE_EMAIL:
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_email_created);
                    break;
                case SignUpState.STATE_NAME:
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_full_name_created);
                    break;
                case SignUpState.STATE_PASSWORD:
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_password_created);
                    break;
            }

            // The increment and handleBackPressed's decrement both assume the steps are numbered
            // one after another in form order.
            signUpState.state++;
            updateForCurrentState();
        }

        /**
         * Submits all four stored values once the password step is entered. On success it leaves
         * the auth flow; an error reply goes to handleErrorReply, and a thrown error is logged,
         * reported and toasted.
         */
        private void createUser() {
            // Arguments go in the order email, password, name, username. They
            // must match the positions DataManager.createUser expects.
            dataManager.createUser(
                    signUpState.values[SignUpState.STATE_EMAIL], signUpState.values[SignUpState.STATE_PASSWORD], signUpState.values[SignUpState.STATE_NAME],
                    signUpState.values[SignUpState.STATE_USERNAME], new Action1<ResponseWrapper>() {
                        @Override
                        public void call(ResponseWrapper responseWrapper) {
                            if (responseWrapper.isSuccessful) {
                                metricsLogger.logProperty(
                                        R.string.analytics_event_sign_up_account_created);
                                // Enter the main flow without a back stack.
                                topFlowScreenPresenter.getFlow().replaceTo(new MainFlowScreen());
                            } else {
                                metricsLogger.logProperty(
                                        R.string.analytics_event_sign_up_account_create_error);
                                // The error reply can send the form back to an earlier step, so
                                // the user can correct the field the server rejected.
                                handleErrorReply(responseWrapper.errorReply);
                            }
                        }
                    }, new  Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A thrown error is logged, reported and toasted. The form stays on
                            // the password step.
                            metricsLogger.logProperty(
                                    R.string.analytics_event_sign_up_account_create_error);
                            Crashlytics.logException(throwable);
                            // TODO: Externalize
                            toastUtil.showShortToastInternal("Creating account failed. Try again.");
                        }
                    });
        }

        /**
         * With no details, it toasts the top-level message. Otherwise it reads only the first
         * detail, moves the form to the step that detail names, re-renders, and marks the input
         * with the detail's message. For example, a first detail with emailError "taken" sets the
         * state to the email step, shows the stored email, and sets "taken" as the error.
         */
        private void handleErrorReply(ErrorReply errorReply) {
            if (errorReply.errorDetails == null || errorReply.errorDetails.isEmpty()) {
                // In case we don't know what to do with this error, we show the error message
                // sent by the backend.
                toastUtil.showShortToastInternal(errorReply.error.message);
            } else {
                // There is a specific error detail.
                ErrorDetail errorDetail = errorReply.errorDetails.get(0);
                String errorMessage;
                // Priority is name, then email, then username, then password. A detail carrying none
                // of these throws.
                if (!Strings.isNullOrEmpty(errorDetail.nameError)) {
                    signUpState.state = SignUpState.STATE_NAME;
                    errorMessage = errorDetail.nameError;
                } else if (!Strings.isNullOrEmpty(errorDetail.emailError)) {
                    signUpState.state = SignUpState.STATE_EMAIL;
                    errorMessage = errorDetail.emailError;
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_email_error);
                } else if (!Strings.isNullOrEmpty(errorDetail.usernameError)) {
                    signUpState.state = SignUpState.STATE_USERNAME;
                    errorMessage = errorDetail.usernameError;
                    metricsLogger.logProperty(R.string.analytics_event_sign_up_username_error);
                } else if (!Strings.isNullOrEmpty(errorDetail.passwordError)) {
                    signUpState.state = SignUpState.STATE_PASSWORD;
                    errorMessage = errorDetail.passwordError;
                } else {
                    throw new IllegalStateException("Unsupported error detail found.");
                }
                // The view is updated for the new step first, so the error is shown on that step's
                // input rather than on the one displayed before.
                updateForCurrentState();
                // updateForCurrentState only guards itself against a missing view, so these two
                // calls need their own check.
                if (getView() != null) {
                    getView().updateInputForError();
                    getView().setError(errorMessage);
                }
            }
        }
    }
}
