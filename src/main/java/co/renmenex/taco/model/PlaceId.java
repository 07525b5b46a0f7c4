/*
 * Wraps a numeric place id as a Long, compares and hashes by that value, and serializes as the
 * bare number through getLongValue.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PlaceId {
    private final Long id;

    public PlaceId(Long id) {
        this.id = id;
    }

    public PlaceId(String id) {
        // Long.valueOf throws NumberFormatException for text that isn't a base-10 long, such as
        // "12a".
        this.id = Long.valueOf(id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this ||
                (obj != null && obj instanceof PlaceId && this.id.equals(((PlaceId) obj).id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @JsonValue
    public Long getLongValue() {
        return id;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" instead of failing when id is null.
        return String.valueOf(id);
    }
}
