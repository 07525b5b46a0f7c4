/*
 * Jackson-mapped reply wrapping a list of comments, null until deserialization fills it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CommentsReply {
    @JsonProperty("comments")
    public final List<Comment> comments;

    public CommentsReply() {
        this.comments = null;
    }
}
