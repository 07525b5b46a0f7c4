/*
 * A phrase paired with a Theme of text and background colours, read from the JSON keys "text" and
 * "style".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Superlative {
    @JsonProperty("text")
    public final String text;
    @JsonProperty("style")
    public final Theme theme;

    // no-arg constructor for Jackson compatibility
    public Superlative() {
        this.text = null;
        this.theme = null;
    }

    public Superlative(String text, Color textColor, Color backgroundColor) {
        this.text = text;
        // Builds the Theme from the two colours, so callers pass colours rather than a Theme.
        this.theme = new Theme(textColor, backgroundColor);
    }

    @Override
    public String toString() {
        // Returns only the phrase, which is null on an instance made by the no-arg constructor.
        return text;
    }
}
