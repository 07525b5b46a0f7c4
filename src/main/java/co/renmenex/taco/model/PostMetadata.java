/*
 * Per-post counters, viewer flags and a share URL read from JSON. Every field is final except
 * viewerFlagged, which code can change after creation.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostMetadata {
    @JsonProperty("numberOfLoves")
    public final int numberOfLoves;
    @JsonProperty("numberOfComments")
    public final int numberOfComments;
    @JsonProperty("viewerLoved")
    public final boolean viewerLoved;
    @JsonProperty("numberOfPosts")
    public final int numberOfPosts;
    /**
     * Not final, so code can update this flag on an existing object without building a new one.
     */
    @JsonProperty("viewerFlagged")
    public boolean viewerFlagged;
    @JsonProperty("shareURL")
    public final String shareURL;

    // No-arg constructor for Jackson compatibility.
    public PostMetadata() {
        this.numberOfLoves = 0;
        this.numberOfComments = 0;
        this.viewerLoved = false;

        this.numberOfPosts = 0;
        this.viewerFlagged = false;
        this.shareURL = null;
    }

    /**
     * Builds metadata locally from loves, comments and whether the viewer loved the post. Post
     * count, flag and share URL get the same defaults as the no-arg constructor: 0, false and
     * null.
     */
    public PostMetadata(int numLoves, int numComments, boolean viewerLoved) {
        this.numberOfLoves = numLoves;
        this.numberOfComments = numComments;
        this.viewerLoved = viewerLoved;

        this.numberOfPosts = 0;
        this.viewerFlagged = false;
        this.shareURL = null;
    }

    @Override
    public String toString() {
        // Prints an empty string for a missing share URL instead of "null".
        return "PostMetadata{" +
                "numberOfLoves=" + numberOfLoves +
                ", numberOfComments=" + numberOfComments +
                ", numberOfPosts=" + numberOfPosts +
                ", viewerLoved=" + viewerLoved +
                ", viewerFlagged=" + viewerFlagged +
                ", shareURL=" + (shareURL != null ? shareURL : "") +
                '}';
    }
}
