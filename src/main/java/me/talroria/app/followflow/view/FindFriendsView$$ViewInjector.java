/*
 * Finds FindFriendsView's view pager and tab indicator by id within source and casts each to its
 * field's type. findRequiredView fails when an id is missing.
 */
package me.talroria.app.followflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FindFriendsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.FindFriendsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friends_view_pager, "field 'findFriendsViewPager'");
    target.findFriendsViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.find_friends_view_pager_tabs, "field 'tabPageIndicator'");
    target.tabPageIndicator = (com.viewpagerindicator.TabPageIndicator) view;
  }

  /**
   * Clears both references so the view no longer points at the unbound children.
   */
  public static void reset(me.talroria.app.followflow.view.FindFriendsView target) {
    target.findFriendsViewPager = null;
    target.tabPageIndicator = null;
  }
}
