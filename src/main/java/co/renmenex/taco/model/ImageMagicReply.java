/*
 * Jackson-mapped image search reply with two ImageSearchResult lists, magicImages and artImages,
 * which ImageResultState.fromImageMagicReply adopts.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ImageMagicReply {
    @JsonProperty("magicImages")
    public final List<ImageSearchResult> magicImages;

    @JsonProperty("artImages")
    public final List<ImageSearchResult> artImages;

    public ImageMagicReply() {
        this.magicImages = null;
        this.artImages = null;

    }
}
