/*
 * Jackson-mapped image search reply holding one list of ImageSearchResult under images.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ImageNoMagicReply {

    @JsonProperty("images")
    public final List<ImageSearchResult> images;

    public ImageNoMagicReply() {
        this.images = null;
    }

}
