/*
 * Hash-string id for bio posts, taking its equality and JSON form from GenericHashId.
 */
package co.renmenex.taco.model;

import javax.annotation.concurrent.Immutable;

@Immutable
public class BioPostId extends GenericHashId {

    public BioPostId(String id) {
       super(id);
    }

}
