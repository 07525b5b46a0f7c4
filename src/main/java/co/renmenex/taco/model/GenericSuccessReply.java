/*
 * Jackson-mapped reply holding one success flag, false until deserialization sets it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GenericSuccessReply {
    @JsonProperty("success")
    public final boolean success;

    public GenericSuccessReply() {
        this.success = false;
    }
}
