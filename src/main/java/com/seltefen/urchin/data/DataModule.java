/*
 * Declares how the data layer's shared objects are built for Dagger: resources and system services
 * taken from the Application, a Jackson ObjectMapper, and two Retrofit RestAdapters whose
 * generated service interfaces are exposed as singletons. The tacoService adapter combines the
 * shared ObjectMapper, the tacoBaseUri endpoint and certificates pinned from Resources, and it
 * translates failed calls through an error handler. The appBetaService adapter uses a fixed
 * endpoint and a separately initialised OkHttpClient. Application and AllMetricsLogger have no
 * provider here, so another module in the graph must bind them, which complete = false permits.
 */
package com.seltefen.urchin.data;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;

import co.renmenex.taco.data.AppBetaService;
import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.ErrorReply;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.seltefen.taco.data.R;
import com.seltefen.urchin.util.StarfishBuildUtilities;
import com.seltefen.urchin.util.metrics.AllMetricsLogger;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;

@Module(
    complete = false,
    library = true
)
public class DataModule {
  @Provides public Resources providesResources(Application application) {
    return application.getResources();
  }

  /**
   * Returning the argument rebinds the MetricsLogger interface to the AllMetricsLogger
   * implementation.
   */
  @Provides @Singleton public MetricsLogger providesMetricsLogger(AllMetricsLogger logger) {
    return logger;
  }

  @Provides @Singleton public ObjectMapper providesObjectMapper() {
    ObjectMapper objectMapper = new ObjectMapper();
    // JSON fields with no matching property are skipped instead of failing deserialization, so
    // extra fields in server replies do not break parsing.
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    return objectMapper;
  }

  /**
   * Debug builds use the staging host and all others use production. The trailing slash lets
   * relative service paths resolve under the root. This is not a singleton, so each injection
   * parses a fresh Uri. The system property taco.api.uri, when set, overrides both.
   */
  @Provides @Named("tacoBaseUri") public Uri providesBaseUri() {
    if (System.getProperty("taco.api.uri") != null) return Uri.parse(System.getProperty("taco.api.uri"));
    return StarfishBuildUtilities.isDebugBuild
        ? Uri.parse("https://staging-api.service.example/")
        : Uri.parse("https://prod-api.service.example/");
  }

  @Provides @Named("tacoService") @Singleton public RestAdapter providesRestAdapter(
      final ObjectMapper objectMapper, @Named("tacoBaseUri") Uri baseUri, Resources resources) {
    RetrofitClientBuilder builder = new RetrofitClientBuilder();
    // Connect timeout is 10 seconds and read timeout is 15, both for the pinned client only.
    builder.setConnectionTimeoutSec(10);
    builder.setReadTimeoutSec(15);
    try {
      // Any failure while loading the keystore is logged to Crashlytics and rethrown as
      // IllegalStateException. Building this singleton then fails, and so does every injection of
      // TacoService; the original exception survives only in the crash log.
      builder.pinCertificates(resources, R.raw.keystore,
          "KEYSTORE_PASSWORD".toCharArray());
    } catch (Exception e) {
      Crashlytics.logException(e);
      throw new IllegalStateException("SSL cert pinning failed.");
    }
    OkClient okClient = builder.build();

    final JacksonConverter jacksonConverter = new JacksonConverter(objectMapper);
    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
        .setEndpoint(baseUri.toString())
        .setConverter(jacksonConverter)
        .setErrorHandler(new ErrorHandler() {
          @Override
          public Throwable handleError(RetrofitError cause) {
            // The result starts as the original RetrofitError and is replaced only when the
            // response body parses as an ErrorReply.
            Throwable result = cause;
            ErrorReply errorResponse = null;
            try {
              if (cause != null
                  && cause.getResponse() != null
                  && cause.getResponse().getBody() != null) {
                if (jacksonConverter == null) {
                  Crashlytics.log(1, RESTADAPTER_HANDLE_ERROR, "jacksonConverter is null");
                  return result;
                }
                // For example, an error response whose body parses as ErrorReply leaves
                // errorResponse non-null, so the method returns a SuperRequestException built from
                // it.
                errorResponse = ErrorReply.class.cast(jacksonConverter.fromBody(
                    cause.getResponse().getBody(), ErrorReply.class));
              } else {
                // With no response body there is nothing to parse. The log text is the cause's
                // toString() with the HTTP status appended directly after it, when a response
                // exists.
                StringBuilder flurryTag = new StringBuilder(50);
                if (cause != null) {
                  flurryTag.append(cause.toString());
                  if (cause.getResponse() != null) {
                    flurryTag.append(cause.getResponse().getStatus());
                  }
                }
                Crashlytics.log(1, RESTADAPTER_HANDLE_ERROR, flurryTag.toString());
              }
            } catch (ConversionException e) {
              // Unparseable body: fall back to the original error.
            }
            if (errorResponse != null) {
              // If we could parse the error reply, replace the result with
              // SuperRequestException object, so we know what the error was.
              result = new SuperRequestException(errorResponse);
            }
            return result;
          }
        })
        .setClient(okClient);

    // Full request and response logging is enabled only when the debug-mode flag is set.
    if (StarfishBuildUtilities.isDebugMode) {
      restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
    }

    return restAdapterBuilder.build();
  }

  @Provides @Named("appBetaService") @Singleton public RestAdapter providesAppBetaRestAdapter(
      final ObjectMapper objectMapper) {
    OkHttpClient okHttpClient = new OkHttpClient();
    // Only the OkHttpClient prepared by JellyHttpDownloader.initializeOkHttpClient is used here;
    // no pinning or timeouts are configured in this method.
    JellyHttpDownloader.initializeOkHttpClient(okHttpClient);
    OkClient okClient = new OkClient(okHttpClient);

    final JacksonConverter jacksonConverter = new JacksonConverter(objectMapper);
    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
        .setEndpoint(Uri.parse("https://app-beta.distribution.example/").toString())
        .setConverter(jacksonConverter)
        .setClient(okClient);

    if (StarfishBuildUtilities.isDebugMode) {
      restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
    }

    return restAdapterBuilder.build();
  }

  @Provides @Singleton public TacoService providesTacoService(
      @Named("tacoService") RestAdapter restAdapter) {
    // Retrofit generates the implementation from the interface's annotations, and the singleton
    // scope keeps a single instance.
    return restAdapter.create(TacoService.class);
  }

  @Provides @Singleton public AppBetaService providesAppBetaService(
      @Named("appBetaService") RestAdapter restAdapter) {
    return restAdapter.create(AppBetaService.class);
  }

  @Provides @Singleton public GoogleCloudMessaging providesGoogleCloudMessaging(Application application) {
    return GoogleCloudMessaging.getInstance(application);
  }

  @Provides @Named("gcmSenderId") public String providesGcmSenderId(Resources resources) {
    // Reads the sender id from a string resource each time it is injected.
    return resources.getString(R.string.gcm_sender_id);
  }

  @Provides public ContentResolver providesContentResolver(Application application) {
    return application.getContentResolver();
  }

  @Provides public LocationManager providesLocationManager(Application application) {
    // getSystemService returns Object, so the cast selects the expected service type.
    return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
  }

  @Provides public KeyguardManager providesKeyguardManager(Application application) {
    return (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
  }

  @Provides @Singleton public PhoneNumberUtil providesPhoneNumberUtil() {
    return PhoneNumberUtil.getInstance();
  }

  /**
   * The tag passed to every Crashlytics log call in the tacoService error handler.
   */
  private static final String RESTADAPTER_HANDLE_ERROR = "RestAdapterHandleError";
}
