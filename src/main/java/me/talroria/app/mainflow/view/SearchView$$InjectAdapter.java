/*
 * Fills a SearchView's presenter field, then lets the CustomLinearLayout superclass binding inject
 * its own members into the same object. attach must run before injectMembers, because both
 * bindings are null until the linker supplies them. getDependencies reports both so the graph
 * links them first.
 */
package me.talroria.app.mainflow.view;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.SearchScreen;

public final class SearchView$$InjectAdapter extends Binding<SearchView>
    implements MembersInjector<SearchView> {
  private Binding<SearchScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  public SearchView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.SearchView", false, SearchView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SearchScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.SearchScreen$Presenter", SearchView.class, getClass().getClassLoader());
    // The false and true arguments let this resolve even when CustomLinearLayout declares no
    // injectable members.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", SearchView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SearchView object) {
     object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
