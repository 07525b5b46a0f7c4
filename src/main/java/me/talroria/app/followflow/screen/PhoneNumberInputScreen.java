/*
 * Defines the screen where the user picks a country and enters a phone number to get a
 * confirmation code. The screen owns a PhoneNumberState that is serialized with it, and its inner
 * Module publishes that same object into the screen's scope, so the presenter and the view share
 * one state. On load the presenter prefills the number from the saved state or the SIM line
 * number, fetching the country list first if it is not cached. The country picker and the Done
 * action then update the state, validate the number with libphonenumber and request a code from
 * the server.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.FriendsDataManager;
import co.renmenex.taco.model.CountryInfo;
import co.renmenex.taco.model.PhoneNumberState;
import co.renmenex.taco.model.PostListState;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.followflow.view.PhoneNumberInputView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostListScreen;
import me.talroria.app.mainflow.screen.helpers.MainMenuHelper;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The Phone Number Input screen where the user can input their country code and phone number for
 * the verification process (see {@link PhoneNumberConfirmScreen}).
 */
@Layout(R.layout.phone_number_input_layout)
public class PhoneNumberInputScreen implements Blueprint {
  /**
   * Serialized with the screen, so a number entered earlier comes back when the screen is rebuilt;
   * a new screen starts with an empty state.
   */
  @JsonProperty("phoneNumberState")
  PhoneNumberState phoneNumberState = new PhoneNumberState();

  @Override
  public String getMortarScopeName() {
    // The scope name comes from the class's simple name, so all instances of this screen use the
    // same name.
    return PhoneNumberInputScreen.class.getSimpleName();
  }

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  /**
   * Non-static so that providesPhoneNumberState can return the enclosing screen's field; it
   * extends the parent flow module's graph and may inject the input view.
   */
  @dagger.Module(
      addsTo = FollowFlowScreen.Module.class,
      injects = PhoneNumberInputView.class
  )
  @Singleton
  public class Module {
    @Provides
    public PhoneNumberState providesPhoneNumberState() {
      return phoneNumberState;
    }
  }

  /**
   * One presenter per screen scope; it drives the input view and changes the shared
   * PhoneNumberState, which is later handed to the confirm screen.
   */
  @Singleton
  public static class Presenter extends ViewPresenter<PhoneNumberInputView> {
    private final Activity activity;
    private final ActionBarOwner actionBarOwner;
    private final ActionBarHelper actionBarHelper;
    private final DataManager dataManager;
    private final FriendsDataManager friendsDataManager;
    private final FollowFlowScreen.Presenter followFlow;
    private final FollowFlowScreen.Presenter followFlowScreenPresenter;
    private final MainFlowScreen.Presenter mainFlowPresenter;
    private final TelephonyManager telephonyManager;
    private final PhoneNumberState phoneNumberState;
    private final ToastUtil toastUtil;
    private final InputMethodManager inputMethodManager;
    private final Boolean isInSignUpFlow;
    private final PhoneNumberUtil phoneNumberUtil;
    private final MetricsLogger metricsLogger;

    /**
     * Non-null only while a code request is running; handleRequestingCode treats it as an
     * in-flight guard, and dismissRequestingDialog clears it.
     */
    private ProgressDialog requestingCodeDialog;
    /**
     * Non-null only while onLoad is fetching the country list.
     */
    private ProgressDialog countryLoadingDialog;

    @Inject
    public Presenter(Activity activity,
                     FollowFlowScreen.Presenter followFlow,
                     MainFlowScreen.Presenter mainFlowPresenter,
                     ActionBarOwner actionBarOwner,
                     TelephonyManager telephonyManager,
                     PhoneNumberState phoneNumberState,
                     DataManager dataManager,
                     ToastUtil toastUtil,
                     InputMethodManager inputMethodManager,
                     ActionBarHelper actionBarHelper,
                     @Named("isInSignUpFlow") Boolean isInSignUpFlow,
                     FriendsDataManager friendsDataManager,
                     PhoneNumberUtil phoneNumberUtil,
                     FollowFlowScreen.Presenter followFlowScreenPresenter,
                     MetricsLogger metricsLogger) {
      this.activity = activity;
      this.followFlow = followFlow;
      this.mainFlowPresenter = mainFlowPresenter;
      this.actionBarOwner = actionBarOwner;
      this.telephonyManager = telephonyManager;
      this.phoneNumberState = phoneNumberState;
      this.dataManager = dataManager;
      this.toastUtil = toastUtil;
      this.inputMethodManager = inputMethodManager;
      this.actionBarHelper = actionBarHelper;
      this.isInSignUpFlow = isInSignUpFlow;
      this.friendsDataManager = friendsDataManager;
      this.phoneNumberUtil = phoneNumberUtil;
      this.followFlowScreenPresenter = followFlowScreenPresenter;
      this.metricsLogger = metricsLogger;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      // Logged each time onLoad runs, not just once per scope.
      metricsLogger.logProperty(R.string.analytics_event_phone_verification_started);

      // In the sign-up flow the action bar also gets a Skip action that opens the popular post
      // list; otherwise only Done, which submits the number, is shown.
      if(this.isInSignUpFlow) {
        actionBarHelper.setupTitleWithLeftAndRightIcon(R.string.screen_title_phone_number,
            R.color.follow_phone_number_input_title_text_color,
            R.color.follow_phone_number_input_title_background_color,
            R.drawable.ic_action_done,
            R.string.menu_option_done,
            new Action0() {
              @Override
              public void call() {
                handleRequestingCode();
              }
            },
            new Action0() {
              @Override
              public void call() {
                mainFlowPresenter.getMainFlow().forwardSingle(new PostListScreen(
                    PostListState.getPostListStateForFeedOrdinal(MainMenuHelper.MenuItem.POPULAR.ordinal())));
              }
            }, R.string.action_bar_skip);
      } else {
        actionBarHelper.setupTitleWithSingleRightIcon(R.string.screen_title_phone_number,
            R.color.follow_phone_number_input_title_text_color,
            R.color.follow_phone_number_input_title_background_color,
            R.drawable.ic_action_done,
            R.string.menu_option_done,
            new Action0() {
              @Override
              public void call() {
                handleRequestingCode();
              }
            });
      }

      // If there is no phone set (i.e. no saved state), then we get the phone number from the sim
      // card. Otherwise, we keep the entered/saved phone number.
      final String rawNumber = Strings.isNullOrEmpty(phoneNumberState.phoneNumber)
          ? telephonyManager.getLine1Number() : phoneNumberState.phoneNumber;
      // Three cases. If the list is cached but no number is saved, the SIM number is parsed at
      // once. If the list is not cached, it is fetched first and then rawNumber (the saved number
      // if any, else the SIM number) is parsed. If a number is saved and the list is cached, the
      // saved number is parsed. The list must be cached before parsing because updateCountryCode
      // iterates it.
      if(Strings.isNullOrEmpty(phoneNumberState.phoneNumber)
          || friendsDataManager.getCountryInfoListFromCache() == null) {
        // If the country info list is not yet loaded, load it.
        if(friendsDataManager.getCountryInfoListFromCache() == null) {
          // Closes any dialog left over from an earlier load before making a new one, so at most
          // one is referenced.
          maybeDismissCountryLoadingIndicator();
          countryLoadingDialog = new ProgressDialog(getView().getContext());
          countryLoadingDialog.setTitle("Loading...");
          countryLoadingDialog.setMessage("Loading country list");
          countryLoadingDialog.show();

          // The success callback ignores countryInfos and relies on updateCountryCode reading
          // friendsDataManager's cache.
          dataManager.getCountryInfo(
              new Action1<List<CountryInfo>>() {
                @Override
                public void call(List<CountryInfo> countryInfos) {
                  maybeDismissCountryLoadingIndicator();
                  // The view may have been dropped while the request ran, and the steps below
                  // dereference it.
                  if(getView() == null) return;

                  updatePhoneNumberBasedOnSim(rawNumber);
                }
              }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                  maybeDismissCountryLoadingIndicator();
                  // Without the country list the screen cannot go on, so the only way out is OK,
                  // which pops the follow flow.
                  AlertDialog.Builder resultsDialogBuilder = new AlertDialog.Builder(activity);
                  resultsDialogBuilder.setTitle("Error/Network Error");
                  resultsDialogBuilder.setMessage("There was an error/network error loading the " +
                      "country list. Please try again.");
                  resultsDialogBuilder.setNeutralButton("OK",
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          followFlowScreenPresenter.getFollowFlow().goBack();
                        }
                      });
                  resultsDialogBuilder.create().show();
                }
              }
          );
        } else {
          // The list is cached but no number is saved, so the SIM line number is the only source;
          // if it is null, nothing is filled in.
          updatePhoneNumberBasedOnSim(telephonyManager.getLine1Number());
        }
      } else if(!Strings.isNullOrEmpty(phoneNumberState.phoneNumber)) {
        // We have a saved phone number, so parse it and select its country.
        updatePhoneNumberBasedOnSim(phoneNumberState.phoneNumber);
      } else {
        // Default country is based on the current device locale.
        phoneNumberState.countryCode = Locale.getDefault().getCountry();
        updateCountryCode();
      }
    }

    /**
     * Nulling the field after dismiss makes a second call do nothing; onLoad, both fetch callbacks
     * and dropView rely on this.
     */
    private void maybeDismissCountryLoadingIndicator() {
      if(countryLoadingDialog != null) {
        countryLoadingDialog.dismiss();
        countryLoadingDialog = null;
      }
    }

    /**
     * Parses a number against the device locale's region, stores the detected region and the
     * national-format number in the state, and refreshes the view. For example, with region US,
     * "+16502530000" gives region US and is stored and shown as "(650) 253-0000". Null or empty
     * input does nothing. A parse failure is reported with the locale and the raw input and leaves
     * the state unchanged.
     */
    private void updatePhoneNumberBasedOnSim(String phoneNumberRaw) {
      // Set the country code, and phone number from the SIM card.
      if(phoneNumberRaw != null && !Strings.isNullOrEmpty(phoneNumberRaw)) {

        try {
          // TODO: Some may have problems with the simNumber not being updated.
          // TODO: Also not all phones have sim cards.
          Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(
              phoneNumberRaw, Locale.getDefault().getCountry());

          // The region is taken from the parsed number, so an international number wins over the
          // locale used for parsing.
          phoneNumberState.countryCode = phoneNumberUtil.getRegionCodeForNumber(phoneNumber);
          phoneNumberState.phoneNumber = phoneNumberUtil.format(
              phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

          getView().setPhoneNumber(phoneNumberState.phoneNumber);
          updateCountryCode();
        } catch(NumberParseException e) {
          Crashlytics.setString("locale", Locale.getDefault().getCountry());
          Crashlytics.setString("phoneNumberRaw", phoneNumberRaw);
          Crashlytics.logException(e);
        }
      }
    }

    @Override
    public void dropView(PhoneNumberInputView view) {
      // Both dialogs are closed and their fields nulled before the view goes, so no dialog
      // outlives the view and a stale guard cannot block a later code request.
      maybeDismissCountryLoadingIndicator();
      dismissRequestingDialog();
      super.dropView(view);
    }

    /**
     * Finds the state's region in the cached country list and shows the region plus its calling
     * code, e.g. countryCode "US" with callingCode 1 shows "US +1". If nothing matches and a
     * number has been entered, the user is told the pair is unsupported, OK goes back in the
     * follow flow, and the region is reported; with no number entered, a miss changes nothing.
     */
    private void updateCountryCode() {
      List<CountryInfo> countryInfoList = friendsDataManager.getCountryInfoListFromCache();

      for(CountryInfo ci : countryInfoList) {
        if(ci.countryCode.equals(phoneNumberState.countryCode)) {
          String display = ci.countryCode + " +" + ci.callingCode;
          getView().setCountryPickerInfo(display);

          return;
        }
      }

      // The country code wasn't found. If a phone number is entered, then the country/country code
      // combo is not valid.
      if(!Strings.isNullOrEmpty(phoneNumberState.phoneNumber)) {
        AlertDialog.Builder resultsDialogBuilder = new AlertDialog.Builder(activity);
        resultsDialogBuilder.setTitle("Country Code");
        resultsDialogBuilder.setMessage("The country/country code is not supported. An error has " +
            "been logged.");
        resultsDialogBuilder.setNeutralButton("OK",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                followFlowScreenPresenter.getFollowFlow().goBack();
              }
            });
        resultsDialogBuilder.create().show();
        Crashlytics.logException(new IllegalStateException("Country code not supported: "
            + phoneNumberState.countryCode));
      }
    }

    /**
     * Opens the country picker with each cached country listed by name and the current region
     * pre-checked; a choice writes that entry's region to the state and refreshes the label. If
     * nothing matches, checkedItemIndex stays 0 and the first country is checked; with the list
     * [CA, US] and state US it is 1.
     */
    public void handlePhoneNumber() {
      AlertDialog.Builder requestingCodeDialogBuilder =
          new AlertDialog.Builder(getView().getContext());
      ArrayAdapter<String> phoneNumberAdapter = new ArrayAdapter<>(activity,
          android.R.layout.select_dialog_singlechoice);

      int checkedItemIndex = 0;
      // Final so that the click listener can map the chosen position back to the same list the
      // adapter was filled from.
      final List<CountryInfo> countryInfoList = friendsDataManager.getCountryInfoListFromCache();

      int i = 0;
      for(CountryInfo ci : countryInfoList) {
        phoneNumberAdapter.add(ci.name);

        if (ci.countryCode.equals(phoneNumberState.countryCode))
          checkedItemIndex = i;

        i++;
      }

      requestingCodeDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });

      requestingCodeDialogBuilder.setSingleChoiceItems(phoneNumberAdapter, checkedItemIndex, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // which is the adapter position, and it equals the list index because items were added
          // in list order.
          phoneNumberState.countryCode = countryInfoList.get(which).countryCode;
          updateCountryCode();
          dialog.dismiss();
        }
      });

      requestingCodeDialogBuilder.show();
    }

    /**
     * Checks the typed number against the chosen region and, if it is valid, sends it in E.164
     * form to request a confirmation code. The progress dialog doubles as a guard: while it
     * exists, more taps are ignored, and both request callbacks clear it. Invalid input shows a
     * toast and returns before the guard is set, so the user can try again.
     */
    public void handleRequestingCode() {
      // Ignore the request while a previous one is still in progress.
      if(requestingCodeDialog == null) {
        String userPhoneNumberInput = getView().getPhoneNumberInput();
        // Saved to the state even if validation fails below, so it stays with the screen; for
        // example, "(650) 253-0000" becomes "6502530000".
        phoneNumberState.phoneNumber = PhoneNumberUtils.stripSeparators(userPhoneNumberInput);

        // Validate the phone number by parsing it. If the parsed number is not valid, then do not
        // submit it to the server.
        try {
          // Parsed against the chosen region, so "6502530000" with region US resolves to +1 650
          // 253 0000.
          Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(
              phoneNumberState.phoneNumber, phoneNumberState.countryCode);

          if(!phoneNumberUtil.isValidNumber(phoneNumber)) {
            toastUtil.showShortToastInternal("The entered phone number is not valid. Check the " +
                "number/country.");
            return;
          }

          // E.164 gives one canonical form, e.g. "+16502530000", which the state carries on to the
          // confirm screen.
          phoneNumberState.phoneNumber = phoneNumberUtil.format(
              phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch(NumberParseException e) {
          e.printStackTrace();
          toastUtil.showShortToastInternal("The entered phone number is not valid. Check the " +
              "number/country.");
          return;
        }

        // Submit the phone number to the server to receive the pin code.
        requestingCodeDialog = new ProgressDialog(getView().getContext());
        requestingCodeDialog.setTitle("Progressing...");
        requestingCodeDialog.setMessage("Requesting confirmation code");
        requestingCodeDialog.show();

        dataManager.requestCodeForPhoneNumber(phoneNumberState.phoneNumber,
            new Action1<Boolean>() {
              @Override
              public void call(Boolean validated) {
                metricsLogger.logProperty(R.string.analytics_event_phone_verification_phone_number_submitted);
                dismissRequestingDialog();

                // false leads to the PIN entry screen with the shared state; true means the number
                // is already validated, so that step is skipped and the flow forwards to find
                // friends.
                if(!validated) {
                  followFlow.getFlow().goTo(new PhoneNumberConfirmScreen(phoneNumberState));
                } else {
                  toastUtil.showShortToastInternal("Phone number already validated.");
                  followFlow.getFollowFlow().forwardSingle(new FindFriendsScreen());
                }

              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                metricsLogger.logProperty(R.string.analytics_event_phone_verification_phone_number_error);
                // Only the dialog is cleared on failure; the state keeps the E.164 number and the
                // user can tap Done again.
                dismissRequestingDialog();
                toastUtil.showShortToastInternal("Requesting a confirmation code failed. " +
                    throwable.getMessage());
              }
            }
        );
      }
    }

    /**
     * Nulling the field reopens the guard in handleRequestingCode.
     */
    private void dismissRequestingDialog() {
      if(requestingCodeDialog != null) {
        requestingCodeDialog.dismiss();
        requestingCodeDialog = null;
      }
    }
  }
}
