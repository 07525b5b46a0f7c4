/*
 * Mutable draft of a post being composed. Every field is mapped to a JSON key through Jackson, so
 * the draft can be written out and read back. Fields start empty, null, false or -1, and the
 * update methods overwrite single fields with no checks.
 */
package me.talroria.app.appwide;

import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.FacebookAuthCredsForPost;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.Theme;
import co.renmenex.taco.model.TumblrAuthCredsForPost;
import co.renmenex.taco.model.TwitterAuthCredsForPost;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ComposeState {

    @JsonProperty("linesOfText")
    public List<String> linesOfText = new ArrayList<>();
    @JsonProperty("signingText")
    public String signingText = "";
    @JsonProperty("superlative")
    public Superlative superlative = null;
    @JsonProperty("imageUri")
    public String imageUri = null;
    @JsonProperty("location")
    public Place location = null;
    @JsonProperty("link")
    public Link link = null;
    @JsonProperty("anonymous")
    public boolean anonymous = false;

    @JsonProperty("theme")
    public Theme theme = null;

    @JsonProperty("textStyleIndex")
    public int textStyleIndex = 0;

    /**
     * Both selection fields start at -1, which is outside any list index, to mean that nothing has
     * been selected.
     */
    @JsonProperty("selectedImageType")
    public int selectedImageType = -1;
    @JsonProperty("selectedImageIndex")
    public int selectedImageIndex = -1;

    @JsonProperty("twitterShareCreds")
    public TwitterAuthCredsForPost twitterShareCreds = null;
    @JsonProperty("facebookShareCreds")
    public FacebookAuthCredsForPost facebookShareCreds = null;
    /**
     * The JSON key is tumblrShareCreds, not the field name; changing this annotation would stop
     * existing JSON from mapping to the field.
     */
    @JsonProperty("tumblrShareCreds")
    public TumblrAuthCredsForPost tumblrAuthCredsForPost = null;

    @JsonProperty("profileDisplayImage")
    public DisplayImage profileDisplayImage = null;

    @JsonProperty("instagramShareEnabled")
    public boolean instagramShareEnabled = false;

    /**
     * Replaces the superlative, the lines and the signing text together; null arguments are stored
     * as they are.
     */
    public void updateState(Superlative superlative, List<String> linesOfText, String signingText) {
        this.superlative = superlative;
        this.linesOfText = linesOfText;
        this.signingText = signingText;
    }

    public void updateLocation(Place location) {
        this.location = location;
    }

    public void updateLink(Link link) {
        this.link = link;
    }

    public void updateAnonymous(boolean anon) {
        this.anonymous = anon;
    }

    public void updateTheme(Theme theme) {
        this.theme = theme;
    }

    public void updateImage(String imageUri) {
        this.imageUri = imageUri;
    }
}
