/*
 * Builds ComposeScreen.Presenter for Dagger 1's object graph through constructor injection, then
 * runs member injection for its ViewPresenter supertype. The linker first calls attach, which
 * looks up one binding per constructor argument by key string, plus a members binding for
 * mortar.ViewPresenter. getDependencies then reports those bindings so the graph can validate and
 * link them. get resolves each binding and calls the thirteen-argument constructor. The binding
 * fields are shared across these steps, so calling get before attach would dereference null
 * fields.
 */
package me.talroria.app.composeflow.screen;

import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.Superlative;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;

import mortar.ViewPresenter;

public final class ComposeScreen$Presenter$$InjectAdapter extends Binding<ComposeScreen.Presenter> implements Provider<ComposeScreen.Presenter>, MembersInjector<ComposeScreen.Presenter> {
  private Binding<ComposeState> composeState;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<ComposeFlowState> composeFlowState;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ComposeFlowStateHelper> composeFlowStateHelper;
  private Binding<ImageResultState> imageResultState;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<DataManager> dataManager;
  private Binding<TacoImageLoader> imageLoader;
  private Binding<ToastUtil> toastUtil;
  private Binding<ComposeFlowScreen.Presenter> composeFlowScreenPresenter;
  private Binding<List<Superlative>> superlativeList;
  private Binding<Point> displayPoint;
  /**
   * Used only for member injection after construction, never as a constructor argument.
   */
  private Binding<ViewPresenter> supertype;

  public ComposeScreen$Presenter$$InjectAdapter() {
    // The first key is for provision and the second for member injection; the true flag marks the
    // binding as a singleton, matching @Singleton on the Presenter.
    super("me.talroria.app.composeflow.screen.ComposeScreen$Presenter", "members/me.talroria.app.composeflow.screen.ComposeScreen$Presenter", true, ComposeScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", ComposeScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", ComposeScreen.Presenter.class, getClass().getClassLoader());
    composeFlowState = (Binding<ComposeFlowState>) linker.requestBinding("me.talroria.app.appwide.ComposeFlowState", ComposeScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", ComposeScreen.Presenter.class, getClass().getClassLoader());
    composeFlowStateHelper = (Binding<ComposeFlowStateHelper>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowStateHelper", ComposeScreen.Presenter.class, getClass().getClassLoader());
    imageResultState = (Binding<ImageResultState>) linker.requestBinding("co.renmenex.taco.model.ImageResultState", ComposeScreen.Presenter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", ComposeScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ComposeScreen.Presenter.class, getClass().getClassLoader());
    imageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ComposeScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", ComposeScreen.Presenter.class, getClass().getClassLoader());
    composeFlowScreenPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", ComposeScreen.Presenter.class, getClass().getClassLoader());
    // This key must equal the one ComposeScreen's module adapter contributes; through it the
    // presenter receives the superlative list chosen for the current compose mode.
    superlativeList = (Binding<List<Superlative>>) linker.requestBinding("java.util.List<co.renmenex.taco.model.Superlative>", ComposeScreen.Presenter.class, getClass().getClassLoader());
    displayPoint = (Binding<Point>) linker.requestBinding("android.graphics.Point", ComposeScreen.Presenter.class, getClass().getClassLoader());
    // The trailing flags request a members binding that need not have injectable members and that
    // is marked as library, unlike the plain requests above.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ComposeScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor dependencies go into getBindings and the supertype into injectMembersBindings, so
   * the graph can tell provision apart from member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(composeState);
    getBindings.add(actionBarOwner);
    getBindings.add(composeFlowState);
    getBindings.add(actionBarHelper);
    getBindings.add(composeFlowStateHelper);
    getBindings.add(imageResultState);
    getBindings.add(schedulerUtil);
    getBindings.add(dataManager);
    getBindings.add(imageLoader);
    getBindings.add(toastUtil);
    getBindings.add(composeFlowScreenPresenter);
    getBindings.add(superlativeList);
    getBindings.add(displayPoint);
    injectMembersBindings.add(supertype);
  }

  @Override public ComposeScreen.Presenter get() {
    // Arguments must follow the constructor's parameter order exactly: a reordering here would
    // still compile wherever two adjacent parameters share a type, but none do, so a mismatch
    // fails at compile time.
    ComposeScreen.Presenter result = new ComposeScreen.Presenter(composeState.get(), actionBarOwner.get(), composeFlowState.get(), actionBarHelper.get(), composeFlowStateHelper.get(), imageResultState.get(), schedulerUtil.get(), dataManager.get(), imageLoader.get(), toastUtil.get(), composeFlowScreenPresenter.get(), superlativeList.get(), displayPoint.get());
    // Member injection runs after construction so the ViewPresenter fields are set before the
    // instance leaves get.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ComposeScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
