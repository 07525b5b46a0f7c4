/*
 * Builds ProfileListController instances for Dagger's object graph. The linker first calls attach,
 * which resolves one binding per constructor argument, looked up by the type's fully qualified
 * name. getDependencies then reports those eight bindings so the graph can link and check them.
 * Finally get() pulls one value from each binding and calls the @Inject constructor. attach has to
 * run before get(), because the binding fields stay null until then, and the NOT_SINGLETON flag
 * means each get() builds a new controller.
 */
package me.talroria.app.mainflow.screen.helpers;

import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.helpers.PostItemFeedViewBinder;

/**
 * A {@code javax.inject.Provider<T>} implementation, which extends
 * dagger.internal.Binding<T>.
 * <p/>
 * It is based on constructor
 * {@code @javax.inject.Inject()}
 */
public final class ProfileListController$$InjectAdapter extends Binding<ProfileListController> implements Provider<ProfileListController> {
  private Binding<Point> displaySize;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<PostItemFeedViewBinder> postItemFeedViewBinder;
  private Binding<DataManager> dataManager;
  private Binding<User> meUser;
  private Binding<LoadMoreItemController> loadMoreItemController;
  private Binding<MetricsLogger> metricsLogger;

  public ProfileListController$$InjectAdapter() {
    // The provider key is the bare class name and the members key is the same name prefixed with
    // "members/"; NOT_SINGLETON tells Dagger not to cache the result.
    super("me.talroria.app.mainflow.screen.helpers.ProfileListController", "members/me.talroria.app.mainflow.screen.helpers.ProfileListController", NOT_SINGLETON, ProfileListController.class);
  }

  /**
   * Used internally by Dagger to inject the adapter with its dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request names ProfileListController as the requester and passes this adapter's class
    // loader; a nested type such as MainFlowScreen.Presenter is asked for by its binary name with
    // '$'.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ProfileListController.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ProfileListController.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", ProfileListController.class, getClass().getClassLoader());
    postItemFeedViewBinder = (Binding<PostItemFeedViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostItemFeedViewBinder", ProfileListController.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ProfileListController.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", ProfileListController.class, getClass().getClassLoader());
    loadMoreItemController = (Binding<LoadMoreItemController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.LoadMoreItemController", ProfileListController.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", ProfileListController.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to collect dependencies for the adapter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into getBindings and none into injectMembersBindings, because the
    // controller gets everything through its constructor.
    getBindings.add(displaySize);
    getBindings.add(tacoImageLoader);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(postItemFeedViewBinder);
    getBindings.add(dataManager);
    getBindings.add(meUser);
    getBindings.add(loadMoreItemController);
    getBindings.add(metricsLogger);
  }

  /**
   * Used internally by Dagger to perform its dependency injection work.
   */
  @Override public ProfileListController get() {
    // Values are passed by position, so this order must follow the constructor signature: point,
    // image loader, presenter, view binder, data manager, user, load-more controller, metrics
    // logger.
    ProfileListController result = new ProfileListController(displaySize.get(), tacoImageLoader.get(), mainFlowScreenPresenter.get(), postItemFeedViewBinder.get(), dataManager.get(), meUser.get(), loadMoreItemController.get(), metricsLogger.get());
    return result;
  }

}
