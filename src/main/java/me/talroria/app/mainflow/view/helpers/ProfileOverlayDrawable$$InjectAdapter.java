/*
 * Builds ProfileOverlayDrawable instances for Dagger by resolving two dependencies and passing
 * them to the drawable's constructor. attach() must run before get(), because it fills the two
 * binding fields that get() dereferences. getDependencies() reports those same two bindings so the
 * graph can check them. The drawable is then built from the display size and the app resources.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;
import android.graphics.Point;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link me.talroria.app.mainflow.view.helpers.ProfileOverlayDrawable}.
 */
public final class ProfileOverlayDrawable$$InjectAdapter extends Binding<ProfileOverlayDrawable>
    implements
        Provider<ProfileOverlayDrawable> {
  /**
   * Linked bindings for the constructor arguments; they are null until attach() has run.
   */
  private Binding<Point> displaySize;
  private Binding<Resources> resources;

  public ProfileOverlayDrawable$$InjectAdapter() {
    // Provide key, members key, singleton flag and requiring class; true marks this binding as a
    // singleton, in line with the @Singleton on the drawable.
    super("me.talroria.app.mainflow.view.helpers.ProfileOverlayDrawable",
        "members/me.talroria.app.mainflow.view.helpers.ProfileOverlayDrawable", true,
        ProfileOverlayDrawable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The lookup is by the plain type key, and ProfileOverlayDrawable is named as the requester so
    // that linker errors point at it.
    displaySize =
        (Binding<Point>) linker.requestBinding("android.graphics.Point", ProfileOverlayDrawable.class,
            getClass().getClassLoader());
    resources =
        (Binding<Resources>) linker.requestBinding("android.content.res.Resources", ProfileOverlayDrawable.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into getBindings because they feed the constructor; none go into
    // injectMembersBindings because the drawable has no injected fields.
    getBindings.add(displaySize);
    getBindings.add(resources);
  }

  @Override
  public ProfileOverlayDrawable get() {
    // Each call resolves both dependencies and calls the constructor.
    ProfileOverlayDrawable result = new ProfileOverlayDrawable(displaySize.get(), resources.get());
    return result;
  }
}
