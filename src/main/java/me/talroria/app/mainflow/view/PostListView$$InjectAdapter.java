/*
 * Supplies the presenter to a PostListView's injectable field. attach looks the presenter binding
 * up from the linker, getDependencies reports it so the graph links it first, and injectMembers
 * reads an instance from it into the view. attach must run before injectMembers, since presenter
 * stays null until then.
 */
package me.talroria.app.mainflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.PostListScreen;

public final class PostListView$$InjectAdapter extends Binding<PostListView>
    implements MembersInjector<PostListView> {
  private Binding<PostListScreen.Presenter> presenter;

  public PostListView$$InjectAdapter() {
    // A null provide key means this binding can only inject members and never creates a
    // PostListView itself.
    super(null, "members/me.talroria.app.mainflow.view.PostListView", false, PostListView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<PostListScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.PostListScreen$Presenter", PostListView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(PostListView object) {
     object.presenter = presenter.get();
  }

}
