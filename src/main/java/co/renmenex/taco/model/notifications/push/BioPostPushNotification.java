/*
 * Shared fields for bio-post push payloads, read from the keys "bphash", "uhash" and "udn". Only
 * its two subclasses carry type ids.
 */
package co.renmenex.taco.model.notifications.push;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BioPostPushNotification extends TacoPushNotification {
    @JsonProperty("bphash")
    public final String bioPostHash = null;

    @JsonProperty("uhash")
    public final String userHash = null;

    @JsonProperty("udn")
    public final String displayName = null;
}
