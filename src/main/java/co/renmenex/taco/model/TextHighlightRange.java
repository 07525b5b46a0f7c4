/*
 * A span of text given by a start offset and a length, read from JSON. The no-arg form gives an
 * empty range at 0.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextHighlightRange {
    @JsonProperty("offset")
    public final int offset;
    @JsonProperty("length")
    public final int length;

    // No-arg constructor for Jackson compatibility.
    public TextHighlightRange(){
        this.offset = 0;
        this.length = 0;
    }
}
