/*
 * Lets Dagger build CustomDialogHelper through its constructor. attach requests the Resources
 * binding, getDependencies lists it as a get dependency, and get creates a helper from the
 * resolved Resources.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CustomDialogHelper$$InjectAdapter extends Binding<CustomDialogHelper> implements Provider<CustomDialogHelper> {
  private Binding<Resources> resources;

  public CustomDialogHelper$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so get returns a new helper on every
    // call.
    super("me.talroria.app.mainflow.view.helpers.CustomDialogHelper", "members/me.talroria.app.mainflow.view.helpers.CustomDialogHelper", false, CustomDialogHelper.class);
  }

  @Override public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", CustomDialogHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
  }

  @Override public CustomDialogHelper get() {
    CustomDialogHelper result = new CustomDialogHelper(resources.get());
    return result;
  }
}
