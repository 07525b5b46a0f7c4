/*
 * User read from JSON. The id, under "hash", is fixed, while the display name, metadata, profile
 * image, username and email can be changed after reading.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class User {
    @JsonProperty("hash")
    public final UserId id = null;
    @JsonProperty("displayName")
    public String displayName = null;
    @JsonProperty("meta")
    public UserMetadata userMetadata = null;
    @JsonProperty("profileImage")
    public RemoteImage profileImage = null;
    @JsonProperty("username")
    public String username = null;
    @JsonProperty("email")
    public String email = null;

    /**
     * Equality uses only id; with a null id, toString throws while hashCode returns 0.
     */
    @Override
    public boolean equals(Object obj) {
        // Objects.equals makes two users with null ids equal to each other.
        return obj == this ||
                (obj != null && obj instanceof User && Objects.equals(this.id, ((User) obj).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return String.format("User: %s", id.toString());
    }
}
