/*
 * Turns a device shake into a feedback prompt and, if the user agrees, an email with a screenshot.
 * The ShakeDetector is built in the constructor and runs only between onResume and onPause. Each
 * shake passes through the listener, which shows a yes/no dialog. The positive button calls
 * generateFeedbackEmail, which captures the window, saves it and registers it with MediaStore,
 * then starts a mailto intent whose body holds the app version, device and OS. The alertDialog
 * field is the shared state that stops prompts from stacking.
 */
package com.seltefen.urchin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import co.renmenex.content.pm.PackageManagerHelper;

import com.crashlytics.android.Crashlytics;
import com.seltefen.taco.util.R;
import com.squareup.seismic.ShakeDetector;

import java.io.File;

import javax.inject.Inject;

/**
 * Handle all functionality dealing with the in-app feedback. When the user shakes the app we will prompt them to
 * ask if we want feedback or not.
 */
public class InAppShakeFeedbackManager {

    private static final String TAG = InAppShakeFeedbackManager.class.getSimpleName();

    /**
     * Non-null exactly while a prompt is on screen. The dismiss listener sets it back to null,
     * which lets the next shake show a new prompt.
     */
    private AlertDialog alertDialog;
    private final SensorManager sensorManager;
    private final ToastUtil toastUtil;
    private final Activity activity;
    private final ImageFileHelper imageFileHelper;
    private final ImageProcessingHelper imageProcessingHelper;
    private final KeyguardManager keyguardManager;
    private final PackageManagerHelper packageManagerHelper;
    private ShakeDetector shakeDetector;

    @Inject
    public InAppShakeFeedbackManager(SensorManager sensorManager, ToastUtil toastUtil, Activity activity,
                                     ImageFileHelper imageFileHelper, ImageProcessingHelper imageProcessingHelper,
                                     KeyguardManager keyguardManager, PackageManagerHelper packageManagerHelper) {
        this.sensorManager = sensorManager;
        this.toastUtil = toastUtil;
        this.activity = activity;
        this.imageFileHelper = imageFileHelper;
        this.imageProcessingHelper = imageProcessingHelper;
        this.keyguardManager = keyguardManager;
        this.packageManagerHelper = packageManagerHelper;
        // The listener is built here but reads alertDialog, activity and keyguardManager only when
        // a shake happens. Because every final field is assigned above, the listener sees them
        // all.
        shakeDetector = new ShakeDetector(getShakeDetectorListener());
    }

    public void onResume() {
        // Registers the detector with the sensor service. Each onResume must be paired with
        // onPause, otherwise the detector keeps listening while the screen is in the background.
        shakeDetector.start(sensorManager);
    }

    public void onPause() {
        shakeDetector.stop();
    }

    private DialogInterface.OnClickListener getDialogClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button needs no work because the dialog closes on its own, and the
                // dismiss listener clears alertDialog for either button.
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        generateFeedbackEmail();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
    }

    private ShakeDetector.Listener getShakeDetectorListener() {
        return new ShakeDetector.Listener() {
            @Override
            public void hearShake() {
                // Skips the shake if a prompt is already open or if the keyguard restricts input,
                // so no dialog appears over the lock screen.
                if (alertDialog == null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                    DialogInterface.OnClickListener dialogClickListener = getDialogClickListener();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setMessage(R.string.in_app_feedback_got_feedback)
                            .setPositiveButton(R.string.in_app_feedback_yes, dialogClickListener)
                            .setNegativeButton(R.string.in_app_feedback_no, dialogClickListener);
                    // Builder.setOnDismissListener exists only from API 17, JELLY_BEAN_MR1. Older
                    // releases attach the same reset to the shown dialog below instead. Exactly
                    // one of the two branches runs on any given device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                alertDialog = null;
                            }
                        });
                    }
                    // The field is set from show() before the older-API branch attaches its
                    // listener, so that branch never sees a null dialog.
                    alertDialog = builder.show();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                alertDialog = null;
                            }
                        });
                    }
                }
            }
        };

    }

    /**
     * Generates an email intent containing a screenshot and generic user info
     */
    private void generateFeedbackEmail() {
        try {
            // Generate screenshot and attach to email intent
            View rootView = activity.getWindow().getDecorView().getRootView();
            // The drawing cache must be enabled before getDrawingCache returns a bitmap. It is
            // turned off again once the file has been written or writing has failed.
            rootView.setDrawingCacheEnabled(true);
            // Declared outside the inner try so it can be used after the finally block. If any
            // capture step throws, control goes straight to the outer catch and this variable is
            // never read.
            File screenshotFile;
            try {
                Bitmap screenshot = rootView.getDrawingCache();
                screenshotFile = imageFileHelper.getScreenshotOutputImageFile();
                imageProcessingHelper.saveImageToFile(screenshot, screenshotFile);
            } finally {
                rootView.setDrawingCacheEnabled(false);
            }

            // If insertImage returns null, the email is still sent, just without an attachment.
            String mediaPathToScreenShot = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    screenshotFile.getPath(), screenshotFile.getName(),
                    "screenShot");
            Uri screenShotUri = null;
            if (mediaPathToScreenShot != null)
            {
                screenShotUri = Uri.parse(mediaPathToScreenShot);
            }

            // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","support@feedback.example", null));
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (screenShotUri != null)
            {
                emailIntent.putExtra(Intent.EXTRA_STREAM, screenShotUri);
            }
            // Adding the current time in milliseconds keeps each report's subject distinct.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Super Android Feedback " + System.currentTimeMillis());
            emailIntent.putExtra(Intent.EXTRA_TEXT, getEmailBody());
            activity.startActivity(emailIntent);
        } catch (Exception exception) {
            Crashlytics.logException(exception);
            toastUtil.showShortToastInternal("Failed to generate feedback email.");
        }
    }

    private String getEmailBody() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example body: "SUPER: 2.1\nDevice: Samsung SM-G900\nOS: 5.0\n\nWrite your feedback
        // below:\n". The blank line separates the device details from the user's text.
        stringBuilder.append("SUPER: ").append(getAppVersion()).append("\n");
        stringBuilder.append("Device: ").append(getDeviceName()).append("\n");
        stringBuilder.append("OS: ").append(getOSVersion()).append("\n").append("\n");
        stringBuilder.append("Write your feedback below:").append("\n");
        return stringBuilder.toString();
    }

    private String getAppVersion() {
        return packageManagerHelper.getAppVersionName();
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Manufacturer "HTC" with model "HTC One" gives "HTC
        // One". Manufacturer "samsung" with model "SM-G900" gives "Samsung SM-G900".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input. Only the first character changes, so "lGE" becomes "LGE"
     * and an already capitalized word is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
