/*
 * User-linked payload fields from "uhash" and "udn". They are declared again here, not shared with
 * the post or bio-post bases.
 */
package co.renmenex.taco.model.notifications.push;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserPushNotification extends TacoPushNotification {
    @JsonProperty("uhash")
    public final String userHash = null;

    @JsonProperty("udn")
    public final String displayName = null;
}
