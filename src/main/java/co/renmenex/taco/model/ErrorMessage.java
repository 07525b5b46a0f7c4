/*
 * Jackson-mapped error holding one message string, null until deserialized.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorMessage {
    @JsonProperty("message")
    public final String message;

    public ErrorMessage() {
        this.message = null;
    }
}
