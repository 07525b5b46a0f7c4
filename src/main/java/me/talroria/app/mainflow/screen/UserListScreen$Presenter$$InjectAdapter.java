/*
 * Builds UserListScreen.Presenter for the Dagger graph. attach must run first: it asks the linker
 * for bindings of the six constructor arguments and for the members binding of
 * mortar.ViewPresenter, and stores each in a field that stays null until then. getDependencies
 * reports the six as construction dependencies and the superclass binding as a member dependency,
 * so the graph links all of them. get() then builds the presenter from the six bindings and hands
 * it to injectMembers, which only forwards to the superclass binding because the shown Presenter
 * declares no injected fields.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.state.UserListState;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.screen.helpers.LoadMoreItemController;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

/**
 * A binding for {@code me.talroria.app.mainflow.screen.UserListScreen$Presenter}.
 */
public final class UserListScreen$Presenter$$InjectAdapter extends Binding<me.talroria.app.mainflow.screen.UserListScreen.Presenter> implements Provider<me.talroria.app.mainflow.screen.UserListScreen.Presenter>, MembersInjector<me.talroria.app.mainflow.screen.UserListScreen.Presenter> {
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<UserListState> userListState;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<UserListItemViewBinder> userListItemViewBinder;
  private Binding<LoadMoreItemController> loadMoreItemController;
  private Binding<mortar.ViewPresenter> supertype;

  public UserListScreen$Presenter$$InjectAdapter() {
    // The arguments are the key for get(), the key for member injection, true so the graph keeps a
    // single presenter, matching @Singleton on Presenter, and the class that owns the binding.
    super("me.talroria.app.mainflow.screen.UserListScreen$Presenter", "members/me.talroria.app.mainflow.screen.UserListScreen$Presenter", true, me.talroria.app.mainflow.screen.UserListScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names Presenter as the class that needs the binding, so a missing binding is
    // reported against it.
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    // This key is met by the provides binding of UserListScreen.Module, so the presenter receives
    // the screen's own state object.
    userListState = (Binding<UserListState>) linker.requestBinding("co.renmenex.taco.state.UserListState", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    userListItemViewBinder = (Binding<UserListItemViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    loadMoreItemController = (Binding<LoadMoreItemController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.LoadMoreItemController", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader());
    // The extra flags say the superclass need not have injectable members and is treated as
    // library code, so an empty ViewPresenter binding does not fail validation.
    supertype = (Binding<mortar.ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", me.talroria.app.mainflow.screen.UserListScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(userListState);
    getBindings.add(actionBarHelper);
    getBindings.add(userListItemViewBinder);
    getBindings.add(loadMoreItemController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public me.talroria.app.mainflow.screen.UserListScreen.Presenter get() {
    // Arguments follow the parameter order of the Presenter constructor, so any change to that
    // constructor must be mirrored here.
    me.talroria.app.mainflow.screen.UserListScreen.Presenter result = new me.talroria.app.mainflow.screen.UserListScreen.Presenter(dataManager.get(), toastUtil.get(), userListState.get(), actionBarHelper.get(), userListItemViewBinder.get(), loadMoreItemController.get());
    // Members are injected after construction, so the superclass fields are filled before the
    // presenter is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(me.talroria.app.mainflow.screen.UserListScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
