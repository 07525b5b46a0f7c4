/*
 * Dagger binding that builds InAppShakeFeedbackManager through its constructor. The linker first
 * calls attach, which looks up one binding for each of the seven constructor dependencies by its
 * key string. getDependencies then reports those bindings so the graph can link them. Only after
 * that does get() call each binding's get() and pass the results to the constructor. The fields
 * are shared between these steps, so get() depends on attach having run first.
 */
package com.seltefen.urchin.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.SensorManager;

import co.renmenex.content.pm.PackageManagerHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InAppShakeFeedbackManager$$InjectAdapter extends Binding<InAppShakeFeedbackManager> implements Provider<InAppShakeFeedbackManager> {
  private Binding<SensorManager> sensorManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<Activity> activity;
  private Binding<ImageFileHelper> imageFileHelper;
  private Binding<ImageProcessingHelper> imageProcessingHelper;
  private Binding<KeyguardManager> keyguardManager;
  private Binding<PackageManagerHelper> packageManagerHelper;

  public InAppShakeFeedbackManager$$InjectAdapter() {
    // The third argument is false, so the binding is not a singleton and each get() builds a new
    // manager. The class argument records which type required the binding.
    super("com.seltefen.urchin.util.InAppShakeFeedbackManager", "members/com.seltefen.urchin.util.InAppShakeFeedbackManager", false, InAppShakeFeedbackManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each requested key is the dependency's fully qualified type name. Requesting by these keys
    // lets the linker report a missing provider while the graph is linked, before any instance is
    // built.
    sensorManager = (Binding<SensorManager>) linker.requestBinding("android.hardware.SensorManager", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    imageFileHelper = (Binding<ImageFileHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageFileHelper", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    imageProcessingHelper = (Binding<ImageProcessingHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageProcessingHelper", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    keyguardManager = (Binding<KeyguardManager>) linker.requestBinding("android.app.KeyguardManager", InAppShakeFeedbackManager.class, getClass().getClassLoader());
    packageManagerHelper = (Binding<PackageManagerHelper>) linker.requestBinding("co.renmenex.content.pm.PackageManagerHelper", InAppShakeFeedbackManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into getBindings because they are constructor dependencies. Nothing
    // goes into injectMembersBindings because the manager has no injected fields.
    getBindings.add(sensorManager);
    getBindings.add(toastUtil);
    getBindings.add(activity);
    getBindings.add(imageFileHelper);
    getBindings.add(imageProcessingHelper);
    getBindings.add(keyguardManager);
    getBindings.add(packageManagerHelper);
  }

  @Override
  public InAppShakeFeedbackManager get() {
    // The arguments follow the constructor's parameter order. Changing that order or adding a
    // parameter must be matched both here and in attach.
    InAppShakeFeedbackManager result = new InAppShakeFeedbackManager(sensorManager.get(), toastUtil.get(), activity.get(), imageFileHelper.get(), imageProcessingHelper.get(), keyguardManager.get(), packageManagerHelper.get());
    return result;
  }

}
