/*
 * Jackson-mapped love count and viewerLoved flag for a comment, defaulting to 0 and false until
 * deserialization sets them.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommentMetadata {
    @JsonProperty("numberOfLoves")
    public final int numberOfLoves;

    @JsonProperty("viewerLoved")
    public final boolean viewerLoved;

    public CommentMetadata() {
        numberOfLoves = 0;
        viewerLoved = false;
    }

    @Override
    public String toString() {
        return "CommentMetadata{" +
                "numberOfLoves=" + numberOfLoves +
                ", viewerLoved=" + viewerLoved +
                '}';
    }
}
