/*
 * Lets Dagger build MainFlowScreen.Presenter. attach resolves one binding for each of the nine
 * constructor arguments, plus a members binding for the FlowOwner superclass, and getDependencies
 * reports them so the graph can be checked. get then constructs the presenter from the resolved
 * values and runs superclass member injection. attach must run before get or injectMembers,
 * because both read the fields it fills.
 */
package me.talroria.app.mainflow.screen;

import android.app.Activity;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.User;
import co.renmenex.taco.settings.BooleanLocalSetting;

import com.seltefen.urchin.util.InAppShakeFeedbackManager;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.AppUpgradeManager;
import me.talroria.app.mainflow.view.mortar.FlowOwner;

public final class MainFlowScreen$Presenter$$InjectAdapter extends Binding<MainFlowScreen.Presenter> implements Provider<MainFlowScreen.Presenter>, MembersInjector<MainFlowScreen.Presenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<LifecycleOwner> lifecycleOwner;
  private Binding<DataManager> dataManager;
  private Binding<Provider<Activity>> activityProvider;
  private Binding<InAppShakeFeedbackManager> inAppShakeFeedbackManager;
  private Binding<BooleanLocalSetting> profileCreated;
  private Binding<AppUpgradeManager> appUpgradeManager;
  private Binding<User> meUser;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<FlowOwner> supertype;

  public MainFlowScreen$Presenter$$InjectAdapter() {
    // The presenter is registered under its plain class key and its members/ key; the true flag
    // marks the binding as singleton, matching @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", "members/me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", true, MainFlowScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    lifecycleOwner = (Binding<LifecycleOwner>) linker.requestBinding("com.seltefen.urchin.util.LifecycleOwner", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    activityProvider = (Binding<Provider<Activity>>) linker.requestBinding("javax.inject.Provider<android.app.Activity>", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    inAppShakeFeedbackManager = (Binding<InAppShakeFeedbackManager>) linker.requestBinding("com.seltefen.urchin.util.InAppShakeFeedbackManager", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    // The key carries the ProfileCreated qualifier in the @qualifier()/type form, so only the
    // BooleanLocalSetting bound with that qualifier matches, not an unqualified one.
    profileCreated = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.ProfileCreated()/co.renmenex.taco.settings.BooleanLocalSetting", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    appUpgradeManager = (Binding<AppUpgradeManager>) linker.requestBinding("me.talroria.app.appwide.AppUpgradeManager", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", MainFlowScreen.Presenter.class, getClass().getClassLoader());
    // The superclass is requested by its members/ key with mustHaveInjections false and library
    // true, so linking does not fail if FlowOwner has no injectable members.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", MainFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(lifecycleOwner);
    getBindings.add(dataManager);
    getBindings.add(activityProvider);
    getBindings.add(inAppShakeFeedbackManager);
    getBindings.add(profileCreated);
    getBindings.add(appUpgradeManager);
    getBindings.add(meUser);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainFlowScreen.Presenter get() {
    // The arguments must follow the Presenter constructor's parameter order exactly; each value
    // comes from its own binding's get().
    MainFlowScreen.Presenter result = new MainFlowScreen.Presenter(parcer.get(), lifecycleOwner.get(), dataManager.get(), activityProvider.get(), inAppShakeFeedbackManager.get(), profileCreated.get(), appUpgradeManager.get(), meUser.get(), metricsLogger.get());
    // Superclass member injection runs only after the constructor returns, so the constructor
    // cannot rely on any members FlowOwner receives this way.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainFlowScreen.Presenter object) {
    // Only the superclass binding applies here, because Presenter takes all of its own
    // dependencies through the constructor.
    supertype.injectMembers(object);
  }
}
