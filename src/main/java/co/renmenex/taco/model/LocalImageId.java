/*
 * Immutable wrapper for a numeric local image id, which Jackson writes as the bare number and
 * which is compared by Long value.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

import javax.annotation.concurrent.Immutable;

@Immutable
public class LocalImageId {
    private final Long id;

    public LocalImageId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Value equality on the boxed Long; a null id throws here and in hashCode, while toString
        // returns "null".
        return  o == this
                || o != null && o instanceof LocalImageId && this.id.equals(((LocalImageId) o).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @JsonValue
    public Long getLongValue() {
        return this.id;
    }

    @Override
    public String toString() {
        return String.valueOf(this.id);
    }

}
