/*
 * Builds FindFriendsSearchController objects for Dagger's object graph by looking up bindings for
 * its three constructor dependencies and calling the constructor with their values. attach must
 * run before get, because get reads the fields that attach fills. getDependencies reports the same
 * three bindings so the graph can check them. No members injection follows; the instance comes
 * only from the constructor.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FindFriendsSearchController$$InjectAdapter extends Binding<FindFriendsSearchController> implements Provider<FindFriendsSearchController> {
  private Binding<DataManager> dataManager;
  private Binding<FindFriendsListAdapterController> findFriendsListAdapterController;
  private Binding<ToastUtil> toastUtil;

  public FindFriendsSearchController$$InjectAdapter() {
    // Passes the provide key, the members key (with its "members/" prefix), false for a
    // non-singleton binding and the requiring class, so each get builds a new controller.
    super("me.talroria.app.followflow.screen.FindFriendsSearchController", "members/me.talroria.app.followflow.screen.FindFriendsSearchController", false, FindFriendsSearchController.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its fully qualified type name, with the controller class
    // named as the requester for error reporting.
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FindFriendsSearchController.class, getClass().getClassLoader());
    findFriendsListAdapterController = (Binding<FindFriendsListAdapterController>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsListAdapterController", FindFriendsSearchController.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FindFriendsSearchController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dataManager);
    getBindings.add(findFriendsListAdapterController);
    getBindings.add(toastUtil);
  }

  @Override
  public FindFriendsSearchController get() {
    // Argument order must match the @Inject constructor: data manager, list adapter controller,
    // toast helper.
    FindFriendsSearchController result = new FindFriendsSearchController(dataManager.get(), findFriendsListAdapterController.get(), toastUtil.get());
    return result;
  }
}
