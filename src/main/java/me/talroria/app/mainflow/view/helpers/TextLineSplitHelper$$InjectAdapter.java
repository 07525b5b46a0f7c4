/*
 * Dagger binding that builds TextLineSplitHelper. attach looks up the Resources binding through
 * the linker, getDependencies reports it so the graph can check it, and get passes the resolved
 * Resources to the constructor. The true flag given to the superclass marks the binding as a
 * singleton.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TextLineSplitHelper$$InjectAdapter extends Binding<TextLineSplitHelper>
    implements Provider<TextLineSplitHelper> {
  private Binding<Resources> resources;

  public TextLineSplitHelper$$InjectAdapter() {
    super("me.talroria.app.mainflow.view.helpers.TextLineSplitHelper", "members/me.talroria.app.mainflow.view.helpers.TextLineSplitHelper", true, TextLineSplitHelper.class);
  }

  @Override public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TextLineSplitHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
  }

  @Override public TextLineSplitHelper get() {
    // The resources field stays null until attach has run, so the linker must attach this binding
    // before get is called.
    TextLineSplitHelper result = new TextLineSplitHelper(resources.get());
    return result;
  }
}
