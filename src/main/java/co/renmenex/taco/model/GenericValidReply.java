/*
 * Jackson-mapped reply holding one valid flag, false until deserialization sets it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GenericValidReply {
    @JsonProperty("valid")
    public final boolean valid;

    public GenericValidReply() {
        this.valid = false;
    }
}
