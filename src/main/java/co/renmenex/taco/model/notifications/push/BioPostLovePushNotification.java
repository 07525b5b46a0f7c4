/*
 * Push payload built when the JSON "type" is "10"; it adds no fields.
 */
package co.renmenex.taco.model.notifications.push;

public class BioPostLovePushNotification extends BioPostPushNotification {
}
