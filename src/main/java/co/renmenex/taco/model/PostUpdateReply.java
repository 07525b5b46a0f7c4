/*
 * Reply carrying a batch of per-post metadata updates under the JSON key "posts".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PostUpdateReply {
    @JsonProperty("posts")
    public final List<PostMetadataUpdate> postUpdates = null;
}
