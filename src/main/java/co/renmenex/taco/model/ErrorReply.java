/*
 * Jackson-mapped error body that pairs one ErrorMessage with a list of ErrorDetail entries;
 * ResponseWrapper and SuperRequestException carry it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ErrorReply {
    @JsonProperty("error")
    public final ErrorMessage error;

    @JsonProperty("errorDetails")
    public final List<ErrorDetail> errorDetails;

    public ErrorReply() {
        this.error = null;
        this.errorDetails = null;
    }
}
