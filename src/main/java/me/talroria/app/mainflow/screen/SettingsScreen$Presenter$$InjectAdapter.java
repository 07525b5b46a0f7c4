/*
 * Builds SettingsScreen.Presenter instances for the Dagger 1 object graph without reflection. The
 * linker first calls attach, which looks up one binding for each constructor argument plus a
 * members binding for the ViewPresenter supertype. getDependencies then reports those bindings so
 * the graph can be checked and linked. Once linking is done, get resolves every argument binding
 * in the constructor's parameter order, constructs the presenter and runs the supertype's member
 * injection. attach must run before get or injectMembers, because every binding field stays null
 * until it does.
 */
package me.talroria.app.mainflow.screen;

import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.User;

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

/**
 * A binding of members/injects of a class and the class' supertypes.
 */
public final class SettingsScreen$Presenter$$InjectAdapter extends Binding<SettingsScreen.Presenter> implements Provider<SettingsScreen.Presenter>, MembersInjector<SettingsScreen.Presenter> {
  /**
   * Each of these fields holds the binding for one constructor parameter and is filled only by
   * attach. They are declared in the same order in which get passes them to the Presenter
   * constructor.
   */
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<TopFlowScreen.Presenter> topFlowScreenPresenter;
  private Binding<User> meUser;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<Resources> resources;
  private Binding<MetricsLogger> metricsLogger;
  /**
   * A members-only binding for the ViewPresenter superclass. It is used to inject fields inherited
   * from ViewPresenter and never to construct an object.
   */
  private Binding<ViewPresenter> supertype;

  public SettingsScreen$Presenter$$InjectAdapter() {
    // Registers the plain key used for provisioning and the members/-prefixed key used for member
    // injection. The true flag marks the binding as a singleton, which matches the @Singleton
    // annotation on Presenter.
    super("me.talroria.app.mainflow.screen.SettingsScreen$Presenter", "members/me.talroria.app.mainflow.screen.SettingsScreen$Presenter", true, me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified class names, with $ separating nested classes. Presenter.class is
    // passed as the requester, so a binding that cannot be found is reported against this
    // presenter.
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    topFlowScreenPresenter = (Binding<TopFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader());
    // Requested with a members/ key, so this binding only supplies field injection for
    // ViewPresenter and never hands out an instance.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", me.talroria.app.mainflow.screen.SettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect bindings model the dependency graph for this
   * binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The nine constructor arguments go into getBindings because each of them must be provided.
    // The supertype goes only into injectMembersBindings, since it is injected and never
    // constructed.
    getBindings.add(actionBarHelper);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(topFlowScreenPresenter);
    getBindings.add(meUser);
    getBindings.add(keyboardUtils);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(resources);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code me.talroria.app.mainflow.screen.SettingsScreen.Presenter}.
   */
  @Override
  public me.talroria.app.mainflow.screen.SettingsScreen.Presenter get() {
    // Arguments are resolved in the exact order of the Presenter constructor's parameters. Every
    // parameter has a distinct type, so a mismatched order fails to compile rather than passing a
    // wrong value.
    me.talroria.app.mainflow.screen.SettingsScreen.Presenter result = new me.talroria.app.mainflow.screen.SettingsScreen.Presenter(actionBarHelper.get(), mainFlowScreenPresenter.get(), topFlowScreenPresenter.get(), meUser.get(), keyboardUtils.get(), dataManager.get(), toastUtil.get(), resources.get(), metricsLogger.get());
    // Member injection runs after construction, so inherited fields are set before the caller
    // receives the presenter.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members inherited from the supertype into the given instance.
   */
  @Override
  public void injectMembers(me.talroria.app.mainflow.screen.SettingsScreen.Presenter object) {
    // Presenter declares no injectable fields of its own, so only the supertype's members are
    // injected.
    supertype.injectMembers(object);
  }

}
