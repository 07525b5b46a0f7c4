/*
 * Builds ProfileScreen.Presenter instances for the dependency graph. attach must run first: it
 * looks up one binding per constructor argument, plus a members binding for the ViewPresenter
 * superclass, and stores them in the fields. getDependencies then reports the seven constructor
 * bindings and the superclass binding in separate sets. get() pulls a value from each binding in
 * constructor order, constructs the presenter and finishes by injecting inherited members.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.UserId;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;

import mortar.ViewPresenter;

/**
 * A binding for {@code me.talroria.app.mainflow.screen.ProfileScreen$Presenter}.
 *
 * Dependencies of public constructor: {@code [ @Inject() me.talroria.app.mainflow.screen.ProfileScreen$Presenter(co.renmenex.taco.data.DataManager, me.talroria.app.appwide.ActionBarHelper, com.seltefen.urchin.util.ToastUtil, me.talroria.app.mainflow.screen.helpers.ProfileListController, co.renmenex.taco.model.UserId, co.renmenex.taco.model.PostId, com.seltefen.urchin.util.metrics.MetricsLogger) ]}
 */
public final class ProfileScreen$Presenter$$InjectAdapter extends Binding<ProfileScreen.Presenter> implements Provider<ProfileScreen.Presenter>, MembersInjector<ProfileScreen.Presenter> {
  /**
   * All eight fields stay null until attach runs; get(), getDependencies and injectMembers read
   * them without checks.
   */
  private Binding<DataManager> dataManager;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ToastUtil> toastUtil;
  private Binding<ProfileListController> profileListController;
  private Binding<UserId> userId;
  private Binding<PostId> bioPostId;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public ProfileScreen$Presenter$$InjectAdapter() {
    // The plain key and the members/ key name the same class; the true flag marks the binding as a
    // singleton, matching the @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.ProfileScreen$Presenter", "members/me.talroria.app.mainflow.screen.ProfileScreen$Presenter", true, ProfileScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ProfileScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", ProfileScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", ProfileScreen.Presenter.class, getClass().getClassLoader());
    profileListController = (Binding<ProfileListController>) linker.requestBinding("me.talroria.app.mainflow.screen.helpers.ProfileListController", ProfileScreen.Presenter.class, getClass().getClassLoader());
    // These string keys match the ones ProfileScreen's module adapter contributes, so the
    // presenter receives the screen's own UserId and PostId.
    userId = (Binding<UserId>) linker.requestBinding("co.renmenex.taco.model.UserId", ProfileScreen.Presenter.class, getClass().getClassLoader());
    bioPostId = (Binding<PostId>) linker.requestBinding("co.renmenex.taco.model.PostId", ProfileScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", ProfileScreen.Presenter.class, getClass().getClassLoader());
    // Uses the members/ key with two extra flags instead of a provide key, because only the
    // superclass's injectable fields are wanted here, not a ViewPresenter instance.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ProfileScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings and the superclass binding into
    // injectMembersBindings, so the linker can tell what creation needs from what
    // post-construction injection needs.
    getBindings.add(dataManager);
    getBindings.add(actionBarHelper);
    getBindings.add(toastUtil);
    getBindings.add(profileListController);
    getBindings.add(userId);
    getBindings.add(bioPostId);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code me.talroria.app.mainflow.screen.ProfileScreen$Presenter}.
   */
  @Override public ProfileScreen.Presenter get() {
    // Argument order follows the Presenter constructor; bioPostId.get() yields null when the
    // screen has no bio post.
    ProfileScreen.Presenter result = new ProfileScreen.Presenter(dataManager.get(), actionBarHelper.get(), toastUtil.get(), profileListController.get(), userId.get(), bioPostId.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members inherited from {@code mortar.ViewPresenter}
   * into the given instance.
   */
  @Override public void injectMembers(ProfileScreen.Presenter object) {
    // Only inherited fields are injected; the presenter's own state arrives through the
    // constructor in get().
    supertype.injectMembers(object);
  }
}
