/*
 * Maps the numeric notification codes used in JSON to enum constants. Each constant stores its
 * code as a string, and declaration order matters because decoding looks constants up by position.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum NotificationType {
    INVALID("0"),
    NEW_HEART_ON_POST("1"),
    NEW_COMMENT_ON_POST("2"),
    NEW_HEART_ON_COMMENT("3"),
    FRIEND_JOINED("4"),
    USER_FOLLOWED_YOU("5"),
    NEW_POST_NEARBY("6"),
    NEW_POST_FRIEND("7"),
    NEW_POST_REPLY("8"),
    NEW_BIO_POST_UPDATE("9"),
    NEW_HEART_ON_BIO_POST("10"),
    ;

    String value;

    NotificationType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static NotificationType forValue(String value) {
        // A non-numeric string throws NumberFormatException here.
        int intValue = Integer.parseInt(value);
        // Codes past the last constant fall back to INVALID. With 11 constants, "11" gives
        // INVALID, while "7" picks index 7, NEW_POST_FRIEND.
        if (intValue >= NotificationType.values().length) {
            return NotificationType.INVALID;
        }
        // This lookup works only because each constant's position equals its code, so any new
        // constant has to be appended with the next code.
        return NotificationType.values()[intValue];
    }

    @JsonValue
    public String jsonValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
