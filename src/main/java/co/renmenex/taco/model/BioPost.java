/*
 * Concrete post type that adds nothing to BasePost, leaving every inherited field empty until
 * populated.
 */
package co.renmenex.taco.model;

public class BioPost extends BasePost {
    public BioPost() {
        super();
    }
}
