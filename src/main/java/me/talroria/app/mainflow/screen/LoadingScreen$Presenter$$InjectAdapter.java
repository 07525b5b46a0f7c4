/*
 * Lets Dagger build LoadingScreen.Presenter through its @Inject constructor. attach looks up
 * bindings for the three named Strings, the DataManager, MainFlowScreen's presenter and
 * ViewPresenter's members. getDependencies reports the first five as constructor needs and the
 * last as a member-injection need. get reads each binding and constructs the presenter. attach
 * must run first, because every field is null until then.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class LoadingScreen$Presenter$$InjectAdapter extends Binding<LoadingScreen.Presenter> implements MembersInjector<LoadingScreen.Presenter>, Provider<LoadingScreen.Presenter> {
  private Binding<String> postHash;
  private Binding<String> userHash;
  private Binding<String> displayName;
  private Binding<DataManager> data;
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<ViewPresenter> supertype;

  public LoadingScreen$Presenter$$InjectAdapter() {
    super("me.talroria.app.mainflow.screen.LoadingScreen$Presenter", "members/me.talroria.app.mainflow.screen.LoadingScreen$Presenter", true, LoadingScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // These three named keys resolve to the providers that LoadingScreen.Module registers.
    postHash = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=postHash)/java.lang.String", LoadingScreen.Presenter.class, getClass().getClassLoader());
    userHash = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=userHash)/java.lang.String", LoadingScreen.Presenter.class, getClass().getClassLoader());
    displayName = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=displayName)/java.lang.String", LoadingScreen.Presenter.class, getClass().getClassLoader());
    data = (Binding<DataManager>)linker.requestBinding("co.renmenex.taco.data.DataManager", LoadingScreen.Presenter.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>)linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", LoadingScreen.Presenter.class, getClass().getClassLoader());
    // Unlike the constructor bindings, this request passes mustHaveInjections false and library
    // true, so ViewPresenter is accepted even when it has no injectable members.
    supertype = (Binding<ViewPresenter>)linker.requestBinding("members/mortar.ViewPresenter", LoadingScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(postHash);
    getBindings.add(userHash);
    getBindings.add(displayName);
    getBindings.add(data);
    getBindings.add(mainFlowPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadingScreen.Presenter get() {
    // The argument order must follow the constructor's parameters: postHash, userHash,
    // displayName, data, mainFlowPresenter. The three named Strings may be null.
    LoadingScreen.Presenter result = new LoadingScreen.Presenter(postHash.get(), userHash.get(), displayName.get(), data.get(), mainFlowPresenter.get());
    // Member injection runs after construction, so inherited fields are set only once the
    // constructor has returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadingScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
