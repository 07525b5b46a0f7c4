/*
 * Post-linked payload fields from "phash", "uhash" and "udn". It has no type id itself, so it is
 * reached only through its subclasses.
 */
package co.renmenex.taco.model.notifications.push;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostPushNotification extends TacoPushNotification {

    @JsonProperty("phash")
    public final String postHash = null;

    @JsonProperty("uhash")
    public final String userHash = null;

    @JsonProperty("udn")
    public final String displayName = null;
}
