/*
 * Builds the singleton FollowFlowScreen.Presenter for the Dagger 1 graph. attach resolves the four
 * constructor dependencies and the members binding of FlowOwner. get calls the constructor with
 * them and then injects the FlowOwner fields through injectMembers. As with every Binding here,
 * attach must run before get or injectMembers.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.mortar.FlowOwner;

/**
 * A {@code dagger.internal.Binding<FollowFlowScreen.Presenter>} used to create
 * instances of FollowFlowScreen.Presenter and inject their members.
 *
 * @see MembersInjector#injectMembers
 */
public final class FollowFlowScreen$Presenter$$InjectAdapter extends Binding<FollowFlowScreen.Presenter> implements Provider<FollowFlowScreen.Presenter>, MembersInjector<FollowFlowScreen.Presenter> {
  private Binding<Parcer<Object>> parcer;
  /**
   * The binding is for Provider<Activity> rather than Activity, so the presenter receives a
   * provider it can ask for an activity later instead of one fixed at construction.
   */
  private Binding<Provider<Activity>> activityProvider;
  private Binding<DataManager> dataManager;
  private Binding<BooleanLocalSetting> wasSuggestedUserListShow;
  private Binding<FlowOwner> supertype;

  public FollowFlowScreen$Presenter$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on Presenter. The graph
    // keeps one presenter instead of building one per request.
    super("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", "members/me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", true, FollowFlowScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", FollowFlowScreen.Presenter.class, getClass().getClassLoader());
    activityProvider = (Binding<Provider<Activity>>) linker.requestBinding("javax.inject.Provider<android.app.Activity>", FollowFlowScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FollowFlowScreen.Presenter.class, getClass().getClassLoader());
    // The key combines the WasSuggestedUserListShow qualifier with the type. Another
    // BooleanLocalSetting under a different qualifier would not match it.
    wasSuggestedUserListShow = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.WasSuggestedUserListShow()/co.renmenex.taco.settings.BooleanLocalSetting", FollowFlowScreen.Presenter.class, getClass().getClassLoader());
    // mustHaveInjections=false and library=true: FlowOwner may have no injectable fields, and the
    // binding is not reported as unused.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", FollowFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into getBindings, while the FlowOwner members binding goes into
    // injectMembersBindings.
    getBindings.add(parcer);
    getBindings.add(activityProvider);
    getBindings.add(dataManager);
    getBindings.add(wasSuggestedUserListShow);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code FollowFlowScreen.Presenter}.
   */
  @Override
  public FollowFlowScreen.Presenter get() {
    // The arguments follow the constructor's parameter order: parcer, activity provider, data
    // manager, then the setting.
    FollowFlowScreen.Presenter result = new FollowFlowScreen.Presenter(parcer.get(), activityProvider.get(), dataManager.get(), wasSuggestedUserListShow.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance with
   * appropriate existing instances specified in its Bindings.
   */
  @Override
  public void injectMembers(FollowFlowScreen.Presenter object) {
    // Only FlowOwner's members are injected, since Presenter takes all of its own dependencies
    // through the constructor.
    supertype.injectMembers(object);
  }

}
