/*
 * Push payload built when the JSON "type" is "3"; it inherits "cid" and the post fields.
 */
package co.renmenex.taco.model.notifications.push;

public class NewHeartOnCommentPushNotification extends CommentPushNotification {
}
