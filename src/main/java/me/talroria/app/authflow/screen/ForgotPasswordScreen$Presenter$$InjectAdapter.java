/*
 * Tells Dagger how to build ForgotPasswordScreen.Presenter. attach resolves six constructor
 * dependencies plus a members binding for ViewPresenter. getDependencies reports them so the graph
 * links them. get passes their values to the constructor and then injects superclass members. One
 * dependency is the singleton AuthFlowScreen.Presenter, so this presenter navigates on the same
 * auth flow as its sibling screens. All fields stay null until attach has run.
 */
package me.talroria.app.authflow.screen;

import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;

import mortar.ViewPresenter;

/**
 * A {@code Binding<Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * 
 * - Injecting the {@link ViewPresenter ViewPresenter}'s members.
 * - Being a {@link Provider} for Presenter instances.
 * 
 */
public final class ForgotPasswordScreen$Presenter$$InjectAdapter extends Binding<ForgotPasswordScreen.Presenter> implements Provider<ForgotPasswordScreen.Presenter>, MembersInjector<ForgotPasswordScreen.Presenter> {
  /**
   * Each Binding field below is filled by attach and read in get in constructor-parameter order.
   */
  private Binding<DataManager> dataManager;
  private Binding<AuthFlowScreen.Presenter> authFlowScreenPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<Resources> resources;
  private Binding<ToastUtil> toastUtil;
  private Binding<KeyboardUtils> keyboardUtils;
  /**
   * Members binding for the ViewPresenter superclass. It is used only for field injection, never
   * to create objects.
   */
  private Binding<ViewPresenter> supertype;
  
  public ForgotPasswordScreen$Presenter$$InjectAdapter() {
    super("me.talroria.app.authflow.screen.ForgotPasswordScreen$Presenter", "members/me.talroria.app.authflow.screen.ForgotPasswordScreen$Presenter", true, me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    // The key uses the '$' binary name, so it must equal the provide key in AuthFlowScreen's
    // presenter adapter. Because that binding is a singleton, this screen and the log-in screen
    // share one auth presenter.
    authFlowScreenPresenter = (Binding<AuthFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader());
    // The members key requests injection into an existing object, so ViewPresenter itself is never
    // instantiated here.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass members binding goes into
    // injectMembersBindings, which separates what get needs from what injectMembers needs.
    getBindings.add(dataManager);
    getBindings.add(authFlowScreenPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(resources);
    getBindings.add(toastUtil);
    getBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ForgotPasswordScreen.Presenter get() {
    // All six parameter types are distinct, so an argument order that disagrees with the
    // constructor fails to compile instead of silently swapping values.
    me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter result = new me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter(dataManager.get(), authFlowScreenPresenter.get(), actionBarHelper.get(), resources.get(), toastUtil.get(), keyboardUtils.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(me.talroria.app.authflow.screen.ForgotPasswordScreen.Presenter object) {
    // Presenter declares no injected fields, so only the superclass members are injected.
    supertype.injectMembers(object);
  }

}
