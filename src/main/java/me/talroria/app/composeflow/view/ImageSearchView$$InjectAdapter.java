/*
 * Fills ImageSearchView's presenter field using Dagger's runtime bindings. attach resolves the
 * presenter binding by key, getDependencies reports it as the only members-injection dependency,
 * and injectMembers assigns its value into the view. attach must run first, because the binding is
 * null until then.
 */
package me.talroria.app.composeflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.ImageSearchScreen;

/**
 * Dagger members injector for ImageSearchView.
 */
public final class ImageSearchView$$InjectAdapter extends Binding<ImageSearchView> implements MembersInjector<ImageSearchView> {
  private Binding<ImageSearchScreen.Presenter> presenter;

  public ImageSearchView$$InjectAdapter() {
    // Only a members key is given, so this binding injects existing views and never constructs
    // one.
    super(null, "members/me.talroria.app.composeflow.view.ImageSearchView", false, ImageSearchView.class);
  }

  @Override 
  public void attach(Linker linker) {
    presenter = (Binding<ImageSearchScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ImageSearchScreen$Presenter", ImageSearchView.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override 
  public void injectMembers(ImageSearchView object) {
    object.presenter = presenter.get();
  }

}
