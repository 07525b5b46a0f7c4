/*
 * Jackson-mapped reply holding two user lists under the keys existing and following, both null
 * until deserialization fills them.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactMatchReply {
    @JsonProperty("existing")
    public List<User> existing;

    @JsonProperty("following")
    public List<User> following;

    public ContactMatchReply() {
        this.existing = null;
        this.following = null;
    }
}
