/*
 * Builds the phone number screen's presenter for a Dagger 1 object graph. attach looks up one
 * binding per constructor argument, plus a members binding for the ViewPresenter base type.
 * getDependencies reports those bindings to the graph for validation. get resolves each binding,
 * calls the constructor and then runs member injection, which only delegates to the base type. The
 * fields stay null until attach has run, so get, injectMembers and getDependencies depend on that
 * order.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.FriendsDataManager;
import co.renmenex.taco.model.PhoneNumberState;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.mainflow.screen.MainFlowScreen;

import mortar.ViewPresenter;

/**
 * A {@link dagger.internal.Binding binding} that constructs {@link PhoneNumberInputScreen.Presenter}
 * through its {@link javax.inject.Inject} constructor and injects the members of its supertype.
 */
public final class PhoneNumberInputScreen$Presenter$$InjectAdapter extends Binding<PhoneNumberInputScreen.Presenter> implements Provider<PhoneNumberInputScreen.Presenter>, MembersInjector<PhoneNumberInputScreen.Presenter> {
  private Binding<Activity> activity;
  private Binding<FollowFlowScreen.Presenter> followFlow;
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<TelephonyManager> telephonyManager;
  private Binding<PhoneNumberState> phoneNumberState;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<Boolean> isInSignUpFlow;
  private Binding<FriendsDataManager> friendsDataManager;
  private Binding<PhoneNumberUtil> phoneNumberUtil;
  private Binding<FollowFlowScreen.Presenter> followFlowScreenPresenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public PhoneNumberInputScreen$Presenter$$InjectAdapter() {
    // The provision key and the members key (prefixed members/) both name the nested Presenter
    // class; the true flag makes the binding a singleton, matching the class's @Singleton, so the
    // graph keeps one presenter per scope.
    super("me.talroria.app.followflow.screen.PhoneNumberInputScreen$Presenter", "members/me.talroria.app.followflow.screen.PhoneNumberInputScreen$Presenter", true, PhoneNumberInputScreen.Presenter.class);
  }

  /**
   * Used by the graph generator to attach the dependencies to the binding.
   */
  @Override public void attach(Linker linker) {
    // Each request names the presenter as the requiring type, so link errors point at it, and uses
    // this class's loader to find adapters.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    followFlow = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    // Resolves to the screen module's provider, so the presenter receives the same state object
    // that the screen holds and serializes.
    phoneNumberState = (Binding<PhoneNumberState>) linker.requestBinding("co.renmenex.taco.model.PhoneNumberState", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    isInSignUpFlow = (Binding<Boolean>) linker.requestBinding("@javax.inject.Named(value=isInSignUpFlow)/java.lang.Boolean", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    friendsDataManager = (Binding<FriendsDataManager>) linker.requestBinding("co.renmenex.taco.data.FriendsDataManager", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    phoneNumberUtil = (Binding<PhoneNumberUtil>) linker.requestBinding("com.google.i18n.phonenumbers.PhoneNumberUtil", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    // Uses the same key as followFlow, so both constructor arguments come from one
    // FollowFlowScreen.Presenter binding.
    followFlowScreenPresenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags let the base type be requested as a library binding that does not have
    // to declare injectable members of its own.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", PhoneNumberInputScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used by the graph generator to gather all the dependencies to this {@link Binding} in case the
   * graph generator need to make decisions to detect failures, like cyclic dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(followFlow);
    getBindings.add(mainFlowPresenter);
    getBindings.add(actionBarOwner);
    getBindings.add(telephonyManager);
    getBindings.add(phoneNumberState);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(inputMethodManager);
    getBindings.add(actionBarHelper);
    getBindings.add(isInSignUpFlow);
    getBindings.add(friendsDataManager);
    getBindings.add(phoneNumberUtil);
    getBindings.add(followFlowScreenPresenter);
    getBindings.add(metricsLogger);
    // The base type goes in the members set, apart from the constructor dependencies, so the graph
    // can tell member-injection edges from provision edges.
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the members of the supertype in the given instance.
   */
  @Override public void injectMembers(PhoneNumberInputScreen.Presenter object) {
    supertype.injectMembers(object);
  }

  /**
   * Returns a new instance built with its constructor dependencies, with its members injected.
   */
  @Override public PhoneNumberInputScreen.Presenter get() {
    // Arguments are passed in the constructor's parameter order, and each get resolves its
    // dependency at this point, so a missing or failing binding surfaces here.
    PhoneNumberInputScreen.Presenter result = new PhoneNumberInputScreen.Presenter(activity.get(), followFlow.get(), mainFlowPresenter.get(), actionBarOwner.get(), telephonyManager.get(), phoneNumberState.get(), dataManager.get(), toastUtil.get(), inputMethodManager.get(), actionBarHelper.get(), isInSignUpFlow.get(), friendsDataManager.get(), phoneNumberUtil.get(), followFlowScreenPresenter.get(), metricsLogger.get());
    // Runs after construction so the base type's injected fields are set before the presenter is
    // returned.
    injectMembers(result);
    return result;
  }
}
