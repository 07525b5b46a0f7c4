/*
 * Creates and injects PhoneNumberConfirmScreen.Presenter for Dagger. attach must run first,
 * because it resolves bindings for the six constructor arguments and a members binding for the
 * ViewPresenter supertype. get and injectMembers dereference those fields and would throw a
 * NullPointerException if attach had not run. get builds the presenter from the six resolved
 * values, then injectMembers hands the new object to the supertype binding for field injection.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PhoneNumberState;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarOwner;

import mortar.ViewPresenter;

/**
 * An injector and provider and binder for the members injection of the given type
 *
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 * @see dagger.internal.Binding
 * @see dagger.internal.Linker
 */
public final class PhoneNumberConfirmScreen$Presenter$$InjectAdapter extends Binding<PhoneNumberConfirmScreen.Presenter>
    implements Provider<PhoneNumberConfirmScreen.Presenter>, MembersInjector<PhoneNumberConfirmScreen.Presenter> {
  private Binding<PhoneNumberState> phoneNumberState;
  private Binding<DataManager> dataManager;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<ToastUtil> toastUtil;
  private Binding<FollowFlowScreen.Presenter> followFlowPresenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public PhoneNumberConfirmScreen$Presenter$$InjectAdapter() {
    // Passes the provide key, the members key, true for singleton to match the class's @Singleton,
    // and the presenter class as the requirer.
    super("me.talroria.app.followflow.screen.PhoneNumberConfirmScreen$Presenter", "members/me.talroria.app.followflow.screen.PhoneNumberConfirmScreen$Presenter", true, PhoneNumberConfirmScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    phoneNumberState = (Binding<PhoneNumberState>) linker.requestBinding("co.renmenex.taco.model.PhoneNumberState", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    followFlowPresenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader());
    // The supertype is requested by its members key, with two extra flags that mark the request as
    // not requiring injections and as a library binding.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", PhoneNumberConfirmScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in getBindings, while the supertype goes only in
    // injectMembersBindings because it is used solely for field injection.
    getBindings.add(phoneNumberState);
    getBindings.add(dataManager);
    getBindings.add(actionBarOwner);
    getBindings.add(toastUtil);
    getBindings.add(followFlowPresenter);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PhoneNumberConfirmScreen.Presenter get() {
    // Argument order must match the @Inject constructor: state, data manager, action bar owner,
    // toast util, follow-flow presenter and then metrics logger.
    PhoneNumberConfirmScreen.Presenter result = new PhoneNumberConfirmScreen.Presenter(phoneNumberState.get(), dataManager.get(), actionBarOwner.get(), toastUtil.get(), followFlowPresenter.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PhoneNumberConfirmScreen.Presenter object) {
    // Only the inherited ViewPresenter members are injected here, because the constructor sets
    // every field the presenter declares.
    supertype.injectMembers(object);
  }
}
