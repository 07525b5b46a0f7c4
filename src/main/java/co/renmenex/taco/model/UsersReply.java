/*
 * A list of users plus the cursor that came with it, both mutable and null by default.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UsersReply {

    @JsonProperty("users")
    public List<User> users = null;

    @JsonProperty("cursor")
    public CursorParams cursorParams = null;
}
