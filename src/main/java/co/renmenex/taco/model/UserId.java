/*
 * Typed id for users, kept distinct from PostId even though both wrap a string through
 * GenericHashId.
 */
package co.renmenex.taco.model;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UserId extends GenericHashId {
    public UserId(String id) {
        super(id);
    }
}
