/*
 * Post payload plus a "cid" CommentId. The comment types "2" and "3" both extend it.
 */
package co.renmenex.taco.model.notifications.push;

import co.renmenex.taco.model.CommentId;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommentPushNotification extends PostPushNotification {
    @JsonProperty("cid")
    public final CommentId commentId = null;
}
