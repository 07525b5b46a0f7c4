package me.talroria.app.composeflow.screen;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.helpers.LocationResultViewBinder;
import me.talroria.app.mainflow.view.helpers.EmptyListItemController;

import mortar.ViewPresenter;

/**
 * A {@code Binding<LocationSearchScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Owning the dependency links between {@code LocationSearchScreen.Presenter} and
 *     its injectable dependencies.
 * <li>Being a {@code MembersInjector}, which can apply additional injections to an
 *     instance of {@code LocationSearchScreen.Presenter}.
 * <li>Being a {@code Provider}, which can return new instances of
 *     {@code LocationSearchScreen.Presenter} with their injectable dependencies
 *     attached.
 * </ul>
 *
 * This class is not public API. It is meant to only be used via generated
 * code, appearing public only so that generated code can access it.
 */
public final class LocationSearchScreen$Presenter$$InjectAdapter extends Binding<LocationSearchScreen.Presenter>
    implements Provider<LocationSearchScreen.Presenter>, MembersInjector<LocationSearchScreen.Presenter> {
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<ComposeState> composeState;
  private Binding<DataManager> dataManager;
  private Binding<LocationResultViewBinder> locationResultViewBinder;
  private Binding<ToastUtil> toastUtil;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<EmptyListItemController> emptyListItemController;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ViewPresenter> supertype;

  public LocationSearchScreen$Presenter$$InjectAdapter() {
    // The provide key is the binary class name, and the members key adds the "members/" prefix.
    // True marks the binding singleton, matching @Singleton.
    super("me.talroria.app.composeflow.screen.LocationSearchScreen$Presenter", "members/me.talroria.app.composeflow.screen.LocationSearchScreen$Presenter", true, LocationSearchScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's binary class name, using '$' for nested classes. The requiredBy
    // class is named in errors when a key cannot be resolved.
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    locationResultViewBinder = (Binding<LocationResultViewBinder>) linker.requestBinding("me.talroria.app.composeflow.view.helpers.LocationResultViewBinder", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    emptyListItemController = (Binding<EmptyListItemController>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.EmptyListItemController", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", LocationSearchScreen.Presenter.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false and library true, so a ViewPresenter without its own
    // injected members still links.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", LocationSearchScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally get dependencies and provide them to
   * getBindings() and injectMembers().
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in getBindings. The supertype goes only in injectMembersBindings
    // because only injectMembers uses it.
    getBindings.add(composeFlowPresenter);
    getBindings.add(composeState);
    getBindings.add(dataManager);
    getBindings.add(locationResultViewBinder);
    getBindings.add(toastUtil);
    getBindings.add(schedulerUtil);
    getBindings.add(emptyListItemController);
    getBindings.add(actionBarHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code LocationSearchScreen.Presenter}.
   */
  @Override
  public LocationSearchScreen.Presenter get() {
    // Argument order must match the Presenter constructor's parameter order. attach must have run
    // first, or these fields are still null.
    LocationSearchScreen.Presenter result = new LocationSearchScreen.Presenter(composeFlowPresenter.get(), composeState.get(), dataManager.get(), locationResultViewBinder.get(), toastUtil.get(), schedulerUtil.get(), emptyListItemController.get(), actionBarHelper.get());
    // The constructor receives its dependencies first, then the supertype's members are injected.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the {@code ViewPresenter} supertype.
   */
  @Override
  public void injectMembers(LocationSearchScreen.Presenter object) {
    // Presenter declares no injected fields of its own, so only the ViewPresenter members are
    // injected.
    supertype.injectMembers(object);
  }
}
