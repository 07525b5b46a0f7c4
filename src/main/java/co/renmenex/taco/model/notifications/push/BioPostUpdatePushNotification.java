/*
 * Push payload built when the JSON "type" is "9"; it carries only inherited fields.
 */
package co.renmenex.taco.model.notifications.push;

public class BioPostUpdatePushNotification extends BioPostPushNotification {
}
