/*
 * Supplies app-wide objects to the Dagger 1 graph. These are the Application it was built with,
 * Android system services looked up through that Application, a Jackson-backed Parcer, a
 * SpringSystem, a Twitter4J factory and the main activity class. Methods marked @Singleton yield
 * one instance per graph; the others run again on every injection.
 */
package me.talroria.app.topflow;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import co.renmenex.taco.settings.SettingsModule;

import com.facebook.rebound.SpringSystem;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.data.DataModule;
import com.seltefen.urchin.util.JacksonParcer;

import dagger.Provides;

import flow.Parcer;

import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.SuperAppActivity;

import twitter4j.TwitterFactory;

/**
 * library = true lets bindings here go unused without error. The included modules' bindings join
 * the same graph. The injects entries are linked in this root graph before any child graph is
 * made, so they and the managers they depend on are single instances for the whole app.
 */
@dagger.Module(library = true,
        injects = {co.renmenex.taco.data.DataManager.class, co.renmenex.taco.data.TacoImageLoader.class,
                me.talroria.app.appwide.PushNotificationReceiver.class},
        includes = {
                DataModule.class,
                SettingsModule.class,
        }
)
public class ApplicationModule {

    // Set once in the constructor; providesApplication returns it, so it feeds every Application
    // parameter in this module.
    private final Application application;

    public ApplicationModule(Application app) {
        this.application = app;
    }

    // Not scoped, yet every call returns the same field, so all injections see one Application.
    @Provides
    public Application providesApplication() {
        return application;
    }

    // Wraps the graph's ObjectMapper in a JacksonParcer; as a singleton it is shared by every
    // consumer.
    @Provides @Singleton
    public Parcer<Object> providesParcer(ObjectMapper objectMapper) {
        return new JacksonParcer<>(objectMapper);
    }

    @Provides @Singleton
    public SpringSystem providesSpringSystem() {
        return SpringSystem.create();
    }

    // Injection points must carry the same @Named value to receive this binding rather than a
    // plain Class.
    @Provides @Named("mainActivity")
    public Class providesMainActivity() {
        return SuperAppActivity.class;
    }

    // Unscoped, so getSystemService is called again on each injection.
    @Provides
    public TelephonyManager providesTelephonyManager(Application application) {
        return (TelephonyManager)
                application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    public ClipboardManager providesClipboardManager(Application application) {
        return (ClipboardManager)
                application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides @Singleton
    public NotificationManager providesNotificationManager(Application application) {
        return (NotificationManager)
                application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Backs ApplicationModule$$ModuleAdapter.ProvidesTwitterFactoryProvidesAdapter.
    @Provides @Singleton
    public TwitterFactory providesTwitterFactory(Application context) {
        return new TwitterFactory();
    }

    // Converts the memory class, which is in megabytes, to bytes and takes a fifth. For example,
    // memoryClass 64 gives 1048576 × 64 / 5 = 13421772.8, rounded to 13421773.
    private int getMemoryCacheSize() {
        ActivityManager am = ((ActivityManager) application.getSystemService(Activity.ACTIVITY_SERVICE));
        // The large memory class is used only when the manifest requests a large heap, since the
        // process can't use that much otherwise.
        boolean largeHeap = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = am.getMemoryClass();
        if (largeHeap) {
            memoryClass = am.getLargeMemoryClass();
        }
        // Target ~20% of the available heap.
        return Math.round(1024f * 1024f * memoryClass / 5f);
    }
}
