/*
 * Lets Dagger create and inject GoodByeBetaScreen.Presenter. attach looks up the members binding
 * for ViewPresenter, and getDependencies reports it as a member-injection need. get calls the
 * no-argument constructor and then injects inherited members through that binding. attach has to
 * run first, because supertype is null until the linker sets it.
 */
package me.talroria.app.mainflow.screen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class GoodByeBetaScreen$Presenter$$InjectAdapter extends Binding<GoodByeBetaScreen.Presenter> implements MembersInjector<GoodByeBetaScreen.Presenter>, Provider<GoodByeBetaScreen.Presenter> {
  private Binding<ViewPresenter> supertype;

  public GoodByeBetaScreen$Presenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.GoodByeBetaScreen$Presenter", "members/me.talroria.app.mainflow.screen.GoodByeBetaScreen$Presenter", true, GoodByeBetaScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<ViewPresenter>)linker.requestBinding("members/mortar.ViewPresenter", GoodByeBetaScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public GoodByeBetaScreen.Presenter get() {
    GoodByeBetaScreen.Presenter result = new GoodByeBetaScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoodByeBetaScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
