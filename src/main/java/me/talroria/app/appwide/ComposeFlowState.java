/*
 * Records the mode and subject of a compose session as a Jackson-mapped object: a post being
 * responded to, a bio post being edited, or a profile compose. Each public constructor sets one
 * combination through the private constructor. The no-argument constructor leaves every field at
 * its default so Jackson can fill them.
 */
package me.talroria.app.appwide;

import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ComposeFlowState {
    @JsonProperty("isFirstBioPostEdit")
    public boolean isFirstBioPostEdit = false;

    @JsonProperty("post")
    public Post post;
    /**
     * The JSON key is bioPostFromPostList, not the field's name.
     */
    @JsonProperty("bioPostFromPostList")
    public boolean isBioPostEditFromPostList;

    @JsonProperty("isResponseCompose")
    public boolean isResponseCompose;

    @JsonProperty("isProfileCompose")
    public boolean isProfileCompose = false;
    @JsonProperty("bioPost")
    public BioPost bioPost;

    public ComposeFlowState() {
        post = null;
        isProfileCompose = false;
    }

    /**
     * Response compose
     */
    public ComposeFlowState(Post post, boolean isResponseCompose) {
        this(post, null, false, isResponseCompose);
    }

    /**
     * Profile compose
     */
    public ComposeFlowState(boolean isProfileCompose) {
        this(null, null, isProfileCompose, false);
    }

    public ComposeFlowState(BioPost bioPost) {
        // A bio post always implies profile compose. No constructor sets isFirstBioPostEdit or
        // isBioPostEditFromPostList, so callers must set them directly.
        this(null, bioPost, true, false);
    }

    private ComposeFlowState(Post post, BioPost bioPost, boolean isProfileCompose,
            boolean isResponseCompose) {
        this.post = post;
        this.bioPost = bioPost;
        this.isProfileCompose = isProfileCompose;
        this.isResponseCompose = isResponseCompose;
    }
}
