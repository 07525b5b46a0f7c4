/*
 * Dagger binding that builds UserListItemViewBinder. attach asks the linker for one binding per
 * constructor dependency, keyed by type name. getDependencies reports all eight so the graph can
 * check them, and get resolves each one and passes it to the constructor. attach must run first,
 * because the fields stay null until then. The true flag given to the superclass marks the binding
 * as a singleton.
 */
package me.talroria.app.mainflow.view.helpers;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;

public final class UserListItemViewBinder$$InjectAdapter extends Binding<UserListItemViewBinder>
    implements Provider<UserListItemViewBinder> {
  /**
   * One binding per constructor parameter. They are null until attach resolves them and are read
   * only in get.
   */
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<DataManager> dataManager;
  private Binding<User> meUser;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<FollowFlowScreen.Presenter> followFlowScreenPresenter;
  private Binding<ToastUtil> toastUtil;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<MetricsLogger> metricsLogger;

  public UserListItemViewBinder$$InjectAdapter() {
    super("me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", "members/me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", true, UserListItemViewBinder.class);
  }

  /**
   * Keys are fully qualified type names. The nested Presenter types use a '$', which matches their
   * binary class names.
   */
  @Override public void attach(Linker linker) {
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", UserListItemViewBinder.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", UserListItemViewBinder.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", UserListItemViewBinder.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", UserListItemViewBinder.class, getClass().getClassLoader());
    followFlowScreenPresenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", UserListItemViewBinder.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", UserListItemViewBinder.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", UserListItemViewBinder.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", UserListItemViewBinder.class, getClass().getClassLoader());
  }

  /**
   * Only getBindings is filled. Every dependency is used for construction and none for member
   * injection, so injectMembersBindings is left untouched.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoImageLoader);
    getBindings.add(dataManager);
    getBindings.add(meUser);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(followFlowScreenPresenter);
    getBindings.add(toastUtil);
    getBindings.add(keyboardUtils);
    getBindings.add(metricsLogger);
  }

  /**
   * Arguments go in the constructor's parameter order. Adding or reordering a constructor
   * dependency needs the same change in attach, getDependencies and here.
   */
  @Override public UserListItemViewBinder get() {
    UserListItemViewBinder result = new UserListItemViewBinder(tacoImageLoader.get(), dataManager.get(), meUser.get(), mainFlowScreenPresenter.get(), followFlowScreenPresenter.get(), toastUtil.get(), keyboardUtils.get(), metricsLogger.get());
    return result;
  }
}
