package com.seltefen.urchin.util;

import android.content.res.Resources;

import com.seltefen.taco.util.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JellyTextUtils {
    private final String nowString;
    private final String agoString;

    @Inject
    public JellyTextUtils(Resources resources) {
        this.nowString = resources.getString(R.string.now);
        this.agoString = resources.getString(R.string.ago);
    }

    public String timeTextFromTimestampSec(long timeSec) {
        // Converts seconds to milliseconds, so 90 becomes 90000.
        return timeTextFromTimestampMs(1000 * timeSec);
    }

    public String timeTextFromTimestampMs(long timeInMillis) {
        long currentTime = System.currentTimeMillis();
        // A timestamp in the future gives a negative duration, which formats as the "now" string.
        return formatMillis(currentTime - timeInMillis, TimeUnit.DAYS, TimeUnit.SECONDS);
    }

    /**
     * Create a human readable string for the time duration passed in.
     *
     * @param duration duration of time in millis
     * @param max      in the range of TimeUnit where you want to start (e.g. MINUTES)
     * @param min      the smallest unit you want represented.  Only the largest non-zero unit between
     *                 max and min is shown, e.g. "3 minutes" or "1 minute"
     * @return if no unit down to min fits into the duration we return the "now" string,
     * otherwise we return a string representation of how long ago the time was
     */
    private String formatMillis(long duration, TimeUnit max, TimeUnit min) {
        StringBuilder res = new StringBuilder();
        TimeUnit current = max;

        // Shows only the largest non-zero unit. For 125000 ms, DAYS, HOURS and MINUTES are tried
        // and the result is "2 minutes ago".
        while (duration > 0L) {
            long temp = current.convert(duration, TimeUnit.MILLISECONDS);

            if (temp > 0L) {
                duration -= current.toMillis(temp);
                res.append(temp)
                        .append(" ")
                        .append(current.name().toLowerCase(Locale.getDefault()));

                // A count of 1 drops the trailing "s", giving "1 minute".
                if (temp < 2L) res.deleteCharAt(res.length() - 1);

                break;
            }

            // Anything under one second never fills a unit and returns the "now" string.
            if (current == min) break;

            // Steps to the next smaller unit. This relies on TimeUnit being declared from smallest
            // to largest.
            current = TimeUnit.values()[current.ordinal() - 1];
        }

        if (!(res.length() > 0)) {
            return nowString;
        }

        res.append(" ");
        res.append(agoString);

        return res.toString();
    }
}
