/*
 * Typed id for posts, kept distinct from UserId even though both build on GenericHashId from a
 * string.
 */
package co.renmenex.taco.model;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PostId extends GenericHashId {
    public PostId(String id) {
        super(id);
    }
}
