/*
 * Sets up process-wide settings when the application starts, including the default font, build
 * flags, Fabric with the Twitter kit and Crashlytics, the default Rebound spring, and an RxJava
 * error handler that logs. It owns the root Mortar scope, backed by a Dagger graph from
 * ApplicationModule, which activities use as the parent for their own scopes. The scope is created
 * on first need, either at the end of onCreate or when a Mortar scope lookup arrives through
 * getSystemService, whichever happens first.
 */
package me.talroria.app;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.rebound.SpringConfig;
import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.StarfishBuildUtilities;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;

import me.talroria.app.topflow.ApplicationModule;

import mortar.Mortar;
import mortar.MortarScope;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SuperAppApplication extends Application {
    private static final String TAG = SuperAppApplication.class.getSimpleName();

    private MortarScope rootScope;

    @Override
    public void onCreate() {
        super.onCreate();
        // The font path attribute set here is what CalligraphyContextWrapper reads in each
        // activity.
        CalligraphyConfig.initDefault(R.attr.fontPath);
        FontManager.initializeTypefaces(this);

        // Build type
        StarfishBuildUtilities.isDebugMode = false;
        StarfishBuildUtilities.buildType = "release";

        if ("release".equals("debug")) {
            StarfishBuildUtilities.isDebugBuild = true;
        } else if ("release".equals("inhouse")) {
            StarfishBuildUtilities.isInHouseBuild = true;
        }

        // Configure Fabric with the Twitter kit.
        TwitterAuthConfig authConfigForFindFriends = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        Fabric.with(this, new Twitter(authConfigForFindFriends), new Crashlytics());

        // spring
        SpringConfig.defaultConfig = new SpringConfig(260, 24);

        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override public void handleError(Throwable e) {
                // RxJava errors passed to this handler are logged with the class name as tag.
                Jog.e(TAG, "Handling RxJava error", e);
            }
        });

        ensureScopeInitilized();
    }

    private void ensureScopeInitilized() {
        // The null check makes repeated calls create the root scope only once, so onCreate and
        // getSystemService can both call this in either order.
        if (rootScope == null) {
            rootScope = Mortar.createRootScope(false, ObjectGraph.create(new ApplicationModule(this)));
        }
    }

    @Override public Object getSystemService(String name) {
        // Mortar's scope lookup on the application context returns the root scope, created here if
        // onCreate has not yet done so; every other service name goes to the platform.
        if (Mortar.isScopeSystemService(name)) {
            ensureScopeInitilized();
            return rootScope;
        }
        return super.getSystemService(name);
    }
}
