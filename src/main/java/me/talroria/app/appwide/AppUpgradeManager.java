/*
 * Checks whether a newer build of the app exists and, if one does, shows a dialog whose positive
 * button opens a download link. maybeCheckForUpdate is the entry point: debug builds skip the
 * check, and in-house builds fetch beta build info and compare its version against the installed
 * version code. A second path subscribes to config changes, handles only the first config that
 * arrives, and compares that config's build number in the same way. Both paths show the dialog on
 * the injected activity.
 */
package me.talroria.app.appwide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.AppBetaInfo;
import co.renmenex.taco.model.TacoConfig;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.EmptyAction;
import com.seltefen.urchin.util.StarfishBuildUtilities;
import com.seltefen.urchin.util.Strings;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.functions.Action1;

@Singleton
public class AppUpgradeManager {

    private final DataManager dataManager;
    private final Activity activity;
    private final PackageManagerHelper packageManagerHelper;

    /**
     * Set while waiting for the first config and reset to null once that config has been handled.
     */
    private Subscription configChangesSubscription;

    @Inject
    public AppUpgradeManager(DataManager dataManager, PackageManagerHelper packageManagerHelper,
            Activity activity) {
        this.dataManager = dataManager;
        this.packageManagerHelper = packageManagerHelper;
        this.activity = activity;
    }

    public void maybeCheckForUpdate() {
        // Debug builds return here even when they are also in-house builds; a build with neither
        // flag set does nothing.
        if (StarfishBuildUtilities.isDebugBuild) {
            return;
        }

        if (StarfishBuildUtilities.isInHouseBuild) {
            checkForInhouseUpdate();
        }
    }

    private void subscribeToReleaseConfigUpdates() {
        configChangesSubscription = dataManager.observeConfigChanges(new Action1<TacoConfig>() {
            @Override
            public void call(TacoConfig tacoConfig) {
                processConfigForReleaseUpdate(tacoConfig);
                // Unsubscribing after the first config makes the release check a one-shot check.
                configChangesSubscription.unsubscribe();
                configChangesSubscription = null;
            }
        });
    }

    private void checkForInhouseUpdate() {
        dataManager.fetchLatestAppBetaInfo(new Action1<List<AppBetaInfo>>() {
            @Override
            public void call(List<AppBetaInfo> appBetaInfos) {
                for (AppBetaInfo appBetaInfo : appBetaInfos) {
                    // Entries for other platforms are ignored, and every Android entry newer than
                    // the installed version opens its own dialog.
                    if (appBetaInfo.platform.equals("android")) {
                        int buildVersion = getProcessedVersionCode(appBetaInfo.version);
                        int currentVersion = packageManagerHelper.getAppVersionCode();

                        if (currentVersion < buildVersion) {
                            String url;
                            if (appBetaInfo.downloadLink.startsWith("http")) {
                                url = appBetaInfo.downloadLink;
                            } else {
                                url = "https://" + appBetaInfo.downloadLink;
                            }

                            showUpdateDialog("New Update Found",
                                    "New fresh, hot of the press internal build available! Get it while it lasts!",
                                    url);
                        }
                    }
                }
            }
        }, EmptyAction.emptyThrowable());
    }

    private void processConfigForReleaseUpdate(TacoConfig tacoConfig) {
        int currentVersion = 0;
        // If the installed version code can't be read, the error is logged and the check stops
        // without showing a dialog.
        try {
            currentVersion = packageManagerHelper.getAppVersionCode();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return;
        }

        int buildVersion = getProcessedVersionCode(tacoConfig.version.buildNumber);
        if (currentVersion < buildVersion) {
            String notes = "More magic, more fun.\n\nFresh off the press. Go get it now!";
            if (!Strings.isNullOrEmpty(tacoConfig.version.notes)) {
                // The dialog shows plain text, so <br> tags in the notes become newlines; null or
                // empty notes keep the default text.
                notes = tacoConfig.version.notes.replace("<br>", "\n");
            }
            showUpdateDialog("New SUPER build available", notes, tacoConfig.version.url);
        }
    }

    private void showUpdateDialog(String title, String message, final String url) {
        // The dialog is built on the injected activity, so that activity must still be live when
        // this runs.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton("Let's do it!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Uri downloadUri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
                        try {
                            // Starting the activity can fail, for example when no app handles the
                            // URI; the error is logged, and the dialog is still dismissed.
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                        // open the download link, then close the dialog box
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No, not now.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private int getProcessedVersionCode(String version) {
        // Dots are removed and the remaining digits are parsed, so "1.2.3" becomes 123. Any other
        // non-digit character makes parseInt throw NumberFormatException.
        return Integer.parseInt(version.replace(".", ""));
    }


}
