/*
 * Root of the push-notification payload model. Jackson reads the "type" property, builds the leaf
 * class mapped to it, then fills the common fields declared here and those of the intermediate
 * base. Every field is public final and initialised to null. Because null is not a constant
 * expression, reads are not inlined at compile time and return whatever deserialization stored.
 * The null initializer is only what remains when a key is absent.
 */
package co.renmenex.taco.model.notifications.push;

import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.RemoteImage;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import javax.annotation.concurrent.Immutable;

@Immutable
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // Type ids are strings. For example, {"type":"6"} becomes
        // NewPostNearbyPostPushNotification. Each id must stay unique across these ten entries.
        @JsonSubTypes.Type(value = NewHeartOnPostPushNotification.class, name = "1"),
        @JsonSubTypes.Type(value = NewCommentOnPostCommentPushNotification.class, name = "2"),
        @JsonSubTypes.Type(value = NewHeartOnCommentPushNotification.class, name = "3"),
        @JsonSubTypes.Type(value = FriendJoinedUserPushNotification.class, name = "4"),
        @JsonSubTypes.Type(value = UserFollowedYouUserPushNotification.class, name = "5"),
        @JsonSubTypes.Type(value = NewPostNearbyPostPushNotification.class, name = "6"),
        @JsonSubTypes.Type(value = NewFriendPostPushNotification.class, name = "7"),
        @JsonSubTypes.Type(value = NewPostReplyPostPushNotification.class, name = "8"),
        @JsonSubTypes.Type(value = BioPostUpdatePushNotification.class, name = "9"),
        @JsonSubTypes.Type(value = BioPostLovePushNotification.class, name = "10")
})
public class TacoPushNotification {

    // The JSON key "title" fills the field named text; the key and the field name differ.
    @JsonProperty("title")
    public final String text = null;

    @JsonProperty("image")
    public final RemoteImage image = null;

    // The JSON key "duhash" fills recipientUserId.
    @JsonProperty("duhash")
    public final String recipientUserId = null;

    @JsonProperty("ph")
    public final GenericHashId pushHash = null;

    @JsonProperty("nh")
    public final GenericHashId notificationHash = null;
}
