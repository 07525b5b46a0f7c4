/*
 * Dagger members-injection binding for SuggestedUserView that sets the view's presenter field and
 * then passes the object to the CustomLinearLayout binding, so the superclass's injected members
 * are filled too. attach must run first to resolve both bindings. getDependencies lists both, and
 * injectMembers assigns the presenter before handing the same object to the supertype binding.
 */
package me.talroria.app.followflow.view;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.followflow.screen.SuggestedUserScreen;

public final class SuggestedUserView$$InjectAdapter extends Binding<SuggestedUserView>
    implements MembersInjector<SuggestedUserView> {
  private Binding<SuggestedUserScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  public SuggestedUserView$$InjectAdapter() {
    super(null, "members/me.talroria.app.followflow.view.SuggestedUserView", false, SuggestedUserView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<SuggestedUserScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.SuggestedUserScreen$Presenter", SuggestedUserView.class, getClass().getClassLoader());
    // The members/ key requests the superclass's members injection rather than an instance of it.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", SuggestedUserView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SuggestedUserView object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
