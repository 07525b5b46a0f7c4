package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * A theme colour: alpha from 0 to 1 and red, green, blue from 0 to 255. In JSON it is
 * {"alpha":1.0,"red":255,"green":255,"blue":255}; a "#RRGGBB" or "#AARRGGBB" string is read too.
 */
@Immutable
public class Color {
    @JsonProperty("alpha")
    public final float alpha;
    @JsonProperty("red")
    public final int red;
    @JsonProperty("green")
    public final int green;
    @JsonProperty("blue")
    public final int blue;

    // no-arg constructor for Jackson compatibility; opaque black
    public Color() {
        this(1.0F, 0, 0, 0);
    }

    /**
     * Parses "#RRGGBB" (opaque) or "#AARRGGBB", e.g. "#FF82BA00".
     */
    public Color(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        if (digits.length() != 6 && digits.length() != 8) {
            throw new IllegalArgumentException("Unknown color: " + hex);
        }
        long argb = Long.parseLong(digits, 16);
        if (digits.length() == 6) {
            argb |= 0xFF000000L;
        }
        this.alpha = ((argb >> 24) & 0xFF) / 255F;
        this.red = (int) (argb >> 16) & 0xFF;
        this.green = (int) (argb >> 8) & 0xFF;
        this.blue = (int) argb & 0xFF;
    }

    public Color(float alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The Android ARGB colour int.
     */
    @JsonIgnore
    public int getAsColor() {
        return (Math.round(alpha * 255) << 24) | (red << 16) | (green << 8) | blue;
    }
}
