/*
 * Registers the four values that ProfilePictureCaptureScreen.Module provides: the front and rear
 * camera IDs under Integer keys, and a front and a rear opened Camera, each depending on the
 * matching ID. Each Camera adapter links its ID binding in attach and reports it in
 * getDependencies. In get() it unboxes the ID and passes it to the module's open method. All four
 * adapters are NOT_SINGLETON, so every request repeats the camera scan or opens a camera again.
 */
package me.talroria.app.cameraflow.screen;

import android.hardware.Camera;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ProfilePictureCaptureScreen.Module}.
 */
public final class ProfilePictureCaptureScreen$Module$$ModuleAdapter extends ModuleAdapter<ProfilePictureCaptureScreen.Module> {
  /**
   * Lists CameraView from the compose-flow package alongside this screen's own view and the shared
   * background drawable.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.cameraflow.view.ProfilePictureCaptureView", "members/me.talroria.app.composeflow.view.helpers.CameraView", "members/me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ProfilePictureCaptureScreen$Module$$ModuleAdapter() {
    // The final flag is false, so unlike CameraFlowScreen's module this one is not a library
    // module, matching its annotation, which omits library = true.
    super(ProfilePictureCaptureScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true , false);
  }

  @Override public void getBindings(BindingsGroup map, ProfilePictureCaptureScreen.Module module) {
    // The @Named qualifier is part of the key string, so the "front" and "rear" Camera bindings
    // are separate entries.
    map.contributeProvidesBinding("@javax.inject.Named(value=front)/android.hardware.Camera", new ProvidesFrontFacingCameraProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=rear)/android.hardware.Camera", new ProvidesRearFacingCameraProvidesAdapter(module));
    // The module methods return int, but the key uses java.lang.Integer, the boxed type the graph
    // works with.
    map.contributeProvidesBinding("@javax.inject.Named(value=front)/java.lang.Integer", new GetFrontFacingCameraIdProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=rear)/java.lang.Integer", new ProvidesRearFacingCameraIdProvidesAdapter(module));
  }

  /**
   * Provides the {@code android.hardware.Camera providesFrontFacingCamera} keyed as {@code @javax.inject.Named(value=front)/android.hardware.Camera}.
   */
  public static final class ProvidesFrontFacingCameraProvidesAdapter extends ProvidesBinding<Camera> implements Provider<Camera> {
    private final ProfilePictureCaptureScreen.Module module;
    private Binding<Integer> cameraId;

    public ProvidesFrontFacingCameraProvidesAdapter(ProfilePictureCaptureScreen.Module module) {
      super("@javax.inject.Named(value=front)/android.hardware.Camera", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen.Module", "providesFrontFacingCamera");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Links to the front ID key, so the camera opened is the index that getFrontFacingCameraId
      // chose.
      cameraId = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=front)/java.lang.Integer", ProfilePictureCaptureScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cameraId);
    }

    @Override public Camera get() {
      // intValue unboxes the linked Integer; attach must already have run, or cameraId is null.
      return module.providesFrontFacingCamera(cameraId.get().intValue());
    }
  }

  /**
   * Provides the {@code android.hardware.Camera providesRearFacingCamera} keyed as {@code @javax.inject.Named(value=rear)/android.hardware.Camera}.
   */
  public static final class ProvidesRearFacingCameraProvidesAdapter extends ProvidesBinding<Camera> implements Provider<Camera> {
    private final ProfilePictureCaptureScreen.Module module;
    private Binding<Integer> cameraId;

    public ProvidesRearFacingCameraProvidesAdapter(ProfilePictureCaptureScreen.Module module) {
      super("@javax.inject.Named(value=rear)/android.hardware.Camera", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen.Module", "providesRearFacingCamera");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Wired the same way as the front adapter, but keyed on "rear" for both the ID and the
      // Camera.
      cameraId = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=rear)/java.lang.Integer", ProfilePictureCaptureScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cameraId);
    }

    @Override public Camera get() {
      // Opens the rear camera again on each call, because the binding is not a singleton.
      return module.providesRearFacingCamera(cameraId.get().intValue());
    }
  }

  /**
   * Provides the {@code int getFrontFacingCameraId} keyed as {@code @javax.inject.Named(value=front)/java.lang.Integer}.
   */
  public static final class GetFrontFacingCameraIdProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final ProfilePictureCaptureScreen.Module module;

    public GetFrontFacingCameraIdProvidesAdapter(ProfilePictureCaptureScreen.Module module) {
      // The method-name string must match the module method exactly; here it is
      // getFrontFacingCameraId, while the rear one is providesRearFacingCameraId.
      super("@javax.inject.Named(value=front)/java.lang.Integer", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen.Module", "getFrontFacingCameraId");
      this.module = module;
      setLibrary(false);
    }

    @Override public Integer get() {
      // Runs the full camera scan again on every request.
      return module.getFrontFacingCameraId();
    }
  }

  /**
   * Provides the {@code int providesRearFacingCameraId} keyed as {@code @javax.inject.Named(value=rear)/java.lang.Integer}.
   */
  public static final class ProvidesRearFacingCameraIdProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final ProfilePictureCaptureScreen.Module module;

    public ProvidesRearFacingCameraIdProvidesAdapter(ProfilePictureCaptureScreen.Module module) {
      super("@javax.inject.Named(value=rear)/java.lang.Integer", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen.Module", "providesRearFacingCameraId");
      this.module = module;
      setLibrary(false);
    }

    @Override public Integer get() {
      return module.providesRearFacingCameraId();
    }
  }
}
