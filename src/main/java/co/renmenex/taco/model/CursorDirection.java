/*
 * Paging direction, written to JSON and by toString as 1 for NEWER or -1 for OLDER.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum CursorDirection {
    NEWER(1),
    OLDER(-1);

    int value;

    private CursorDirection(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return this.value;
    }

    @JsonCreator
    public static CursorDirection fromJson (int value) {
        // Any value other than 1 maps to OLDER, so both 0 and 5 read as OLDER.
        return value == 1 ? NEWER : OLDER;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
