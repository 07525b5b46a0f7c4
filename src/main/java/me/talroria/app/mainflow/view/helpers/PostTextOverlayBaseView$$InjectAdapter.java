/*
 * Dagger members injector for PostTextOverlayBaseView. attach looks up bindings for a Point,
 * Resources and a SuperlativeStyler. getDependencies reports them to the graph, and injectMembers
 * copies their values into the view's fields. attach must run before injectMembers, because the
 * binding fields stay null until then.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;
import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.helpers.SuperlativeStyler;

public final class PostTextOverlayBaseView$$InjectAdapter extends Binding<PostTextOverlayBaseView>
    implements MembersInjector<PostTextOverlayBaseView> {
  private Binding<Point> displaySize;
  private Binding<Resources> resources;
  private Binding<SuperlativeStyler> styler;

  public PostTextOverlayBaseView$$InjectAdapter() {
    // A null provide key means this adapter only injects members and never constructs the view
    // itself. The false flag marks the binding as non-singleton.
    super(null, "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayBaseView", false,
        PostTextOverlayBaseView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point",
        PostTextOverlayBaseView.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources",
        PostTextOverlayBaseView.class, getClass().getClassLoader());
    styler = (Binding<SuperlativeStyler>) linker.requestBinding(
        "me.talroria.app.composeflow.screen.helpers.SuperlativeStyler",
        PostTextOverlayBaseView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(styler);
  }

  /**
   * Every call overwrites all three injected fields. The view-bound child fields are left
   * untouched.
   */
  @Override public void injectMembers(PostTextOverlayBaseView object) {
    object.displaySize = displaySize.get();
    object.resources = resources.get();
    object.styler = styler.get();
  }
}
