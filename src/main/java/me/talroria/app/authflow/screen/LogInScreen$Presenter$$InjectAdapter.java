/*
 * Tells Dagger how to build LogInScreen.Presenter. attach resolves six constructor dependencies,
 * including both the top-level and auth-flow presenters and a qualified boolean setting, plus a
 * members binding for ViewPresenter. getDependencies reports them so the graph can link them. get
 * creates the presenter with their values and then injects superclass members. attach has to run
 * first, since get and injectMembers read the fields it fills in.
 */
package me.talroria.app.authflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.ViewPresenter;

/**
 * A {@code Binding<Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * 
 * - Injecting the {@link ViewPresenter ViewPresenter}'s members.
 * - Being a {@link Provider} for Presenter instances.
 * 
 */
public final class LogInScreen$Presenter$$InjectAdapter extends Binding<LogInScreen.Presenter> implements Provider<LogInScreen.Presenter>, MembersInjector<LogInScreen.Presenter> {
  /**
   * Each Binding field is null until attach runs. get reads them in the order of the Presenter
   * constructor parameters.
   */
  private Binding<DataManager> dataManager;
  /**
   * Two presenter bindings are kept because log-in navigates at two levels: it replaces on the
   * top-level flow and pushes within the auth flow.
   */
  private Binding<TopFlowScreen.Presenter> topFlowScreenPresenter;
  private Binding<AuthFlowScreen.Presenter> authFlowScreenPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ToastUtil> toastUtil;
  /**
   * The setting is requested under the ProfileCreated qualifier, not by its plain type.
   */
  private Binding<BooleanLocalSetting> profileCreated;
  private Binding<ViewPresenter> supertype;
  
  public LogInScreen$Presenter$$InjectAdapter() {
    super("me.talroria.app.authflow.screen.LogInScreen$Presenter", "members/me.talroria.app.authflow.screen.LogInScreen$Presenter", true, me.talroria.app.authflow.screen.LogInScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    topFlowScreenPresenter = (Binding<TopFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    authFlowScreenPresenter = (Binding<AuthFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    // The key is the qualifier annotation, then '/', then the type. Only a binding provided with
    // @ProfileCreated matches it; an unqualified BooleanLocalSetting would not.
    profileCreated = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.ProfileCreated()/co.renmenex.taco.settings.BooleanLocalSetting", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader());
    // A members key requests field injection into an existing instance, so ViewPresenter is never
    // constructed.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", me.talroria.app.authflow.screen.LogInScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass members binding into
    // injectMembersBindings, so each is linked for the use it serves.
    getBindings.add(dataManager);
    getBindings.add(topFlowScreenPresenter);
    getBindings.add(authFlowScreenPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(toastUtil);
    getBindings.add(profileCreated);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LogInScreen.Presenter get() {
    // The six argument types are all distinct, so any order that differs from the constructor's
    // fails to compile instead of passing the wrong value.
    me.talroria.app.authflow.screen.LogInScreen.Presenter result = new me.talroria.app.authflow.screen.LogInScreen.Presenter(dataManager.get(), topFlowScreenPresenter.get(), authFlowScreenPresenter.get(), actionBarHelper.get(), toastUtil.get(), profileCreated.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(me.talroria.app.authflow.screen.LogInScreen.Presenter object) {
    // Presenter declares no injected fields of its own, so only the superclass members are
    // injected.
    supertype.injectMembers(object);
  }

}
