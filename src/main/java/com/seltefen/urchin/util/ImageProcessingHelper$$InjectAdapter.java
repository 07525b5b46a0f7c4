/*
 * Dagger binding that supplies ImageProcessingHelper, creating a new instance on every get because
 * it is marked not singleton. It asks the linker for the Application binding in attach, lists it
 * as a dependency, and passes its value to the constructor; get relies on attach having run first.
 */
package com.seltefen.urchin.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageProcessingHelper$$InjectAdapter extends Binding<ImageProcessingHelper> implements Provider<ImageProcessingHelper> {
  private Binding<Application> context;

  public ImageProcessingHelper$$InjectAdapter() {
    super("com.seltefen.urchin.util.ImageProcessingHelper",
        "members/com.seltefen.urchin.util.ImageProcessingHelper", false, ImageProcessingHelper.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ImageProcessingHelper.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public ImageProcessingHelper get() {
    ImageProcessingHelper result =
        new ImageProcessingHelper(context.get());
    return result;
  }
}
