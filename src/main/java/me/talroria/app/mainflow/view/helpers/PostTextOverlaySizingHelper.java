/*
 * Turns an item width into a PostItemSizing by scaling a set of base dimension resources by the
 * ratio of width to a reference size. Each result is memoized per width, so a repeated width
 * returns the same instance. The cache is never cleared.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;

@Singleton
public class PostTextOverlaySizingHelper {

  /**
   * Keyed by width in pixels. It gains one entry per distinct width, starting from a capacity of
   * 2.
   */
  private final Map<Integer, PostItemSizing> cachedSizes;
  private final Resources resources;

  @Inject public PostTextOverlaySizingHelper(Resources resources) {
    this.resources = resources;
    this.cachedSizes = new HashMap<>(2);
  }

  /**
   * Returns an instance of {@link PostItemSizing} for the given width. The pixel sizes are
   * truncated to whole pixels.
   *
   * @param width The width of an item to base sizing off of.
   * @return The post item sizing for the given width.
   */
  public PostItemSizing getSizingForWidth(int width) {
    // A hit returns the exact instance built earlier for that width and skips all resource
    // lookups.
    if (cachedSizes.containsKey(width)) {
      return cachedSizes.get(width);
    }

    // Base measurements.
    final int baseWidthHeight = resources.getDimensionPixelSize(R.dimen.post_item_base_width_height);
    // Worked example: a base of 300 px and a width of 450 give 1/300*450 = 1.5. A 7 px margin then
    // becomes (int) 10.5 = 10.
    final float scaleFactor = 1.0f / baseWidthHeight * width;
    final int baseChildLeftRightMargin =
        resources.getDimensionPixelSize(R.dimen.post_item_child_left_right_margin);
    // getDimensionPixelOffset truncates the dimension, while the getDimensionPixelSize calls round
    // it and keep any nonzero value at 1 px or more.
    final int baseLeftRightPadding =
        resources.getDimensionPixelOffset(R.dimen.post_item_span_left_right_padding);
    final int baseTextSize =
        resources.getDimensionPixelSize(R.dimen.post_item_text_font_size);
    final int baseSuperlativeSize =
        resources.getDimensionPixelSize(R.dimen.post_item_superlative_font_size);
    final int baseNameTagSize = resources.getDimensionPixelSize(R.dimen.post_item_name_tag_font_size);
    final int baseNameTagBottomPadding =
        resources.getDimensionPixelSize(R.dimen.post_item_name_tag_bottom_padding);
    final int baseNameTagComposeKeyboardBottomPadding =
        resources.getDimensionPixelSize(R.dimen.post_item_name_tag_compose_keyboard_bottom_padding);
    final int baseNameTagItalicTagPadding =
        resources.getDimensionPixelSize(R.dimen.common_italic_font_wrap_name_tag_content_padding);
    final int baseTopMargin = resources.getDimensionPixelSize(R.dimen.post_item_text_top_margin);
    final int baseSuperlativeMargin =
        resources.getDimensionPixelSize(R.dimen.space_between_superlatives_in_picker);
    final int baseSuperlativeItalicTagPadding =
        resources.getDimensionPixelSize(R.dimen.common_italic_font_wrap_content_padding);

    final int baseSuperlativeTopBottomMargin =
        resources.getDimensionPixelSize(R.dimen.post_item_superlative_top_bottom_margin);

    // Available text width at the base size; scaled below with the rest.
    final int totalLeftRightMargins = 2 * baseChildLeftRightMargin +
        2 * baseLeftRightPadding;
    // With a base of 300, a margin of 10 and a padding of 5, the text area is 300 - 20 - 10 = 270
    // px before scaling.
    final int baseAvailableWidth = baseWidthHeight - totalLeftRightMargins;

    // Spacing values are cast to int after scaling, which truncates toward zero. The three text
    // sizes stay float, so their fractional parts survive.
    final PostItemSizing
        postItemSizing =
        new PostItemSizing((int) (scaleFactor * baseChildLeftRightMargin),
            (int) (scaleFactor * baseLeftRightPadding), scaleFactor * baseTextSize,
            scaleFactor * baseSuperlativeSize, scaleFactor * baseNameTagSize,
            (int) (scaleFactor * baseNameTagBottomPadding),
            (int) (scaleFactor * baseNameTagComposeKeyboardBottomPadding),
            (int) (scaleFactor * baseNameTagItalicTagPadding),
            (int) (scaleFactor * baseAvailableWidth),
            (int) (scaleFactor * baseSuperlativeMargin),
            (int) (scaleFactor * baseTopMargin),
            (int) (scaleFactor * baseSuperlativeItalicTagPadding),
            (int) (scaleFactor * baseSuperlativeTopBottomMargin));

    // Stores the result so later calls with this width return it directly.
    cachedSizes.put(width, postItemSizing);

    return postItemSizing;
  }
}
