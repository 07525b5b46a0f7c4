/*
 * Profile data: the user, their follower, following and love counts, and their bio posts, each
 * read from JSON and null by default.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileReply {
    @JsonProperty("user")
    public final User user = null;
    @JsonProperty("userStats")
    public final UserStats userStats = null;
    @JsonProperty("bioPosts")
    public final List<BioPost> bioPosts = null;
}
