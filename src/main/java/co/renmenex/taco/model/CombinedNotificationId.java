package co.renmenex.taco.model;

import javax.annotation.concurrent.Immutable;

/**
 * Equality and JSON form are the plain id string, inherited from GenericHashId.
 */
@Immutable
public class CombinedNotificationId extends GenericHashId {

    public CombinedNotificationId(String id) {
        super(id);
    }

}
