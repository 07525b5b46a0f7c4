/*
 * Dagger provider that builds PostTextOverlaySizingHelper through its constructor, using the
 * Resources binding found in attach.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostTextOverlaySizingHelper$$InjectAdapter extends Binding<PostTextOverlaySizingHelper> implements Provider<PostTextOverlaySizingHelper> {
  private Binding<Resources> resources;

  public PostTextOverlaySizingHelper$$InjectAdapter() {
    // true marks the binding as singleton, matching the class's @Singleton annotation, so the
    // graph keeps one helper.
    super("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", true, PostTextOverlaySizingHelper.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", PostTextOverlaySizingHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Resources goes into getBindings because it is a constructor argument, not an injected field.
    getBindings.add(resources);
  }

  @Override public PostTextOverlaySizingHelper get() {
    // This requires attach to have run first; otherwise resources is still null.
    PostTextOverlaySizingHelper result = new PostTextOverlaySizingHelper(resources.get());
    return result;
  }
}
