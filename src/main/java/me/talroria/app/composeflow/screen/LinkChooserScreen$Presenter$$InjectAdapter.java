/*
 * Supplies LinkChooserScreen.Presenter instances to the Dagger 1 graph as a singleton binding.
 * attach looks up bindings for the presenter's constructor dependencies and a library members
 * binding for mortar's ViewPresenter, and getDependencies reports them for linking. get builds the
 * presenter from those bindings and then runs member injection, which only delegates to the
 * superclass binding. attach must run before get or injectMembers, since both read the fields it
 * sets.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;

import mortar.ViewPresenter;

/**
 * A {@code Binding<LinkChooserScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link LinkChooserScreen.Presenter#Presenter(me.talroria.app.composeflow.screen.ComposeFlowScreen.Presenter, com.seltefen.urchin.util.ToastUtil, me.talroria.app.appwide.ComposeState, me.talroria.app.appwide.ActionBarHelper, co.renmenex.taco.data.DataManager)}.</li>
 * <li>Injecting the superclass's injectable members.</li>
 * </ul>
 */
public final class LinkChooserScreen$Presenter$$InjectAdapter extends Binding<LinkChooserScreen.Presenter> implements Provider<LinkChooserScreen.Presenter>, MembersInjector<LinkChooserScreen.Presenter> {
  /**
   * Null until attach runs; get reads each of these.
   */
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<ToastUtil> toastUtil;
  private Binding<ComposeState> composeState;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<DataManager> dataManager;
  /**
   * Members binding for the superclass, used only by injectMembers.
   */
  private Binding<ViewPresenter> supertype;

  public LinkChooserScreen$Presenter$$InjectAdapter() {
    // The third argument, true, makes this a singleton binding; the last names the presenter class
    // as the requester.
    super("me.talroria.app.composeflow.screen.LinkChooserScreen$Presenter", "members/me.talroria.app.composeflow.screen.LinkChooserScreen$Presenter", true, LinkChooserScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified names, with the nested ComposeFlowScreen presenter written in its
    // binary form using a dollar sign.
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", LinkChooserScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", LinkChooserScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", LinkChooserScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", LinkChooserScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", LinkChooserScreen.Presenter.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let a superclass with no injected members link
    // without error.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", LinkChooserScreen.Presenter.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass into injectMembersBindings.
    getBindings.add(composeFlowPresenter);
    getBindings.add(toastUtil);
    getBindings.add(composeState);
    getBindings.add(actionBarHelper);
    getBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LinkChooserScreen.Presenter get() {
    // Arguments match the Presenter constructor's parameter order, which is not the same as the
    // field order used for other presenters.
    LinkChooserScreen.Presenter result = new LinkChooserScreen.Presenter(composeFlowPresenter.get(), toastUtil.get(), composeState.get(), actionBarHelper.get(), dataManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LinkChooserScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
