/*
 * Fills a ProfileView's presenter field and then runs the members injection of its
 * CustomFrameLayout superclass, so the view's own and inherited injectable fields are both set.
 * attach must run first, since both bindings stay null until it looks them up from the linker.
 * getDependencies reports both bindings so the graph links them before use.
 */
package me.talroria.app.mainflow.view;

import co.renmenex.widget.CustomFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.ProfileScreen;

public final class ProfileView$$InjectAdapter extends Binding<ProfileView>
    implements MembersInjector<ProfileView> {
  private Binding<ProfileScreen.Presenter> presenter;
  private Binding<CustomFrameLayout> supertype;

  public ProfileView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.ProfileView", false, ProfileView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<ProfileScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.ProfileScreen$Presenter", ProfileView.class, getClass().getClassLoader());
    // The last two arguments let this binding resolve even if CustomFrameLayout declares no
    // injectable members of its own.
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", ProfileView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ProfileView object) {
     object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
