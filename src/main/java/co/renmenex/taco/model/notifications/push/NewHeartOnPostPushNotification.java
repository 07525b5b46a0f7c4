/*
 * Push payload built when the JSON "type" is "1"; it has only the post fields.
 */
package co.renmenex.taco.model.notifications.push;

public class NewHeartOnPostPushNotification extends PostPushNotification {
}
