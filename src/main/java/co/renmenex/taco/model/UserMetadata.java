/*
 * Follow relations between the viewer and a user. viewerFollows is mutable, so code can change it
 * after reading, while followsViewer stays fixed.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserMetadata {
    @JsonProperty("viewerFollows")
    public boolean viewerFollows = false;
    @JsonProperty("followsViewer")
    public final boolean followsViewer;

    // No-arg constructor for Jackson compatibility.
    public UserMetadata(){
        this.followsViewer = false;
    }
}
