/*
 * Names the post feeds. toString gives the lowercase name, while JSON carries the ordinal (NEARBY
 * is written as 3), so reordering the constants changes the serialized values.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum PostFeedType {
    POPULAR ("popular"),
    FRIENDS ("friends"),
    ME      ("me"),
    NEARBY  ("nearby"),
    FEATURED("featured");

    private String value;

    private PostFeedType(String value) {
        this.value = value;
    }

    @JsonValue
    public int getIntValue() {
        return this.ordinal();
    }

    @Override
    public String toString() {
        return value;
    }
}
