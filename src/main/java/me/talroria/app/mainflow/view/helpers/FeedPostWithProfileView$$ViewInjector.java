/*
 * Binds the three children of the feed post layout to FeedPostWithProfileView. front_item becomes
 * the post view, left_item the profile image view and right_item the reveal view; each is required
 * and cast to its field type. reset nulls all three fields.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FeedPostWithProfileView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FeedPostWithProfileView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.front_item, "field 'postItemFeedWithMetaLargeView'");
    target.postItemFeedWithMetaLargeView = (PostItemFeedWithMetaLargeView) view;
    view = finder.findRequiredView(source, R.id.left_item, "field 'profileFeedImageView'");
    target.profileFeedImageView = (ProfileFeedImageView) view;
    view = finder.findRequiredView(source, R.id.right_item, "field 'rightSideRevealView'");
    target.rightSideRevealView = (RightSideRevealView) view;
  }

  public static void reset(FeedPostWithProfileView target) {
    target.postItemFeedWithMetaLargeView = null;
    target.profileFeedImageView = null;
    target.rightSideRevealView = null;
  }
}
