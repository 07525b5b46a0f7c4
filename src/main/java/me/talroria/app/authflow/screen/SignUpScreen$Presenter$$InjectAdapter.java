/*
 * Builds SignUpScreen.Presenter for the dependency graph. attach resolves a binding for each of
 * the eight constructor arguments, plus the members binding of mortar.ViewPresenter.
 * getDependencies reports these bindings so the graph can check and link them. get constructs the
 * presenter from them and then injects ViewPresenter's members. attach must run before get or
 * injectMembers, since both read the fields it fills.
 */
package me.talroria.app.authflow.screen;

import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.state.SignUpState;

import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.ViewPresenter;

public final class SignUpScreen$Presenter$$InjectAdapter extends Binding<SignUpScreen.Presenter> implements Provider<SignUpScreen.Presenter>, MembersInjector<SignUpScreen.Presenter> {
  private Binding<DataManager> dataManager;
  private Binding<TopFlowScreen.Presenter> topFlowScreenPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<Resources> resources;
  private Binding<SignUpState> signUpState;
  private Binding<ToastUtil> toastUtil;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<MetricsLogger> metricsLogger;
  /**
   * Members binding for the ViewPresenter superclass; it is only used to inject fields into a
   * presenter, never to construct one.
   */
  private Binding<ViewPresenter> supertype;

  public SignUpScreen$Presenter$$InjectAdapter() {
    // The true argument makes this a singleton binding, in line with @Singleton on the class; the
    // members key lets the graph also inject an instance it did not build.
    super("me.talroria.app.authflow.screen.SignUpScreen$Presenter", "members/me.talroria.app.authflow.screen.SignUpScreen$Presenter", true, SignUpScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", SignUpScreen.Presenter.class, getClass().getClassLoader());
    topFlowScreenPresenter = (Binding<TopFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", SignUpScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", SignUpScreen.Presenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SignUpScreen.Presenter.class, getClass().getClassLoader());
    signUpState = (Binding<SignUpState>) linker.requestBinding("co.renmenex.taco.state.SignUpState", SignUpScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", SignUpScreen.Presenter.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", SignUpScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", SignUpScreen.Presenter.class, getClass().getClassLoader());
    // The false flag lets this request succeed even when ViewPresenter declares no injectable
    // members of its own.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", SignUpScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go into getBindings and the superclass members go into
   * injectMembersBindings, so the graph can tell what is needed to create a presenter from what is
   * needed to fill one.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dataManager);
    getBindings.add(topFlowScreenPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(resources);
    getBindings.add(signUpState);
    getBindings.add(toastUtil);
    getBindings.add(keyboardUtils);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override public SignUpScreen.Presenter get() {
    // Argument positions follow the Presenter constructor's parameter list, so a change to that
    // list needs the same change here.
    SignUpScreen.Presenter result = new SignUpScreen.Presenter(dataManager.get(), topFlowScreenPresenter.get(), actionBarHelper.get(), resources.get(), signUpState.get(), toastUtil.get(), keyboardUtils.get(), metricsLogger.get());
    // Members are injected after construction, so a presenter built here gets the same superclass
    // injection as one passed to injectMembers directly.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SignUpScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
