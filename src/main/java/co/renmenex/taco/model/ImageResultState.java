/*
 * Tracks two lists of image search results, magic and art, each with its own integer index, and
 * Jackson can read and write all four fields. Every construction path sets both indexes to -1, one
 * before the first element.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class ImageResultState {

    @JsonProperty("magicImageResults")
    public List<ImageSearchResult> magicImageResults;

    @JsonProperty("magicImageIndex")
    public int magicImageIndex;

    @JsonProperty("artImageResults")
    public List<ImageSearchResult> artImageResults;

    @JsonProperty("artImageIndex")
    public int artImageIndex;

    /**
     * Same state as empty(): two new empty lists and both indexes at -1.
     */
    public ImageResultState() {
        this(new ArrayList<ImageSearchResult>(), new ArrayList<ImageSearchResult>(), -1, -1);
    }

    /**
     * Arguments run magic list, art list, magic index, art index, unlike the list-then-index order
     * of the fields.
     */
    private ImageResultState(@Nonnull List<ImageSearchResult> magicImageResults, @Nonnull List<ImageSearchResult> artImageResultResults, int magicImageIndex, int artImageIndex) {
        this.magicImageResults = magicImageResults;
        this.magicImageIndex = magicImageIndex;

        this.artImageResults = artImageResultResults;
        this.artImageIndex= artImageIndex;
    }

    public static ImageResultState empty() {
        return new ImageResultState(new ArrayList<ImageSearchResult>(), new ArrayList<ImageSearchResult>(), -1, -1);
    }

    public static ImageResultState fromImageMagicReply(ImageMagicReply imageMagicReply) {
        // Keeps the reply's own list objects rather than copies, so later changes show in both; a
        // null list in the reply passes through unchanged.
        return new ImageResultState(imageMagicReply.magicImages, imageMagicReply.artImages, -1, -1);
    }
}
