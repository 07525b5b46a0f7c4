/*
 * Reply holding a list of UserMetadata entries under "userMetadataList", null until set.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UserMetadataReply {
    @JsonProperty("userMetadataList")
    public List<UserMetadata> userMetadataList = null;
}
