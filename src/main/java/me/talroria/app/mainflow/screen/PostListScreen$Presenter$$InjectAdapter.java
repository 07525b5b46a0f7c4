/*
 * Builds PostListScreen.Presenter for the object graph in three phases. attach resolves each
 * constructor dependency by its string key, plus the member bindings of the mortar ViewPresenter
 * superclass. getDependencies reports those bindings, keeping constructor needs apart from
 * member-injection needs. get then calls the presenter constructor with each binding's current
 * value and runs member injection on the new object. attach must run before get or injectMembers,
 * because every Binding field stays null until it does.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.ConfigManager;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PostListState;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.mainflow.screen.helpers.LoadMoreItemController;
import me.talroria.app.mainflow.screen.helpers.MainMenuHelper;
import me.talroria.app.mainflow.screen.helpers.PostListController;
import me.talroria.app.mainflow.screen.helpers.PostListScreenEmptyItemController;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;

import mortar.ViewPresenter;

/**
 * A {@code dagger.internal.Binding<PostListScreen.Presenter>} that constructs the presenter
 * with its injected constructor dependencies and injects the members of its supertype.
 */
public final class PostListScreen$Presenter$$InjectAdapter extends Binding<PostListScreen.Presenter> implements Provider<PostListScreen.Presenter>, MembersInjector<PostListScreen.Presenter> {
  private Binding<DataManager> dataManager;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<MainFlowScreen.Presenter> mainFlow;
  private Binding<ToastUtil> toastUtil;
  private Binding<MainMenuHelper> mainMenuHelper;
  private Binding<PostListState> postListState;
  private Binding<PostListScreenEmptyItemController> postListScreenEmptyItemController;
  private Binding<ProfileListController> profileListController;
  private Binding<User> meUser;
  private Binding<PostListController> postListController;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<LoadMoreItemController> loadMoreItemControllerForPosts;
  private Binding<ConfigManager> configManager;
  /**
   * Member-injection binding for the ViewPresenter superclass; it is applied after construction
   * and is never passed to the constructor.
   */
  private Binding<ViewPresenter> supertype;

  public PostListScreen$Presenter$$InjectAdapter() {
    // Passes the provide key and the members key, then true to mark the binding as a singleton,
    // matching @Singleton on the presenter so the graph reuses one instance.
    super("me.talroria.app.mainflow.screen.PostListScreen$Presenter", "members/me.talroria.app.mainflow.screen.PostListScreen$Presenter", true, PostListScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the presenter class as the requester and uses this class's loader, so an
    // unresolved key can be reported against the presenter.
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PostListScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", PostListScreen.Presenter.class, getClass().getClassLoader());
    mainFlow = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", PostListScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PostListScreen.Presenter.class, getClass().getClassLoader());
    mainMenuHelper = (Binding<MainMenuHelper>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.MainMenuHelper", PostListScreen.Presenter.class, getClass().getClassLoader());
    postListState = (Binding<PostListState>) linker.requestBinding("co.renmenex.taco.model.PostListState", PostListScreen.Presenter.class, getClass().getClassLoader());
    postListScreenEmptyItemController = (Binding<PostListScreenEmptyItemController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.PostListScreenEmptyItemController", PostListScreen.Presenter.class, getClass().getClassLoader());
    profileListController = (Binding<ProfileListController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.ProfileListController", PostListScreen.Presenter.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", PostListScreen.Presenter.class, getClass().getClassLoader());
    postListController = (Binding<PostListController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.PostListController", PostListScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PostListScreen.Presenter.class, getClass().getClassLoader());
    loadMoreItemControllerForPosts = (Binding<LoadMoreItemController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.LoadMoreItemController", PostListScreen.Presenter.class, getClass().getClassLoader());
    configManager = (Binding<ConfigManager>) linker.requestBinding("co.renmenex.taco.data.ConfigManager", PostListScreen.Presenter.class, getClass().getClassLoader());
    // Requested under the "members/" form of the key, so the linker supplies field injection for
    // ViewPresenter rather than a way to construct it.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", PostListScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass member binding into
    // injectMembersBindings; this keeps dependencies needed to create the object separate from
    // those needed only to fill its fields.
    getBindings.add(dataManager);
    getBindings.add(actionBarOwner);
    getBindings.add(mainFlow);
    getBindings.add(toastUtil);
    getBindings.add(mainMenuHelper);
    getBindings.add(postListState);
    getBindings.add(postListScreenEmptyItemController);
    getBindings.add(profileListController);
    getBindings.add(meUser);
    getBindings.add(postListController);
    getBindings.add(metricsLogger);
    getBindings.add(loadMoreItemControllerForPosts);
    getBindings.add(configManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostListScreen.Presenter get() {
    // Argument order must match the presenter constructor exactly; if a parameter is added,
    // reordered or removed, this call, the fields and attach all have to change together.
    PostListScreen.Presenter result = new PostListScreen.Presenter(dataManager.get(), actionBarOwner.get(), mainFlow.get(), toastUtil.get(), mainMenuHelper.get(), postListState.get(), postListScreenEmptyItemController.get(), profileListController.get(), meUser.get(), postListController.get(), metricsLogger.get(), loadMoreItemControllerForPosts.get(), configManager.get());
    // Member injection runs only after construction, so superclass fields are not set while the
    // constructor body executes.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostListScreen.Presenter object) {
    // Only the ViewPresenter superclass's members are injected, because the presenter takes all of
    // its own dependencies through its constructor.
    supertype.injectMembers(object);
  }
}
