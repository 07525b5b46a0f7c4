/*
 * Dagger binding that builds a new ImageFileHelper from the injected Application on each get call,
 * since it is registered as not singleton. The linker must call attach first so the Application
 * binding is resolved; getDependencies reports that binding so the graph can check it before get
 * runs.
 */
package com.seltefen.urchin.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageFileHelper$$InjectAdapter extends Binding<ImageFileHelper> implements Provider<ImageFileHelper> {
  private Binding<Application> application;

  public ImageFileHelper$$InjectAdapter() {
    super("com.seltefen.urchin.util.ImageFileHelper",
        "members/com.seltefen.urchin.util.ImageFileHelper", false, ImageFileHelper.class);
  }

  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ImageFileHelper.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override public ImageFileHelper get() {
    ImageFileHelper result =
        new ImageFileHelper(application.get());
    return result;
  }
}
