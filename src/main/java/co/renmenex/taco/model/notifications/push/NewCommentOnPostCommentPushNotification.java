/*
 * Push payload built when the JSON "type" is "2"; it inherits "cid" and the post fields.
 */
package co.renmenex.taco.model.notifications.push;

public class NewCommentOnPostCommentPushNotification extends CommentPushNotification {
}
