/*
 * ButterKnife binder for TwoColumnPostRecentItemView: inject finds post_left and post_right inside
 * source and casts them to PostItemFeedSmallView fields; reset clears both so the row no longer
 * holds its children.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class TwoColumnPostRecentItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView target, Object source) {
    View view;
    // Throws with the field name when the inflated layout lacks this id.
    view = finder.findRequiredView(source, R.id.post_left, "field 'leftPost'");
    target.leftPost = (me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView) view;
    view = finder.findRequiredView(source, R.id.post_right, "field 'rightPost'");
    target.rightPost = (me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView target) {
    target.leftPost = null;
    target.rightPost = null;
  }
}
