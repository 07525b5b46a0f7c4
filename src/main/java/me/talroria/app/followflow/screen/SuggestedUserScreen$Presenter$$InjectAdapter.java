/*
 * Builds SuggestedUserScreen.Presenter instances for Dagger through constructor injection. attach
 * looks up one binding per constructor argument, plus a members binding for the ViewPresenter
 * superclass, and getDependencies reports them so the linker can resolve them. get then calls the
 * constructor with each resolved value and runs superclass member injection on the new object.
 * attach must run before get or injectMembers, because both read the fields it fills.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

import mortar.ViewPresenter;

public final class SuggestedUserScreen$Presenter$$InjectAdapter extends Binding<SuggestedUserScreen.Presenter> implements Provider<SuggestedUserScreen.Presenter>, MembersInjector<SuggestedUserScreen.Presenter> {
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<UserListItemViewBinder> userListItemViewBinder;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<BooleanLocalSetting> wasSuggestedUserListShow;
  private Binding<FollowFlowScreen.Presenter> presenter;
  private Binding<ViewPresenter> supertype;

  public SuggestedUserScreen$Presenter$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The true flag marks the binding as a singleton, which matches the @Singleton on Presenter.
    super("me.talroria.app.followflow.screen.SuggestedUserScreen$Presenter", "members/me.talroria.app.followflow.screen.SuggestedUserScreen$Presenter", true, SuggestedUserScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    userListItemViewBinder = (Binding<UserListItemViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.UserListItemViewBinder", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    // The key carries the WasSuggestedUserListShow qualifier as a prefix, so this resolves the
    // qualified BooleanLocalSetting, not an unqualified one.
    wasSuggestedUserListShow = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.WasSuggestedUserListShow()/co.renmenex.taco.settings.BooleanLocalSetting", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    presenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", SuggestedUserScreen.Presenter.class, getClass().getClassLoader());
    // The two flags let this superclass members binding resolve even when ViewPresenter has no
    // injectable members of its own.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", SuggestedUserScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go in getBindings because get needs their instances. The superclass goes
   * in injectMembersBindings because only its fields are injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(userListItemViewBinder);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(wasSuggestedUserListShow);
    getBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SuggestedUserScreen.Presenter get() {
    // Argument order must match the @Inject constructor: helper, binder, data manager, toast util,
    // setting, then the parent presenter.
    SuggestedUserScreen.Presenter result = new SuggestedUserScreen.Presenter(actionBarHelper.get(), userListItemViewBinder.get(), dataManager.get(), toastUtil.get(), wasSuggestedUserListShow.get(), presenter.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedUserScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
