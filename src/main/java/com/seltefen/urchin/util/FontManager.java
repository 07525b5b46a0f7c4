/*
 * Maps each Weight to a typeface and style so text views can be styled by name.
 * initializeTypefaces must run before any setter or getter. It fills the shared static map with
 * fonts loaded from the app's assets, or with a null typeface and bold style for every weight if
 * custom fonts are off or any load throws. The setTypeface overloads and the two getters only read
 * that map. The static useCustomFonts flag decides which table was built and whether anti-alias
 * and subpixel paint flags are added.
 */
package com.seltefen.urchin.util;

import android.app.Application;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class FontManager {
    /**
     * Starts true and only ever turns false, when an asset load fails; once false, later
     * initializeTypefaces calls skip loading and rebuild the fallback table.
     */
    private static boolean useCustomFonts = true;
    /**
     * Concurrent map so readers on other threads see entries put by initializeTypefaces; it stays
     * empty until that method runs, so a lookup before then yields null.
     */
    private static Map<Weight, FontStuff> weightToValues = new ConcurrentHashMap<Weight, FontStuff>();

    public static synchronized void initializeTypefaces(Application application) {
        if (useCustomFonts) {
            try {
                weightToValues.put(Weight.FUTURA, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-Condensed.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_STD_BOLD_OBLIQUE, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-BoldOblique.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.SIGNPAINTER, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/signpainter-housebrush.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_COND_BOLD, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-CondensedBold.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_COND_BOLD_OBLIQUE, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-CondensedBoldObl.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_COND_LIGHT, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-CondensedLight.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_STD_BOLD_COND_OBLIQUE, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd_bold_condensed_oblique.otf"), Typeface.NORMAL));
                weightToValues.put(Weight.FUTURA_STD_SUPER_CAPS_MEDIUM, new FontStuff(Typeface.createFromAsset(application.getAssets(), "fonts/FuturaStd-SuperCaps-Medium.otf"), Typeface.NORMAL));
            } catch (Throwable throwable) {
                // A failure on any font, even the last one, flips the flag. The block below then
                // overwrites every entry, so the table never mixes loaded fonts with fallbacks.
                useCustomFonts = false;
            }
        }

        if (!useCustomFonts) {
            // A null typeface with BOLD makes the view use the platform default face in bold.
            weightToValues.put(Weight.FUTURA, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_STD_BOLD_OBLIQUE, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.SIGNPAINTER, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_COND_BOLD, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_COND_BOLD_OBLIQUE, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_COND_LIGHT, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_STD_BOLD_COND_OBLIQUE, new FontStuff(null, Typeface.BOLD));
            weightToValues.put(Weight.FUTURA_STD_SUPER_CAPS_MEDIUM, new FontStuff(null, Typeface.BOLD));
        }
    }

    public static void setTypeface(TextView textView, Weight weight) {
        // If initializeTypefaces has not run, fontStuff is null and the setTypeface call below
        // throws NullPointerException.
        FontStuff fontStuff = weightToValues.get(weight);
        if (useCustomFonts) {
            // Flags are OR-ed in, so repeated calls keep existing flags; with fallback fonts the
            // view's paint flags are left unchanged.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        textView.setTypeface(fontStuff.typeface, fontStuff.style);
    }

    public static void setTypeface(EditText editText, Weight weight) {
        FontStuff fontStuff = weightToValues.get(weight);
        if (useCustomFonts) {
            editText.setPaintFlags(editText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        editText.setTypeface(fontStuff.typeface, fontStuff.style);
    }

    public static void setTypeface(Button button, Weight weight) {
        FontStuff fontStuff = weightToValues.get(weight);
        if (useCustomFonts) {
            button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        button.setTypeface(fontStuff.typeface, fontStuff.style);
    }

    /**
     * Returns null when fallback fonts are in use, because that table stores no typeface.
     */
    public static Typeface getMainTextFont() {
        FontStuff fontStuff = weightToValues.get(Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
        return fontStuff.typeface;
    }

    public static Typeface getFuturaTextFont() {
        FontStuff fontStuff = weightToValues.get(Weight.FUTURA);
        return fontStuff.typeface;
    }

    /**
     * Pairs a typeface with the style passed alongside it to setTypeface; typeface is null only in
     * the fallback table.
     */
    private static class FontStuff {
        public final @Nullable Typeface typeface;
        public final int style;

        public FontStuff(@Nullable Typeface typeface, int style) {
            this.typeface = typeface;
            this.style = style;
        }
    }

    public enum Weight {
        FUTURA,
        FUTURA_STD_BOLD_OBLIQUE,
        SIGNPAINTER,
        FUTURA_COND_BOLD,
        FUTURA_COND_BOLD_OBLIQUE,
        FUTURA_COND_LIGHT,
        FUTURA_STD_SUPER_CAPS_MEDIUM, FUTURA_STD_BOLD_COND_OBLIQUE
    }
}
