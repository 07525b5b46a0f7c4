/*
 * Defines the settings screen as a layout-bound screen with a Dagger module that extends the main
 * flow module, plus a singleton presenter that drives SettingsView. On load, the presenter fills
 * the account rows from the current user. It then fetches notification settings asynchronously and
 * adds one checkbox row per setting; toggling a row sends the change to the server. Each edit
 * handler inflates the same shared dialog layout and reveals one editing section in it. It then
 * submits the username, name, password or email change through DataManager, and the dialog stays
 * open when the change fails. Logout navigates through the top flow presenter, and find friends
 * navigates through the main flow presenter.
 */
package me.talroria.app.mainflow.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.model.ErrorDetail;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserSetting;
import co.renmenex.taco.model.UserSettingReply;

import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.view.SettingsView;
import me.talroria.app.mainflow.view.helpers.SettingsRowWithCheckboxView;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.screen.LogOutScreen;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.ViewPresenter;

import rx.functions.Action1;

/**
 * Flow inflates this layout for the screen.
 */
@Layout(R.layout.main_settings_layout)
public class SettingsScreen extends DefaultScopeNameBlueprintScreen {
    @Override
    public Object getDaggerModule() {
        // Returns a new module on each call. The module adds no bindings of its own; it only
        // permits injection into SettingsView within the main flow graph.
        return new Module();
    }

    /**
     * addsTo makes this module's graph a child of the MainFlowScreen module graph. Presenter's
     * dependencies, such as MainFlowScreen.Presenter, therefore resolve from the parent graph.
     */
    @dagger.Module(
        addsTo = MainFlowScreen.Module.class,
        injects = {
            SettingsView.class
    })
    @Singleton
    public static class Module {
    }

    /**
     * There is one presenter per module graph, and it keeps no widget references of its own. All
     * widgets are reached through getView(), which can be null while no view is attached.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<SettingsView> {
        private final ActionBarHelper actionBarHelper;
        private final MainFlowScreen.Presenter mainFlowScreenPresenter;
        private final TopFlowScreen.Presenter topFlowScreenPresenter;
        private final User meUser;
        private final KeyboardUtils keyboardUtils;
        private final DataManager dataManager;
        private final ToastUtil toastUtil;
        private final Resources resources;
        private final MetricsLogger metricsLogger;

        /**
         * Only stores the nine injected dependencies. No view work happens until onLoad.
         */
        @Inject
        public Presenter(ActionBarHelper actionBarHelper, MainFlowScreen.Presenter mainFlowScreenPresenter, TopFlowScreen.Presenter topFlowScreenPresenter, @MeUser User meUser, KeyboardUtils keyboardUtils, DataManager dataManager, ToastUtil toastUtil, Resources resources, MetricsLogger metricsLogger) {
            this.actionBarHelper = actionBarHelper;
            this.mainFlowScreenPresenter = mainFlowScreenPresenter;
            this.topFlowScreenPresenter = topFlowScreenPresenter;
            this.meUser = meUser;
            this.keyboardUtils = keyboardUtils;
            this.dataManager = dataManager;
            this.toastUtil = toastUtil;
            this.resources = resources;
            this.metricsLogger = metricsLogger;
        }

        /**
         * Runs when a SettingsView takes this presenter. It first populates the static rows
         * synchronously and then starts the asynchronous settings fetch.
         */
        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            actionBarHelper.setupActionBarWithTitleOnly(R.string.screen_title_settings,
                R.color.screen_title_text_color_white, R.color.screen_title_background_green);

            // The account rows show the meUser values as they were at injection time.
            getView().getRowUsername().setValue(meUser.username);
            getView().getRowName().setValue(meUser.displayName);
            getView().getRowEmail().setValue(meUser.email);
            // The password row always shows a fixed four-asterisk mask, and the find-friends row
            // shows an arrow as its value.
            getView().getRowPassword().setValue("****");
            getView().getFindFriendsRow().setValue("->");

            // The fetch is asynchronous, so the checkbox rows appear only in the success callback.
            // A failure shows a toast and leaves the static rows as they are.
            dataManager.fetchUserSettings(new Action1<UserSettingReply>() {
                @Override
                public void call(UserSettingReply userSettingReply) {
                    // The view may have been detached while the request was in flight. Returning
                    // here avoids building rows for a view that is gone.
                    if (getView() == null) {
                        return;
                    }
                    // Creates one checkbox row per returned setting; an empty list adds no rows.
                    // The final locals are captured by the listeners below, which tie each row to
                    // its own setting.
                    for (final UserSetting userSetting : userSettingReply.userSettings) {
                        final SettingsRowWithCheckboxView settingsRowWithCheckboxView =
                            new SettingsRowWithCheckboxView(getView().getContext());
                        settingsRowWithCheckboxView.setDescription(userSetting.description);
                        // The row's state is set from the server value before the change listener
                        // is attached.
                        settingsRowWithCheckboxView.setEnabled(userSetting.enabled);
                        settingsRowWithCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                                // The spinner marks the row as busy until one of the two callbacks
                                // hides it.
                                settingsRowWithCheckboxView.showSpinner();
                                // userSetting.type tells the server which setting to change. The
                                // success callback's own parameter shadows the outer userSetting
                                // and is not read.
                                dataManager.updateUserSetting(userSetting.type, isChecked, new Action1<UserSetting>() {
                                    @Override
                                    public void call(UserSetting userSetting) {
                                        settingsRowWithCheckboxView.hideSpinner();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        toastUtil.showShortToastInternal("Updating the push setting failed.");
                                        // Restores the state from before the toggle. isChecked is
                                        // the value the user just chose, so !isChecked is the
                                        // previous one. For example, if the user unchecks a
                                        // setting and the save fails, the row goes back to
                                        // enabled.
                                        settingsRowWithCheckboxView.setEnabled(!isChecked);
                                        settingsRowWithCheckboxView.hideSpinner();
                                    }
                                });
                            }
                        });

                        // Inserting at childCount - 1 puts each new row just before the
                        // container's current last child, so the rows stack in server order above
                        // it. For example, with 3 children the row goes to index 2 and the old
                        // last child moves to index 3. On an empty container the index is -1,
                        // which ViewGroup treats as append.
                        getView().getContentContainer().addView(settingsRowWithCheckboxView, getView().getContentContainer().getChildCount() - 1);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    toastUtil.showShortToastInternal("Notification settings fetching failed");
                }
            });
        }

        /**
         * Asks for confirmation in an AlertDialog that uses the shared edit layout only as a
         * custom title. Only the positive button acts; it logs the analytics event and leaves
         * through the top-level flow.
         */
        public void handleLogout() {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            metricsLogger.logProperty(R.string.analytics_event_settings_logout);
                            // Navigation goes through the top flow, not the main flow used by find
                            // friends, so logout leaves the main flow entirely.
                            topFlowScreenPresenter.getFlow().replaceTo(new LogOutScreen());
                            break;

                        // Nothing to do here, because a standard AlertDialog button dismisses the
                        // dialog after its listener runs.
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            View promptView = getCustomPromptView();
            TextView title = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_title);
            title.setText(R.string.main_settings_logout_confirm);
            final AlertDialog alertdialog = new AlertDialog.Builder(getView().getContext())
                .setPositiveButton(R.string.main_settings_logout_confirm_yes, dialogClickListener)
                .setNegativeButton(R.string.main_settings_logout_confirm_no, dialogClickListener)
                .setCustomTitle(promptView).create();
            alertdialog.show();
            // Dialog buttons exist only after show(), so the styling has to come after it.
            updateDialogButtons(alertdialog);
        }

        /**
         * Reuses the email edit section of the shared layout for usernames, relabelling its
         * description. The user enters the current password and the new username, and the username
         * field is prefilled with the current value.
         */
        public void handleUsernameRowClicked() {
            final View promptView = getCustomPromptView();
            LinearLayout linearLayout = (LinearLayout) promptView.findViewById(R.id.main_settings_edit_dialog_email_edit_container);
            linearLayout.setVisibility(View.VISIBLE);
            final TextView title = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_title);
            title.setText(R.string.main_settings_dialog_update_title_username);
            final EditText passInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_email_password_input);
            final EditText userInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_email_value_input);
            userInput.setText(meUser.username);
            TextView description = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_email_description);
            description.setText("Username");

            final AlertDialog alertDialog = createAndShowAlertDialog(promptView);
            // This must run after createAndShowAlertDialog has shown the dialog, because the
            // button does not exist before that. From then on, only the explicit dismiss calls
            // below close the dialog on the positive path.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String password = passInput.getText().toString().trim();
                    final String newUsername = userInput.getText().toString().trim();

                    // Both fields are required after trimming. A whitespace-only entry counts as
                    // empty, so it shows a toast and keeps the dialog open.
                    if (password.isEmpty() || newUsername.isEmpty()) {
                        toastUtil.showShortToastInternal("You have to provide both the current password and the updated username.");
                        return;
                    }

                    // An unchanged username closes the dialog without sending a request. The
                    // comparison is against the username captured at injection.
                    if (newUsername.equals(meUser.username)) {
                        alertDialog.dismiss();
                        return;
                    }

                    final FrameLayout progressDialog = (FrameLayout) promptView.findViewById(R.id.main_settings_edit_dialog_progress_overlay);
                    // The overlay covers the dialog while the request runs. Success dismisses the
                    // whole dialog, and every failure path hides the overlay again so the user can
                    // correct the input and retry.
                    progressDialog.setVisibility(View.VISIBLE);

                    dataManager.updateUsername(password, newUsername, new Action1<ResponseWrapper>() {
                        @Override
                        public void call(ResponseWrapper responseWrapper) {
                            if (responseWrapper.isSuccessful) {
                                // Only the row text changes on success; meUser keeps its previous
                                // username.
                                getView().getRowUsername().setValue(newUsername);
                                alertDialog.dismiss();
                            } else {
                                progressDialog.setVisibility(View.GONE);
                                // Only the first error detail is shown, in the dialog title in
                                // red, and a password error takes precedence over a username
                                // error. If the reply carries no details, the overlay is hidden
                                // and the title stays unchanged.
                                if (responseWrapper.errorReply != null
                                    && responseWrapper.errorReply.errorDetails != null
                                    && responseWrapper.errorReply.errorDetails.size() > 0) {
                                    ErrorDetail errorDetail = responseWrapper.errorReply.errorDetails.get(0);
                                    if (errorDetail.passwordError != null) {
                                        title.setText(errorDetail.passwordError);
                                    }
                                    else {
                                        title.setText(errorDetail.usernameError);
                                    }
                                    title.setTextColor(Color.RED);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            progressDialog.setVisibility(View.GONE);
                            // A failed request, as opposed to a reply marked unsuccessful, is
                            // reported with a toast, and the dialog title is left as it was.
                            toastUtil.showShortToastInternal(resources.getString(R.string.main_settings_dialog_update_failed_request));
                        }
                    });
                }});
            // The keyboard opens on the prefilled username field rather than on the empty password
            // field.
            keyboardUtils.showKeyboardDelayed(userInput);
        }

        /**
         * Edits the display name through the simple single-field section. Unlike the other edit
         * flows, there is no password field and no empty-input check, so the trimmed text is sent
         * as typed unless it equals the current name.
         */
        public void handleNameRowClicked() {
            final View promptView = getCustomPromptView();
            FrameLayout linearLayout = (FrameLayout) promptView.findViewById(R.id.main_settings_edit_dialog_simple_edit_container);
            linearLayout.setVisibility(View.VISIBLE);
            final TextView title = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_title);
            title.setText(R.string.main_settings_dialog_update_title_name);
            final EditText userInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_input_1);
            userInput.setText(meUser.displayName);

            final AlertDialog alertDialog = createAndShowAlertDialog(promptView);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String newDisplayName = userInput.getText().toString().trim();
                    // An unchanged name closes the dialog without a request, using the displayName
                    // captured at injection.
                    if (newDisplayName.equals(meUser.displayName)) {
                        alertDialog.dismiss();
                        return;
                    }

                    final FrameLayout progressDialog = (FrameLayout) promptView.findViewById(R.id.main_settings_edit_dialog_progress_overlay);
                    progressDialog.setVisibility(View.VISIBLE);

                    dataManager.updateName(newDisplayName, new Action1<ResponseWrapper>() {
                        @Override
                        public void call(ResponseWrapper responseWrapper) {
                            if (responseWrapper.isSuccessful) {
                                getView().getRowName().setValue(newDisplayName);
                                alertDialog.dismiss();
                            } else {
                                progressDialog.setVisibility(View.GONE);
                                if (responseWrapper.errorReply != null
                                    && responseWrapper.errorReply.errorDetails != null
                                    && responseWrapper.errorReply.errorDetails.size() > 0) {
                                    ErrorDetail errorDetail = responseWrapper.errorReply.errorDetails.get(0);
                                    // Only nameError is shown. TextView treats a null text as
                                    // empty, so a null nameError leaves the title blank but red.
                                    title.setText(errorDetail.nameError);
                                    title.setTextColor(Color.RED);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            progressDialog.setVisibility(View.GONE);
                            toastUtil.showShortToastInternal(resources.getString(R.string.main_settings_dialog_update_failed_request));
                        }
                    });
                }});
            keyboardUtils.showKeyboardDelayed(userInput);
        }

        /**
         * Changes the password through the two-field password section. There is no prefill and no
         * unchanged-value shortcut, so every non-empty pair is sent. The row is not updated on
         * success because it always shows a mask.
         */
        public void handlePasswordRowClicked() {
            final View promptView = getCustomPromptView();
            LinearLayout linearLayout = (LinearLayout) promptView.findViewById(R.id.main_settings_edit_dialog_password_edit_container);
            linearLayout.setVisibility(View.VISIBLE);
            final TextView title = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_title);
            title.setText(R.string.main_settings_dialog_update_title_password);
            final EditText origPassInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_password_current_input);
            final EditText newPassInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_password_new_input);

            final AlertDialog alertDialog = createAndShowAlertDialog(promptView);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String oldPass = origPassInput.getText().toString().trim();
                    final String newPass = newPassInput.getText().toString().trim();

                    if (oldPass.isEmpty() || newPass.isEmpty()) {
                        toastUtil.showShortToastInternal("You have to provide both the current and new password.");
                        return;
                    }

                    final FrameLayout progressDialog = (FrameLayout) promptView.findViewById(R.id.main_settings_edit_dialog_progress_overlay);
                    progressDialog.setVisibility(View.VISIBLE);

                    dataManager.updatePassword(oldPass, newPass, new Action1<ResponseWrapper>() {
                        @Override
                        public void call(ResponseWrapper responseWrapper) {
                            if (responseWrapper.isSuccessful) {
                                alertDialog.dismiss();
                            } else {
                                progressDialog.setVisibility(View.GONE);
                                if (responseWrapper.errorReply != null
                                    && responseWrapper.errorReply.errorDetails != null
                                    && responseWrapper.errorReply.errorDetails.size() > 0) {
                                    ErrorDetail errorDetail = responseWrapper.errorReply.errorDetails.get(0);
                                    // Only passwordError is read from the first detail, whichever
                                    // field the server rejected.
                                    title.setText(errorDetail.passwordError);
                                    title.setTextColor(Color.RED);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            progressDialog.setVisibility(View.GONE);
                            toastUtil.showShortToastInternal(resources.getString(R.string.main_settings_dialog_update_failed_request));
                        }
                    });
                }});
            // The keyboard opens on the current-password field, which the user fills first.
            keyboardUtils.showKeyboardDelayed(origPassInput);
        }

        /**
         * Uses the same shared section as the username flow, labelled for email and prefilled with
         * the current address. Unlike the username flow, an unchanged email is still sent to the
         * server.
         */
        public void handleEmailRowClicked() {
            final View promptView = getCustomPromptView();
            LinearLayout linearLayout = (LinearLayout) promptView.findViewById(R.id.main_settings_edit_dialog_email_edit_container);
            linearLayout.setVisibility(View.VISIBLE);
            final TextView title = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_title);
            title.setText(R.string.main_settings_dialog_update_title_email);
            final EditText passInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_email_password_input);
            final EditText emailInput = (EditText) promptView.findViewById(R.id.main_settings_edit_dialog_email_value_input);
            TextView description = (TextView) promptView.findViewById(R.id.main_settings_edit_dialog_email_description);
            description.setText("Email");
            emailInput.setText(meUser.email);

            final AlertDialog alertDialog = createAndShowAlertDialog(promptView);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String password = passInput.getText().toString().trim();
                    final String email = emailInput.getText().toString().trim();

                    if (password.isEmpty() || email.isEmpty()) {
                        toastUtil.showShortToastInternal("You have to provide both the current password and the updated email address.");
                        return;
                    }

                    final FrameLayout progressDialog = (FrameLayout) promptView.findViewById(R.id.main_settings_edit_dialog_progress_overlay);
                    progressDialog.setVisibility(View.VISIBLE);

                    dataManager.updateEmail(password, email, new Action1<ResponseWrapper>() {
                        @Override
                        public void call(ResponseWrapper responseWrapper) {
                            if (responseWrapper.isSuccessful) {
                                getView().getRowEmail().setValue(email);
                                alertDialog.dismiss();
                            } else {
                                progressDialog.setVisibility(View.GONE);
                                if (responseWrapper.errorReply != null
                                    && responseWrapper.errorReply.errorDetails != null
                                    && responseWrapper.errorReply.errorDetails.size() > 0) {
                                    ErrorDetail errorDetail = responseWrapper.errorReply.errorDetails.get(0);
                                    // A password error takes precedence; otherwise the email error
                                    // is shown.
                                    if (errorDetail.passwordError != null) {
                                        title.setText(errorDetail.passwordError);
                                    }
                                    else {
                                        title.setText(errorDetail.emailError);
                                    }
                                    title.setTextColor(Color.RED);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            progressDialog.setVisibility(View.GONE);
                            toastUtil.showShortToastInternal(resources.getString(R.string.main_settings_dialog_update_failed_request));
                        }
                    });
                }});
            // The keyboard opens on the password field, since the email field is already
            // prefilled.
            keyboardUtils.showKeyboardDelayed(passInput);
        }

        /**
         * Inflates a fresh copy of the shared dialog layout on each call, so no state carries over
         * between dialogs. The root is null because the dialog supplies the parent, which means
         * the root's layout_ attributes are not applied.
         */
        private View getCustomPromptView() {
            LayoutInflater li = LayoutInflater.from(getView().getContext());
            return li.inflate(R.layout.main_settings_edit_dialog, null);
        }

        /**
         * Shows the dialog before returning so that callers can fetch the positive button and
         * replace its listener. The cancel button and the back key close the dialog.
         */
        private AlertDialog createAndShowAlertDialog(View customView) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getView().getContext());
            alertDialogBuilder.setView(customView);
            alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(R.string.main_settings_dialog_update_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Replaced by the caller's button listener so the dialog stays open on errors
                    }
                })
                .setNegativeButton(R.string.main_settings_dialog_update_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // Style the buttons
            updateDialogButtons(alertDialog);

            return alertDialog;
        }

        private void updateDialogButtons(AlertDialog alertDialog) {
            // The pixel size is read once and applied in COMPLEX_UNIT_PX, so the dimension is not
            // scaled a second time, as it would be if passed as sp.
            final int textSize = resources.getDimensionPixelSize(R.dimen.main_settings_dialog_button_text_size);

            // Both callers set a positive and a negative button and call this only after show(),
            // so neither getButton call returns null.
            Button positiveDialog = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveDialog.setAllCaps(true);
            positiveDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            FontManager.setTypeface(positiveDialog, FontManager.Weight.FUTURA);
            Button negativeDialog = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeDialog.setAllCaps(true);
            negativeDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            FontManager.setTypeface(negativeDialog, FontManager.Weight.FUTURA);
        }

        /**
         * Logs the click and then pushes the follow flow onto the main flow with goTo, so going
         * back returns to settings.
         */
        public void handleFindFriendsRowClicked() {
            metricsLogger.logProperty(R.string.analytics_event_find_friends_settings_clicked);
            mainFlowScreenPresenter.getMainFlow().goTo(new FollowFlowScreen(false));
        }
    }
}
