/*
 * Answers questions about the current compose flow from the shared ComposeFlowState: which title
 * resource each screen shows, whether the flow is composing or editing a bio post, and how bio
 * post text splits into lines. The title methods fall back to screen-specific titles outside
 * profile compose mode. maybeUpdateComposeState writes the split lines into the ComposeState the
 * caller passes in.
 */
package me.talroria.app.composeflow.screen;

import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;

import co.renmenex.taco.model.Superlative;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.mainflow.view.helpers.TextLineSplitHelper;
import me.talroria.app.topflow.TacoDisplaySize;

/**
 * Helper class that works with {@link ComposeFlowState} to give information
 * to the screens within the compose flow/state.
 */
@Singleton public class ComposeFlowStateHelper {
  private final Point displaySize;
  private final Resources resources;
  private final ComposeFlowState composeFlowState;
  private final TextLineSplitHelper textLineSplitHelper;

  @Inject
  public ComposeFlowStateHelper(@TacoDisplaySize Point displaySize,
      Resources resources,
      ComposeFlowState composeFlowState,
      TextLineSplitHelper textLineSplitHelper) {
    this.displaySize = displaySize;
    this.resources = resources;
    this.composeFlowState = composeFlowState;
    this.textLineSplitHelper = textLineSplitHelper;
  }

  /**
   * Profile compose mode overrides the screen title: with no bioPost it picks the new-bio-post
   * title, otherwise the edit title.
   */
  public int getTitleForComposeScreen() {
    return composeFlowState.isProfileCompose ? getTitleForProfileComposeMode() :
        R.string.screen_title_compose_screen;
  }

  public int getTitleForRefineScreen() {
    return composeFlowState.isProfileCompose ? getTitleForProfileComposeMode() :
        R.string.screen_title_refine_screen;
  }

  private int getTitleForProfileComposeMode() {
    return composeFlowState.bioPost == null ? R.string.screen_title_compose_new_bio_post :
        R.string.screen_title_compose_edit_bio_post;
  }

  public boolean isInProfileEditMode() {
    return composeFlowState.isProfileCompose &&
        composeFlowState.bioPost != null;
  }

  public boolean isFirstProfileEdit() {
    return composeFlowState.isFirstBioPostEdit;
  }

  public boolean isInProfileOrBioPostMode() {
    return composeFlowState.isProfileCompose;
  }

  /**
   * Requires a non-null bioPost; when bioPost is null this throws NullPointerException.
   */
  public Uri getProfileBioPostImageUri() {
    return composeFlowState.bioPost.imageURL.uri;
  }

  public void maybeUpdateComposeState(ComposeState composeState, Superlative superlativeForText) {
    // The width left for text is the display width minus both paddings on each side, for example
    // 1080 - 2*24 - 2*8 = 1016 pixels.
    int textWidth = displaySize.x;
    textWidth -= resources.getDimensionPixelSize(R.dimen.compose_text_area_left_right_padding) * 2;
    textWidth -= resources.getDimensionPixelSize(R.dimen.superlative_span_left_padding) * 2;

    // Reads bioPost.text, so bioPost must be non-null, and both fields of composeState are
    // overwritten on every call.
    List<String> strings = textLineSplitHelper.splitText(composeFlowState.bioPost.text, textWidth);
    composeState.linesOfText = strings;
    composeState.superlative = superlativeForText;
  }
}
