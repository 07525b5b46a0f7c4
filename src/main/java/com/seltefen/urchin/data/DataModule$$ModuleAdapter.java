/*
 * Registers each @Provides method of DataModule with Dagger's runtime object graph as a keyed
 * binding, and adapts each one into a Provider. getBindings hands the BindingsGroup one adapter
 * per method under its key string. The Linker then calls attach on each adapter so it can look up
 * the bindings for that method's parameters by the same key strings. Later, get() resolves those
 * dependencies and forwards them to the module method. Keys for @Named values put the qualifier
 * before the type, which keeps the two RestAdapter bindings apart, and all adapters share the
 * single DataModule instance passed to getBindings.
 */
package com.seltefen.urchin.data;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;

import co.renmenex.taco.data.AppBetaService;
import co.renmenex.taco.data.TacoService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.seltefen.urchin.util.metrics.AllMetricsLogger;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Registers the bindings provided by {@link DataModule}.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {

  /**
   * Empty, so the module declares no entry-point types of its own to be validated as injectable.
   */
  private static final String[] INJECTS = {

};

  private static final Class<?>[] STATIC_INJECTIONS = {

};

  /**
   * Empty, so no further modules are pulled in when this adapter is loaded.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public DataModule$$ModuleAdapter() {
        // Here overrides false means these bindings cannot replace others with the same key, and
        // complete false lets parameters such as Application and AllMetricsLogger stay unbound
        // here. Library true keeps bindings that nothing in the graph uses from failing
        // validation.
        super(DataModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Used when the graph is built without a caller-supplied DataModule instance.
   */
  @Override public DataModule newModule() {
        return new DataModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DataModule module) {
        // Each key must match, character for character, the key a consumer requests. For example,
        // ProvidesTacoServiceProvidesAdapter.attach asks for the tacoService-qualified RestAdapter
        // key, which only the registration two lines below satisfies. Renaming a @Named value in
        // DataModule without changing both strings leaves that request unresolved at link time.
        map.contributeProvidesBinding("android.content.res.Resources", new ProvidesResourcesProvidesAdapter(module));
        map.contributeProvidesBinding("com.seltefen.urchin.util.metrics.MetricsLogger", new ProvidesMetricsLoggerProvidesAdapter(module));
        map.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ProvidesObjectMapperProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=tacoBaseUri)/android.net.Uri", new ProvidesBaseUriProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=tacoService)/retrofit.RestAdapter", new ProvidesRestAdapterProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=appBetaService)/retrofit.RestAdapter", new ProvidesAppBetaRestAdapterProvidesAdapter(module));
        map.contributeProvidesBinding("co.renmenex.taco.data.TacoService", new ProvidesTacoServiceProvidesAdapter(module));
        map.contributeProvidesBinding("co.renmenex.taco.data.AppBetaService", new ProvidesAppBetaServiceProvidesAdapter(module));
        map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ProvidesGoogleCloudMessagingProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=gcmSenderId)/java.lang.String", new ProvidesGcmSenderIdProvidesAdapter(module));
        map.contributeProvidesBinding("android.content.ContentResolver", new ProvidesContentResolverProvidesAdapter(module));
        map.contributeProvidesBinding("android.location.LocationManager", new ProvidesLocationManagerProvidesAdapter(module));
        map.contributeProvidesBinding("android.app.KeyguardManager", new ProvidesKeyguardManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.google.i18n.phonenumbers.PhoneNumberUtil", new ProvidesPhoneNumberUtilProvidesAdapter(module));
  }

  /**
   * Provides members for {@link DataModule#providesResources(android.app.Application)}.
   */
  public static final class ProvidesResourcesProvidesAdapter extends ProvidesBinding<Resources>
      implements Provider<Resources> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvidesResourcesProvidesAdapter(DataModule module) {
      // The false second argument marks the binding as unscoped, matching the missing @Singleton,
      // so every get() calls providesResources again instead of caching.
      super("android.content.res.Resources", false, "com.seltefen.urchin.data.DataModule", "providesResources");
      this.module = module;
      // Library mode suppresses the unused-binding check for this single binding, as the
      // module-level flag does for the module.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Looks up the Application binding by its plain type key, with DataModule named as the
      // requester for link errors. This must run before get(), or the field is still null.
      application = (Binding<Application>)linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the dependency so graph validation can detect missing bindings and cycles; there
      // are no members-injection dependencies.
      getBindings.add(application);
    }

    @Override
    public Resources get() {
      // Resolves Application on each call, because this binding is not cached.
      return module.providesResources(application.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesMetricsLogger(com.seltefen.urchin.util.metrics.AllMetricsLogger)}.
   */
  public static final class ProvidesMetricsLoggerProvidesAdapter extends ProvidesBinding<MetricsLogger>
      implements Provider<MetricsLogger> {
    private final DataModule module;
    private Binding<AllMetricsLogger> logger;

    public ProvidesMetricsLoggerProvidesAdapter(DataModule module) {
      // Singleton true, so Dagger caches the first result. Because providesMetricsLogger returns
      // its argument, MetricsLogger ends up an alias for the AllMetricsLogger instance.
      super("com.seltefen.urchin.util.metrics.MetricsLogger", true, "com.seltefen.urchin.data.DataModule", "providesMetricsLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      logger = (Binding<AllMetricsLogger>)linker.requestBinding("com.seltefen.urchin.util.metrics.AllMetricsLogger", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(logger);
    }

    @Override
    public MetricsLogger get() {
      return module.providesMetricsLogger(logger.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesObjectMapper()}.
   */
  public static final class ProvidesObjectMapperProvidesAdapter extends ProvidesBinding<ObjectMapper>
      implements Provider<ObjectMapper> {
    private final DataModule module;

    public ProvidesObjectMapperProvidesAdapter(DataModule module) {
      // Cached as a singleton, so both RestAdapter bindings receive the same configured
      // ObjectMapper. With no parameters, this adapter overrides neither attach nor
      // getDependencies.
      super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.seltefen.urchin.data.DataModule", "providesObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectMapper get() {
      return module.providesObjectMapper();
    }
  }

  /**
   * Provides members for {@link DataModule#providesBaseUri()}.
   */
  public static final class ProvidesBaseUriProvidesAdapter extends ProvidesBinding<Uri>
      implements Provider<Uri> {
    private final DataModule module;

    public ProvidesBaseUriProvidesAdapter(DataModule module) {
      // The qualified key is the one ProvidesRestAdapterProvidesAdapter.attach requests. It is
      // unscoped, so each resolution calls providesBaseUri again.
      super("@javax.inject.Named(value=tacoBaseUri)/android.net.Uri", false, "com.seltefen.urchin.data.DataModule", "providesBaseUri");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Uri get() {
      return module.providesBaseUri();
    }
  }

  /**
   * Provides members for {@link DataModule#providesRestAdapter(com.fasterxml.jackson.databind.ObjectMapper, android.net.Uri, android.content.res.Resources)}.
   */
  public static final class ProvidesRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final DataModule module;
    private Binding<ObjectMapper> objectMapper;
    private Binding<Uri> baseUri;
    private Binding<Resources> resources;

    public ProvidesRestAdapterProvidesAdapter(DataModule module) {
      // Singleton, so the pinned client and error handler are built once, on the first get(), and
      // reused afterwards.
      super("@javax.inject.Named(value=tacoService)/retrofit.RestAdapter", true, "com.seltefen.urchin.data.DataModule", "providesRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Three lookups, one per parameter. The Uri is requested by its tacoBaseUri-qualified key, so
     * a plain Uri binding would not satisfy it.
     */
    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>)linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", DataModule.class, getClass().getClassLoader());
      baseUri = (Binding<Uri>)linker.requestBinding("@javax.inject.Named(value=tacoBaseUri)/android.net.Uri", DataModule.class, getClass().getClassLoader());
      resources = (Binding<Resources>)linker.requestBinding("android.content.res.Resources", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three must be reported, or validation would miss a missing base-URI binding until the
      // first get().
      getBindings.add(objectMapper);
      getBindings.add(baseUri);
      getBindings.add(resources);
    }

    @Override
    public RestAdapter get() {
      // Arguments are passed in the declared parameter order of providesRestAdapter: mapper,
      // endpoint, then resources.
      return module.providesRestAdapter(objectMapper.get(), baseUri.get(), resources.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesAppBetaRestAdapter(com.fasterxml.jackson.databind.ObjectMapper)}.
   */
  public static final class ProvidesAppBetaRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final DataModule module;
    private Binding<ObjectMapper> objectMapper;

    public ProvidesAppBetaRestAdapterProvidesAdapter(DataModule module) {
      // A separate qualified key lets this second RestAdapter coexist with the tacoService one
      // under the same type.
      super("@javax.inject.Named(value=appBetaService)/retrofit.RestAdapter", true, "com.seltefen.urchin.data.DataModule", "providesAppBetaRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Only the ObjectMapper is needed, because the endpoint and client are fixed inside
      // providesAppBetaRestAdapter.
      objectMapper = (Binding<ObjectMapper>)linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
    }

    @Override
    public RestAdapter get() {
      return module.providesAppBetaRestAdapter(objectMapper.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesTacoService(retrofit.RestAdapter)}.
   */
  public static final class ProvidesTacoServiceProvidesAdapter extends ProvidesBinding<TacoService>
      implements Provider<TacoService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesTacoServiceProvidesAdapter(DataModule module) {
      // Singleton, so the Retrofit-generated service is created once from its adapter.
      super("co.renmenex.taco.data.TacoService", true, "com.seltefen.urchin.data.DataModule", "providesTacoService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks specifically for the tacoService-qualified adapter, so TacoService calls go through
      // the pinned, error-wrapping RestAdapter.
      restAdapter = (Binding<RestAdapter>)linker.requestBinding("@javax.inject.Named(value=tacoService)/retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public TacoService get() {
      // The first call here triggers creation of the cached RestAdapter, if that has not happened
      // yet.
      return module.providesTacoService(restAdapter.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesAppBetaService(retrofit.RestAdapter)}.
   */
  public static final class ProvidesAppBetaServiceProvidesAdapter extends ProvidesBinding<AppBetaService>
      implements Provider<AppBetaService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesAppBetaServiceProvidesAdapter(DataModule module) {
      // Cached after the first call, like TacoService.
      super("co.renmenex.taco.data.AppBetaService", true, "com.seltefen.urchin.data.DataModule", "providesAppBetaService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Bound to the appBetaService-qualified adapter, not the tacoService one.
      restAdapter = (Binding<RestAdapter>)linker.requestBinding("@javax.inject.Named(value=appBetaService)/retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public AppBetaService get() {
      return module.providesAppBetaService(restAdapter.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesGoogleCloudMessaging(android.app.Application)}.
   */
  public static final class ProvidesGoogleCloudMessagingProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging>
      implements Provider<GoogleCloudMessaging> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvidesGoogleCloudMessagingProvidesAdapter(DataModule module) {
      // Singleton, so one messaging instance is obtained from the Application and reused.
      super("com.google.android.gms.gcm.GoogleCloudMessaging", true, "com.seltefen.urchin.data.DataModule", "providesGoogleCloudMessaging");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>)linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public GoogleCloudMessaging get() {
      // The Application dependency is resolved on the first call only, because the result is then
      // cached.
      return module.providesGoogleCloudMessaging(application.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesGcmSenderId(android.content.res.Resources)}.
   */
  public static final class ProvidesGcmSenderIdProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private final DataModule module;
    private Binding<Resources> resources;

    public ProvidesGcmSenderIdProvidesAdapter(DataModule module) {
      // Unscoped, and Resources is unscoped too, so each injection resolves Resources again and
      // re-reads the string.
      super("@javax.inject.Named(value=gcmSenderId)/java.lang.String", false, "com.seltefen.urchin.data.DataModule", "providesGcmSenderId");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      resources = (Binding<Resources>)linker.requestBinding("android.content.res.Resources", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resources);
    }

    @Override
    public String get() {
      // The returned String is bound under the gcmSenderId qualifier, not as a plain String.
      return module.providesGcmSenderId(resources.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesContentResolver(android.app.Application)}.
   */
  public static final class ProvidesContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver>
      implements Provider<ContentResolver> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvidesContentResolverProvidesAdapter(DataModule module) {
      // Unscoped, so each injection asks the Application for its ContentResolver again.
      super("android.content.ContentResolver", false, "com.seltefen.urchin.data.DataModule", "providesContentResolver");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>)linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public ContentResolver get() {
      // The Application binding was resolved in attach; here it is only dereferenced.
      return module.providesContentResolver(application.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesLocationManager(android.app.Application)}.
   */
  public static final class ProvidesLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager>
      implements Provider<LocationManager> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvidesLocationManagerProvidesAdapter(DataModule module) {
      // Unscoped, so each injection performs a fresh system-service lookup.
      super("android.location.LocationManager", false, "com.seltefen.urchin.data.DataModule", "providesLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>)linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public LocationManager get() {
      // The returned value is whatever the module's cast of the system service yields.
      return module.providesLocationManager(application.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesKeyguardManager(android.app.Application)}.
   */
  public static final class ProvidesKeyguardManagerProvidesAdapter extends ProvidesBinding<KeyguardManager>
      implements Provider<KeyguardManager> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvidesKeyguardManagerProvidesAdapter(DataModule module) {
      // Unscoped, like the other system-service bindings.
      super("android.app.KeyguardManager", false, "com.seltefen.urchin.data.DataModule", "providesKeyguardManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>)linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public KeyguardManager get() {
      // A new lookup through the Application on every injection.
      return module.providesKeyguardManager(application.get());
    }
  }

  /**
   * Provides members for {@link DataModule#providesPhoneNumberUtil()}.
   */
  public static final class ProvidesPhoneNumberUtilProvidesAdapter extends ProvidesBinding<PhoneNumberUtil>
      implements Provider<PhoneNumberUtil> {
    private final DataModule module;

    public ProvidesPhoneNumberUtilProvidesAdapter(DataModule module) {
      // Singleton, and like the ObjectMapper adapter it has no dependencies, so attach and
      // getDependencies are not overridden.
      super("com.google.i18n.phonenumbers.PhoneNumberUtil", true, "com.seltefen.urchin.data.DataModule", "providesPhoneNumberUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PhoneNumberUtil get() {
      // Called at most once, because the binding is cached.
      return module.providesPhoneNumberUtil();
    }
  }
}
