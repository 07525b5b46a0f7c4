/*
 * Jackson-mapped reply holding one validated flag, false until deserialization sets it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CodeReply {
    @JsonProperty("validated")
    public final boolean validated;

    public CodeReply() {
        validated = false;
    }
}
