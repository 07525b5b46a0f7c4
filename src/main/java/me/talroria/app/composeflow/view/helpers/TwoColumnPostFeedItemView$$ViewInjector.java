/*
 * ButterKnife binder for TwoColumnPostFeedItemView: inject finds post_left and post_right inside
 * source and casts them into leftPost and rightPost; reset nulls both fields so the view objects
 * can be released.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class TwoColumnPostFeedItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent, rather than
    // returning null.
    view = finder.findRequiredView(source, R.id.post_left, "field 'leftPost'");
    target.leftPost = (me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaSmallView) view;
    view = finder.findRequiredView(source, R.id.post_right, "field 'rightPost'");
    target.rightPost = (me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaSmallView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView target) {
    target.leftPost = null;
    target.rightPost = null;
  }
}
