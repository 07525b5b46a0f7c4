/*
 * Jackson-mapped result of a delete request, holding the post hash and an isDeleted flag, with a
 * constructor for building it directly.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class DeletePostReply {
    @JsonProperty("hash")
    public final String hash;

    @JsonProperty("isDeleted")
    public final boolean isDeleted;

    public DeletePostReply() {
        this.hash = null;
        this.isDeleted = false;
    }

    public DeletePostReply(String hash, boolean isDeleted) {
        this.hash = hash;
        this.isDeleted = isDeleted;
    }
}
