package co.renmenex.content.pm;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads this app's own package name and version from the PackageManager.
 */
@Singleton
public class PackageManagerHelper {
    private final Application application;

    @Inject
    public PackageManagerHelper(Application application) {
        this.application = application;
    }

    public String getPackageName() {
        return application.getPackageName();
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * The app's own package is always installed, so a lookup failure is unexpected and thrown
     * unchecked.
     */
    private PackageInfo getPackageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Own package not found: " + getPackageName(), e);
        }
    }
}
