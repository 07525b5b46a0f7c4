/*
 * Binds FollowTitleItemView's title and follow-all text fields by id and clears both in reset. No
 * click listener is bound here, so taps on the follow-all text are not handled through this class.
 */
package me.talroria.app.followflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FollowTitleItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.helpers.FollowTitleItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.follow_all, "field 'followAll'");
    target.followAll = (android.widget.TextView) view;
  }

  public static void reset(me.talroria.app.followflow.view.helpers.FollowTitleItemView target) {
    target.title = null;
    target.followAll = null;
  }
}
