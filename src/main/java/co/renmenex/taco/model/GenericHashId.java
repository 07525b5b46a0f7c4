/*
 * Immutable string id, compared by value and written by Jackson as the bare string; BioPostId and
 * CombinedNotificationId extend it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

import javax.annotation.concurrent.Immutable;

@Immutable
public class GenericHashId {
    private final String id;

    public GenericHashId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof accepts any subclass, so a BioPostId and a CombinedNotificationId with the
        // same string are equal; a null id throws here and in hashCode.
        return  o == this
                || o != null && o instanceof GenericHashId && this.id.equals(((GenericHashId) o).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @JsonValue
    public String getValue() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
