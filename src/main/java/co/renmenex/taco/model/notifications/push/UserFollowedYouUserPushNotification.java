/*
 * Push payload built when the JSON "type" is "5"; it reuses the user fields unchanged.
 */
package co.renmenex.taco.model.notifications.push;

public class UserFollowedYouUserPushNotification extends UserPushNotification {
}
