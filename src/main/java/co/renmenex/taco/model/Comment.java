/*
 * Jackson-mapped comment with id, creation time, text, nametag and love metadata, identified by
 * its id.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Comment {
    @JsonProperty("id")
    public final CommentId id;

    @JsonProperty("createdAt")
    public final long createdAt;

    @JsonProperty("text")
    public final  String text;

    @JsonProperty("nametag")
    public final String nametag;

    @JsonProperty("meta")
    public CommentMetadata commentMetadata;

    public Comment() {
        this.id = null;
        this.createdAt = 0;
        this.text = null;
        this.nametag = null;
        this.commentMetadata = null;
    }

    @Override
    public boolean equals(Object o) {
        // Handles a null id on both sides, so two comments without ids are equal and both hash to
        // 0, which keeps equals and hashCode consistent.
        return  o == this
                || o != null && o instanceof Comment && (this.id == null
                        ? ((Comment) o).id == null
                        : this.id.equals(((Comment) o).id));
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    @Override
    public String toString() {
        // Still throws when the id is null, unlike equals and hashCode.
        return String.format("Comment: %s", this.id.toString());
    }
}
