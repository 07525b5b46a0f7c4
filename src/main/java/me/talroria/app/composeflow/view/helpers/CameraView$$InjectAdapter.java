/*
 * Injects the six dependencies that CameraView marks with @Inject. attach resolves each one from
 * the Linker by a key string, and getDependencies reports all six as members-injection
 * dependencies. injectMembers then copies each binding's current value into the view's fields.
 * attach must run before injectMembers, since the binding fields stay null until then.
 */
package me.talroria.app.composeflow.view.helpers;

import android.hardware.Camera;
import android.view.WindowManager;

import com.seltefen.urchin.util.ImageProcessingHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing injection of members.
 */
public final class CameraView$$InjectAdapter extends Binding<CameraView>
    implements MembersInjector<CameraView> {
  /**
   * Each field holds the resolved binding for one CameraView field and stays null until attach
   * runs.
   */
  private Binding<ImageProcessingHelper> imageHelper;
  private Binding<Integer> frontCameraId;
  private Binding<Integer> rearCameraId;
  private Binding<Provider<Camera>> frontCameraProvider;
  private Binding<Provider<Camera>> rearCameraProvider;
  private Binding<WindowManager> windowManager;

  /** Constructs a binding representing the injection of members. */
  public CameraView$$InjectAdapter() {
    // With no provide key and only a members key, this binding fills the fields of an existing
    // CameraView instead of creating one; false marks it as not a singleton.
    super(null, "members/me.talroria.app.composeflow.view.helpers.CameraView", false, CameraView.class);
  }

  /** Links all dependencies. Fails if any dependency was not bound. */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    imageHelper = (Binding<ImageProcessingHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageProcessingHelper", CameraView.class, getClass().getClassLoader());
    // Each key combines the @Named qualifier with the type, so the front and rear integers resolve
    // to separate bindings, as do the front and rear camera providers.
    frontCameraId = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=front)/java.lang.Integer", CameraView.class, getClass().getClassLoader());
    rearCameraId = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=rear)/java.lang.Integer", CameraView.class, getClass().getClassLoader());
    frontCameraProvider = (Binding<Provider<Camera>>) linker.requestBinding("@javax.inject.Named(value=front)/javax.inject.Provider<android.hardware.Camera>", CameraView.class, getClass().getClassLoader());
    rearCameraProvider = (Binding<Provider<Camera>>) linker.requestBinding("@javax.inject.Named(value=rear)/javax.inject.Provider<android.hardware.Camera>", CameraView.class, getClass().getClassLoader());
    windowManager = (Binding<WindowManager>) linker.requestBinding("android.view.WindowManager", CameraView.class, getClass().getClassLoader());
  }

  /** Retrieves the injectable dependencies of this {@code Binding}. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageHelper);
    injectMembersBindings.add(frontCameraId);
    injectMembersBindings.add(rearCameraId);
    injectMembersBindings.add(frontCameraProvider);
    injectMembersBindings.add(rearCameraProvider);
    injectMembersBindings.add(windowManager);
  }

  /** Injects any {@code @Inject} annotated fields in the given instance. */
  @Override public void injectMembers(CameraView object) {
    // The provider fields receive the Provider itself, not a Camera, so the view decides when a
    // Camera is obtained.
    object.imageHelper = imageHelper.get();
    // intValue unboxes the bound Integer, so a null binding value would throw NullPointerException
    // here.
    object.frontCameraId = frontCameraId.get().intValue();
    object.rearCameraId = rearCameraId.get().intValue();
    object.frontCameraProvider = frontCameraProvider.get();
    object.rearCameraProvider = rearCameraProvider.get();
    object.windowManager = windowManager.get();
  }
}
