/*
 * Holds a list of combined notifications and the cursor that came with them. Both fields are
 * public, mutable and null until assigned.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class NotificationReply {
    @JsonProperty("cursor")
    public CursorParams cursor = null;

    @JsonProperty("notifications")
    public List<CombinedNotification> notifications = null;

    @Override
    public String toString() {
        // Prints the list through each element's own toString.
        return "NotificationReply{" +
                "cursor=" + cursor +
                ", notifications=" + notifications +
                '}';
    }
}
