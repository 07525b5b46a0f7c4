/*
 * Registers the four provider methods of CameraCaptureScreen.Module with Dagger under
 * @Named("front") and @Named("rear") keys for Camera and Integer. Each camera binding links to the
 * camera-ID binding with the same qualifier. Asking for a named Camera therefore first runs the
 * matching ID search, then passes that ID to the module's open method. The ID bindings need no
 * other bindings, so they skip attach and getDependencies. The module instance passed to
 * getBindings is shared by all four adapters.
 */
package me.talroria.app.composeflow.screen;

import android.hardware.Camera;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CameraCaptureScreen$Module$$ModuleAdapter extends ModuleAdapter<CameraCaptureScreen.Module> {
  /**
   * These are the members keys of the two view classes this module declares it injects.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.CameraCaptureView", "members/me.talroria.app.composeflow.view.helpers.CameraView" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CameraCaptureScreen$Module$$ModuleAdapter() {
    super(CameraCaptureScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, CameraCaptureScreen.Module module) {
    // These keys must match, text for text, the strings the camera adapters request in attach,
    // including the qualifier, or linking cannot find the ID binding.
    map.contributeProvidesBinding("@javax.inject.Named(value=front)/android.hardware.Camera", new ProvidesFrontFacingCameraProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=rear)/android.hardware.Camera", new ProvidesRearFacingCameraProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=front)/java.lang.Integer", new GetFrontFacingCameraIdProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=rear)/java.lang.Integer", new ProvidesRearFacingCameraIdProvidesAdapter(module));
  }

  public static final class ProvidesRearFacingCameraIdProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final CameraCaptureScreen.Module module;

    public ProvidesRearFacingCameraIdProvidesAdapter(CameraCaptureScreen.Module module) {
      // The arguments are the key, false for not a singleton, and the declaring class and method
      // name that describe where the binding comes from.
      super("@javax.inject.Named(value=rear)/java.lang.Integer", false,"me.talroria.app.composeflow.screen.CameraCaptureScreen.Module", "providesRearFacingCameraId");
      this.module = module;
      setLibrary(false);
    }


    @Override
    public Integer get() {
      // The ID is recomputed on every request; a result of -1 from a failed search is boxed and
      // passed on as it is.
      return module.providesRearFacingCameraId();  }

  }

  public static final class GetFrontFacingCameraIdProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final CameraCaptureScreen.Module module;

    public GetFrontFacingCameraIdProvidesAdapter(CameraCaptureScreen.Module module) {
      super("@javax.inject.Named(value=front)/java.lang.Integer", false,"me.talroria.app.composeflow.screen.CameraCaptureScreen.Module", "getFrontFacingCameraId");
      this.module = module;
      setLibrary(false);
    }


    @Override
    public Integer get() {
      return module.getFrontFacingCameraId();  }

  }

  public static final class ProvidesRearFacingCameraProvidesAdapter extends ProvidesBinding<Camera> implements Provider<Camera> {
    private final CameraCaptureScreen.Module module;
    private Binding<Integer> cameraId;

    public ProvidesRearFacingCameraProvidesAdapter(CameraCaptureScreen.Module module) {
      super("@javax.inject.Named(value=rear)/android.hardware.Camera", false,"me.talroria.app.composeflow.screen.CameraCaptureScreen.Module", "providesRearFacingCamera");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the rear-qualified ID, so the rear camera is always opened with the result of the
      // rear search.
      cameraId = (Binding<Integer>)linker.requestBinding("@javax.inject.Named(value=rear)/java.lang.Integer", CameraCaptureScreen.Module.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cameraId);
    }

    @Override
    public Camera get() {
      // Each call opens the camera again through the module; this unscoped binding keeps no
      // earlier Camera.
      return module.providesRearFacingCamera(cameraId.get());  }

  }

  public static final class ProvidesFrontFacingCameraProvidesAdapter extends ProvidesBinding<Camera> implements Provider<Camera> {
    private final CameraCaptureScreen.Module module;
    private Binding<Integer> cameraId;

    public ProvidesFrontFacingCameraProvidesAdapter(CameraCaptureScreen.Module module) {
      super("@javax.inject.Named(value=front)/android.hardware.Camera", false,"me.talroria.app.composeflow.screen.CameraCaptureScreen.Module", "providesFrontFacingCamera");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same wiring as the rear adapter, but with the front-qualified ID key.
      cameraId = (Binding<Integer>)linker.requestBinding("@javax.inject.Named(value=front)/java.lang.Integer", CameraCaptureScreen.Module.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cameraId);
    }

    @Override
    public Camera get() {
      // The front ID is resolved by its own binding on each call before the camera is opened.
      return module.providesFrontFacingCamera(cameraId.get());  }

  }
}
