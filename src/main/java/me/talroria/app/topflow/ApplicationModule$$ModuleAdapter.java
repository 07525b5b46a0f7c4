/*
 * Registers ApplicationModule's eight provider methods with Dagger 1's runtime graph without
 * reflection. getBindings puts one adapter per method into the BindingsGroup under its key string.
 * The linker then calls attach on each adapter to resolve the keys it depends on, and
 * getDependencies reports those keys for graph validation. Only after linking does get() call the
 * matching ApplicationModule method with the resolved values. Every adapter holds the one module
 * instance passed to getBindings.
 */
package me.talroria.app.topflow;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.telephony.TelephonyManager;

import co.renmenex.taco.settings.SettingsModule;

import com.facebook.rebound.SpringSystem;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.data.DataModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import twitter4j.TwitterFactory;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The "members/" prefix marks members-injection keys; these three classes become entry points
   * that this graph must be able to inject.
   */
  private static final String[] INJECTS = { "members/co.renmenex.taco.data.DataManager", "members/co.renmenex.taco.data.TacoImageLoader",
      "members/me.talroria.app.appwide.PushNotificationReceiver", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These modules are loaded together with this one, so their bindings are linked and validated in
   * the same graph.
   */
  private static final Class<?>[] INCLUDES = {
      DataModule.class,
      SettingsModule.class,
  };

  public ApplicationModule$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter constructor the trailing flags are overrides = false, complete =
    // true and library = true. Complete means every requested key must resolve inside this graph.
    // No newModule override is given, so the ApplicationModule instance, which needs an
    // Application, has to be supplied by the caller.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    // Key strings here must match exactly the strings that requesters pass to requestBinding,
    // including the qualifier prefix on the Named Class key.
    map.contributeProvidesBinding("android.app.Application", new ProvidesApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("flow.Parcer<java.lang.Object>", new ProvidesParcerProvidesAdapter(module));
    map.contributeProvidesBinding("com.facebook.rebound.SpringSystem", new ProvidesSpringSystemProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=mainActivity)/java.lang.Class", new ProvidesMainActivityProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager", new ProvidesTelephonyManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ClipboardManager", new ProvidesClipboardManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvidesNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("twitter4j.TwitterFactory", new ProvidesTwitterFactoryProvidesAdapter(module));
  }

  public static final class ProvidesNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private final ApplicationModule module;
    private Binding<Application> application;

    public ProvidesNotificationManagerProvidesAdapter(ApplicationModule module) {
      super("android.app.NotificationManager", true, "me.talroria.app.topflow.ApplicationModule", "providesNotificationManager");
      this.module = module;
      // Mirrors library = true on the module, so the graph does not report this binding if nothing
      // uses it.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // ApplicationModule.class is passed as the requiring class and appears in link errors; this
      // must run before get(), or the application field is still null.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the Application binding lets validation catch a missing or cyclic dependency
      // before get() is ever called.
      getBindings.add(application);
    }

    @Override public NotificationManager get() {
      // Each call resolves the Application through its binding and then delegates to the module;
      // singleton caching happens above this method.
      return module.providesNotificationManager(application.get());
    }
  }

  /**
   * Also singleton; it requests the Application binding because the module method declares an
   * Application parameter.
   */
  public static final class ProvidesTwitterFactoryProvidesAdapter extends ProvidesBinding<TwitterFactory> implements Provider<TwitterFactory> {
    private final ApplicationModule module;
    private Binding<Application> context;

    public ProvidesTwitterFactoryProvidesAdapter(ApplicationModule module) {
      super("twitter4j.TwitterFactory", true, "me.talroria.app.topflow.ApplicationModule", "providesTwitterFactory");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public TwitterFactory get() {
      return module.providesTwitterFactory(context.get());
    }
  }

  /**
   * Passing false to super leaves this binding unscoped, so every injection runs get() and looks
   * the clipboard service up again.
   */
  public static final class ProvidesClipboardManagerProvidesAdapter extends ProvidesBinding<ClipboardManager> implements Provider<ClipboardManager> {
    private final ApplicationModule module;
    private Binding<Application> application;

    public ProvidesClipboardManagerProvidesAdapter(ApplicationModule module) {
      super("android.content.ClipboardManager", false, "me.talroria.app.topflow.ApplicationModule", "providesClipboardManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public ClipboardManager get() {
      return module.providesClipboardManager(application.get());
    }
  }

  /**
   * Unscoped like the clipboard adapter: a fresh system-service lookup happens on each injection.
   */
  public static final class ProvidesTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager> implements Provider<TelephonyManager> {
    private final ApplicationModule module;
    private Binding<Application> application;

    public ProvidesTelephonyManagerProvidesAdapter(ApplicationModule module) {
      super("android.telephony.TelephonyManager", false, "me.talroria.app.topflow.ApplicationModule", "providesTelephonyManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public TelephonyManager get() {
      return module.providesTelephonyManager(application.get());
    }
  }

  /**
   * The provider method takes no parameters, so this adapter needs no attach or getDependencies.
   * Its key carries the Named qualifier.
   */
  public static final class ProvidesMainActivityProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    private final ApplicationModule module;

    public ProvidesMainActivityProvidesAdapter(ApplicationModule module) {
      super("@javax.inject.Named(value=mainActivity)/java.lang.Class", false, "me.talroria.app.topflow.ApplicationModule", "providesMainActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public Class get() {
      return module.providesMainActivity();
    }
  }

  /**
   * Singleton with no dependencies: the first get() creates the SpringSystem and the linker reuses
   * it afterwards.
   */
  public static final class ProvidesSpringSystemProvidesAdapter extends ProvidesBinding<SpringSystem> implements Provider<SpringSystem> {
    private final ApplicationModule module;

    public ProvidesSpringSystemProvidesAdapter(ApplicationModule module) {
      super("com.facebook.rebound.SpringSystem", true, "me.talroria.app.topflow.ApplicationModule", "providesSpringSystem");
      this.module = module;
      setLibrary(true);
    }

    @Override public SpringSystem get() {
      return module.providesSpringSystem();
    }
  }

  /**
   * Singleton, so every consumer of Parcer<Object> shares one instance built from the linked
   * ObjectMapper.
   */
  public static final class ProvidesParcerProvidesAdapter extends ProvidesBinding<Parcer<Object>> implements Provider<Parcer<Object>> {
    private final ApplicationModule module;
    private Binding<ObjectMapper> objectMapper;

    public ProvidesParcerProvidesAdapter(ApplicationModule module) {
      super("flow.Parcer<java.lang.Object>", true, "me.talroria.app.topflow.ApplicationModule", "providesParcer");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // ApplicationModule provides no ObjectMapper, so that binding has to exist elsewhere in the
      // same graph or linking fails.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
    }

    @Override public Parcer<Object> get() {
      return module.providesParcer(objectMapper.get());
    }
  }

  /**
   * Root of every Application-dependent adapter above; it is unscoped but returns the module's
   * stored field.
   */
  public static final class ProvidesApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvidesApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", false, "me.talroria.app.topflow.ApplicationModule", "providesApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.providesApplication();
    }
  }
}
