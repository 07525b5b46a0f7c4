/*
 * Injects PostDetailView's presenter field for Dagger. attach resolves the binding by key,
 * getDependencies reports it as a member-injection dependency, and injectMembers copies its value
 * into the view. attach must run first, because the binding field is null until then.
 */
package me.talroria.app.mainflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.PostDetailScreen;

/**
 * A binding for members of :
 *     members/me.talroria.app.mainflow.view.PostDetailView
 */
public final class PostDetailView$$InjectAdapter extends Binding<PostDetailView> implements MembersInjector<PostDetailView> {
  private Binding<PostDetailScreen.Presenter> presenter;

  public PostDetailView$$InjectAdapter() {
    // Members-only binding, not a singleton; it never constructs the view.
    super(null, "members/me.talroria.app.mainflow.view.PostDetailView", false, PostDetailView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PostDetailScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.PostDetailScreen$Presenter", PostDetailView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(PostDetailView object) {
    object.presenter = presenter.get();
  }

}
