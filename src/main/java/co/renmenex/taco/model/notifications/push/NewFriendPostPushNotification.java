/*
 * Push payload built when the JSON "type" is "7"; it has only the post fields.
 */
package co.renmenex.taco.model.notifications.push;

public class NewFriendPostPushNotification extends PostPushNotification {
}
