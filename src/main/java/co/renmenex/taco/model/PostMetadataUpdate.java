/*
 * Pairs a post id, read from the JSON key "hash", with its metadata, read from "meta".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostMetadataUpdate {
    @JsonProperty("hash")
    public final PostId postId = null;
    @JsonProperty("meta")
    public final PostMetadata postMetadata = null;
}
