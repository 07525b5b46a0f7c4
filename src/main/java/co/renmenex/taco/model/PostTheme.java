/*
 * Pair of Theme values for a post's text and its superlative. The no-arg form used by Jackson
 * leaves both null.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PostTheme {
    @JsonProperty("text")
    public final Theme text;
    @JsonProperty("superlative")
    public final Theme superlative;

    public PostTheme() {
        this(null, null);
    }

    public PostTheme(Theme text, Theme superlative) {
        this.text = text;
        this.superlative = superlative;
    }
}
