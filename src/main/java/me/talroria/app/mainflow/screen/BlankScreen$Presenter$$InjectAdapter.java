/*
 * Lets Dagger create and inject BlankScreen.Presenter. attach resolves the members binding for
 * ViewPresenter, getDependencies reports that binding for graph validation, and get builds a
 * presenter with the no-argument constructor before injecting inherited members. attach must run
 * before get or injectMembers, since supertype stays null until the linker has filled it.
 */
package me.talroria.app.mainflow.screen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class BlankScreen$Presenter$$InjectAdapter extends Binding<BlankScreen.Presenter> implements MembersInjector<BlankScreen.Presenter>, Provider<BlankScreen.Presenter> {
  private Binding<ViewPresenter> supertype;

  public BlankScreen$Presenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.BlankScreen$Presenter", "members/me.talroria.app.mainflow.screen.BlankScreen$Presenter", true, BlankScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<ViewPresenter>)linker.requestBinding("members/mortar.ViewPresenter", BlankScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public BlankScreen.Presenter get() {
    BlankScreen.Presenter result = new BlankScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BlankScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
