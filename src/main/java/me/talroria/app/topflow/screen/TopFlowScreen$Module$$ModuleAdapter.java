/*
 * Registers one Dagger binding for each provides method of TopFlowScreen.Module, and each binding
 * forwards its get() to the module instance passed to getBindings. The graph calls attach on a
 * binding to resolve what it depends on, then getDependencies to check for cycles, and then get
 * whenever a value is needed. Only the User binding depends on anything, namely UserDataManager.
 * The other bindings read only the activity that the module holds.
 */
package me.talroria.app.topflow.screen;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import co.renmenex.taco.data.UserDataManager;
import co.renmenex.taco.model.User;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.SuperAppActivity;

/**
 * A manifest of {@code @Provides} methods for TopFlowScreen.Module.
 */
public final class TopFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<TopFlowScreen.Module> {
  /**
   * Keys that begin with "members/" request field injection, so this module can inject TopFlowView
   * and SuperAppActivity, as listed in the module annotation.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.topflow.view.TopFlowView", "members/me.talroria.app.SuperAppActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TopFlowScreen$Module$$ModuleAdapter() {
    // The flags after the arrays are overrides false, complete true and library true, matching the
    // module annotation's library = true.
    super(TopFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Each key string must equal the requested type name exactly, so Activity and SuperAppActivity
   * get separate bindings even though both return the same object.
   */
  @Override public void getBindings(BindingsGroup map, TopFlowScreen.Module module) {
    map.contributeProvidesBinding("android.app.Activity", new ProvidesActivityProvidesAdapter(module));
    map.contributeProvidesBinding("me.talroria.app.SuperAppActivity", new ProvidesTacoActivityProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.WindowManager", new ProvidesWindowsManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.graphics.Point", new ProvidesDisplaySizeProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvidesInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new ProvidesSensorManagerProvidesAdapter(module));
    map.contributeProvidesBinding("co.renmenex.taco.model.User", new ProvidesMeUserProvidesAdapter(module));
  }

  /**
   * A {@code Binding<U>} implementation which satisfies a {@code Binding<T>} by calling
   * {@code @Provides T TopFlowScreen.Module.providesMeUser(U)}.
   */
  public static final class ProvidesMeUserProvidesAdapter extends ProvidesBinding<User> implements Provider<User> {
    private final TopFlowScreen.Module module;
    /**
     * Stays null until attach runs, so get must not be called before the linker has attached this
     * binding.
     */
    private Binding<UserDataManager> userDataManager;

    public ProvidesMeUserProvidesAdapter(TopFlowScreen.Module module) {
      // The false flag means the binding is not a singleton, so each get calls providesMeUser
      // again and reads the current user from the manager.
      super("co.renmenex.taco.model.User", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesMeUser");
      this.module = module;
      // Library bindings are not reported as errors when nothing in the graph uses them.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The module class is given as the requester, so a missing UserDataManager binding is
      // reported against this module.
      userDataManager = (Binding<UserDataManager>) linker.requestBinding("co.renmenex.taco.data.UserDataManager", TopFlowScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The manager is needed to produce the value, so it goes in the get set rather than the
      // members-injection set.
      getBindings.add(userDataManager);
    }

    @Override public User get() {
      return module.providesMeUser(userDataManager.get());
    }
  }

  /**
   * A {@code Binding<SensorManager>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesSensorManager()}.
   */
  public static final class ProvidesSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager> implements Provider<SensorManager> {
    private final TopFlowScreen.Module module;

    public ProvidesSensorManagerProvidesAdapter(TopFlowScreen.Module module) {
      super("android.hardware.SensorManager", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesSensorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public SensorManager get() {
      // There is no caching here; each call asks the activity for the sensor service again.
      return module.providesSensorManager();
    }
  }

  /**
   * A {@code Binding<InputMethodManager>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesInputMethodManager()}.
   */
  public static final class ProvidesInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager> implements Provider<InputMethodManager> {
    private final TopFlowScreen.Module module;

    public ProvidesInputMethodManagerProvidesAdapter(TopFlowScreen.Module module) {
      super("android.view.inputmethod.InputMethodManager", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public InputMethodManager get() {
      return module.providesInputMethodManager();
    }
  }

  /**
   * A {@code Binding<Point>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesDisplaySize()}.
   */
  public static final class ProvidesDisplaySizeProvidesAdapter extends ProvidesBinding<Point> implements Provider<Point> {
    private final TopFlowScreen.Module module;

    public ProvidesDisplaySizeProvidesAdapter(TopFlowScreen.Module module) {
      // This is the only binding in the module with the singleton flag set to true, so the display
      // size is measured once and the same Point is returned afterwards.
      super("android.graphics.Point", true, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesDisplaySize");
      this.module = module;
      setLibrary(true);
    }

    @Override public Point get() {
      return module.providesDisplaySize();
    }
  }

  /**
   * A {@code Binding<WindowManager>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesWindowsManager()}.
   */
  public static final class ProvidesWindowsManagerProvidesAdapter extends ProvidesBinding<WindowManager> implements Provider<WindowManager> {
    private final TopFlowScreen.Module module;

    public ProvidesWindowsManagerProvidesAdapter(TopFlowScreen.Module module) {
      super("android.view.WindowManager", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesWindowsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public WindowManager get() {
      return module.providesWindowsManager();
    }
  }

  /**
   * A {@code Binding<SuperAppActivity>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesTacoActivity()}.
   */
  public static final class ProvidesTacoActivityProvidesAdapter extends ProvidesBinding<SuperAppActivity> implements Provider<SuperAppActivity> {
    private final TopFlowScreen.Module module;

    public ProvidesTacoActivityProvidesAdapter(TopFlowScreen.Module module) {
      super("me.talroria.app.SuperAppActivity", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesTacoActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public SuperAppActivity get() {
      // Returns the same activity object as the Activity binding, exposed under its concrete type.
      return module.providesTacoActivity();
    }
  }

  /**
   * A {@code Binding<Activity>} which implements lazy provision for {@code @Provides TopFlowScreen.Module.providesActivity()}.
   */
  public static final class ProvidesActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
    private final TopFlowScreen.Module module;

    public ProvidesActivityProvidesAdapter(TopFlowScreen.Module module) {
      super("android.app.Activity", false, "me.talroria.app.topflow.screen.TopFlowScreen.Module", "providesActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public Activity get() {
      return module.providesActivity();
    }
  }
}
