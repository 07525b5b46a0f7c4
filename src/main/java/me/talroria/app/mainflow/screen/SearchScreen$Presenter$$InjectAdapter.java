/*
 * Supplies SearchScreen.Presenter instances to a Dagger 1 object graph. attach resolves a binding
 * for each of the seven constructor arguments, plus a members binding for the ViewPresenter
 * superclass. getDependencies reports those bindings to the graph, and get builds the presenter
 * from the seven resolved values before injecting superclass members. attach must run before get
 * or injectMembers, because both read the binding fields it fills, and those fields stay null
 * until then.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.state.SearchState;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.screen.helpers.PostListController;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

import mortar.ViewPresenter;

/**
 * A {@code Binding<Presenter>} implementation which satisfies
 * dependencies of instances of that type and sets hierarchy fields.
 */
public final class SearchScreen$Presenter$$InjectAdapter extends Binding<SearchScreen.Presenter> implements Provider<SearchScreen.Presenter>, MembersInjector<SearchScreen.Presenter> {
  /**
   * Each of these seven fields holds the binding linked for one Presenter constructor argument.
   */
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<DataManager> dataManager;
  private Binding<UserListItemViewBinder> userListItemViewBinder;
  private Binding<ToastUtil> toastUtil;
  private Binding<PostListController> postListController;
  private Binding<SearchState> searchState;
  private Binding<MetricsLogger> metricsLogger;
  /**
   * Binding for the members of the ViewPresenter superclass, used only to inject fields into an
   * existing presenter and never to construct one.
   */
  private Binding<ViewPresenter> supertype;

  public SearchScreen$Presenter$$InjectAdapter() {
    // The first key names the presenter for provision and the second, with the members/ prefix,
    // names it for member injection; true marks the binding as a singleton, in line with the
    // @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.SearchScreen$Presenter", "members/me.talroria.app.mainflow.screen.SearchScreen$Presenter", true, SearchScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", SearchScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", SearchScreen.Presenter.class, getClass().getClassLoader());
    userListItemViewBinder = (Binding<UserListItemViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", SearchScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", SearchScreen.Presenter.class, getClass().getClassLoader());
    postListController = (Binding<PostListController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.PostListController", SearchScreen.Presenter.class, getClass().getClassLoader());
    searchState = (Binding<SearchState>) linker.requestBinding("co.renmenex.taco.state.SearchState", SearchScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", SearchScreen.Presenter.class, getClass().getClassLoader());
    // Unlike the other requests, this passes mustHaveInjections as false and library as true, so
    // the superclass binding is accepted even if ViewPresenter has nothing to inject.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", SearchScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(dataManager);
    getBindings.add(userListItemViewBinder);
    getBindings.add(toastUtil);
    getBindings.add(postListController);
    getBindings.add(searchState);
    getBindings.add(metricsLogger);
    // The superclass binding goes into the members set rather than the get set, since it only
    // fills fields of an object built elsewhere.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchScreen.Presenter get() {
    // Argument order must match the Presenter constructor exactly; each get() resolves one
    // dependency through the binding linked in attach.
    SearchScreen.Presenter result = new SearchScreen.Presenter(actionBarHelper.get(), dataManager.get(), userListItemViewBinder.get(), toastUtil.get(), postListController.get(), searchState.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchScreen.Presenter object) {
    // Only superclass members are injected here, because Presenter itself receives every
    // dependency through its constructor.
    supertype.injectMembers(object);
  }

}
