/*
 * Follower, following and love counts for a user, read from JSON. All three are final and start at
 * 0 in the no-arg form.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserStats {
    @JsonProperty("followersCount")
    public final int followersCount;
    @JsonProperty("followingCount")
    public final int followingCount;
    @JsonProperty("loveCount")
    public final int loveCount;

    // No-arg constructor for Jackson compatibility.
    public UserStats(){
        this.followersCount = 0;
        this.followingCount = 0;
        this.loveCount = 0;
    }
}
