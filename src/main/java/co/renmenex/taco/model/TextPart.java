/*
 * One piece of text, possibly tied to a user, with a flag saying whether it is highlighted. The
 * fields start as null or false until read from JSON.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class TextPart {
    @JsonProperty("text")
    public final String text = null;
    @JsonProperty("user")
    public final User user = null;
    @JsonProperty("highlight")
    public final boolean highlight;

    // No-arg constructor for Jackson compatibility.
    public TextPart() {
        this.highlight = false;
    }
}
