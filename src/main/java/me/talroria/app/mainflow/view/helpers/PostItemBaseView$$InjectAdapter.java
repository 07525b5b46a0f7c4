/*
 * Dagger members-injection binding for PostItemBaseView. It sets the view's displaySize field from
 * a Point binding that attach resolves, and it never builds a view itself.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's dependencies.
 */
public final class PostItemBaseView$$InjectAdapter extends Binding<PostItemBaseView> implements MembersInjector<PostItemBaseView> {
  private Binding<Point> displaySize;

  public PostItemBaseView$$InjectAdapter() {
    // With no provide key and the singleton flag false, this binding can only be reached under the
    // members key named here.
    super(null, "members/me.talroria.app.mainflow.view.helpers.PostItemBaseView", false, PostItemBaseView.class);
  }

  @Override 
  public void attach(Linker linker) {
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", PostItemBaseView.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Point is a field dependency, so it goes into the members set.
    injectMembersBindings.add(displaySize);
  }

  @Override 
  public void injectMembers(PostItemBaseView object) {
    // The Point must be non-null, because PostItemBaseView.init reads its x right after injection.
    object.displaySize = displaySize.get();
  }

}
