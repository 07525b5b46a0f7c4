/*
 * Text and background Color pair, read from the JSON keys "color" and "backgroundColor".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Theme {
    @JsonProperty("color")
    public final Color color;
    @JsonProperty("backgroundColor")
    public final Color backgroundColor;

    // no-arg constructor for Jackson compatibility
    public Theme() {
        // Chains through the one-colour constructor, so the Jackson default also gets a background
        // colour instead of null.
        this(new Color(1.0F, 255, 255, 255));
    }

    public Theme(Color textColor) {
        this(textColor, new Color(0.0F, 0, 0, 0));
    }

    public Theme(Color textColor, Color backgroundColor) {
        this.color = textColor;
        this.backgroundColor = backgroundColor;
    }
}
