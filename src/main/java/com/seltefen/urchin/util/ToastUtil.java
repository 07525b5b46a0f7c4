package com.seltefen.urchin.util;

import android.app.Application;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility to show Toast messages
 */
@Singleton
public class ToastUtil {

    /**
     * Uses the Application context, so toasts can be shown without holding an activity.
     */
    private final Application context;

    @Inject
    public ToastUtil(Application context) {
        this.context = context;
    }

    /** Shows a short toast with the given text **/
    public void showShortToastInternal(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
