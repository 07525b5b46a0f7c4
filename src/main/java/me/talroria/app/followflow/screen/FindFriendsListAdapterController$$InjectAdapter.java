/*
 * Supplies FindFriendsListAdapterController instances to a Dagger object graph. attach resolves
 * the three constructor dependencies by their type keys through the Linker, and getDependencies
 * reports them so the graph can check and link them. get then builds a controller from their
 * current values, so attach must run before get, because the three fields stay null until then.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

/**
 * A binding for {@link FindFriendsListAdapterController}.
 */
public final class FindFriendsListAdapterController$$InjectAdapter extends Binding<FindFriendsListAdapterController> implements Provider<FindFriendsListAdapterController> {
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<UserListItemViewBinder> userListItemViewBinder;

  public FindFriendsListAdapterController$$InjectAdapter() {
     // The false flag marks the binding as not a singleton, so each get call constructs a fresh
     // controller rather than reusing one.
     super("me.talroria.app.followflow.screen.FindFriendsListAdapterController", "members/me.talroria.app.followflow.screen.FindFriendsListAdapterController", false, FindFriendsListAdapterController.class);
   }

  @Override public void attach(Linker linker) {
     dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FindFriendsListAdapterController.class, getClass().getClassLoader());
     toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FindFriendsListAdapterController.class, getClass().getClassLoader());
     userListItemViewBinder = (Binding<UserListItemViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", FindFriendsListAdapterController.class, getClass().getClassLoader());
   }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
     // Only the get-bindings set is filled because the controller takes everything through its
     // constructor; injectMembersBindings is left empty.
     getBindings.add(dataManager);
     getBindings.add(toastUtil);
     getBindings.add(userListItemViewBinder);
   }

  @Override public FindFriendsListAdapterController get() {
    FindFriendsListAdapterController result = new FindFriendsListAdapterController(dataManager.get(), toastUtil.get(), userListItemViewBinder.get());
    return result;
  }

}
