/*
 * Binds FindFriendsListView's list, plain empty item and connect empty item, and routes clicks on
 * the connect item to onFindFriendsConnectEmptyItemClicked. inject runs from the view's
 * constructor right after inflation, and reset clears all three fields.
 */
package me.talroria.app.followflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FindFriendsListView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.helpers.FindFriendsListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friends_list, "field 'findFriendsList'");
    target.findFriendsList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.find_friends_empty_item, "field 'emptyItem'");
    target.emptyItem = (me.talroria.app.mainflow.view.helpers.EmptyListItemView) view;
    // A single lookup serves both the field and the click binding, so the listener sits on the
    // whole connect item rather than just its inner button.
    view = finder.findRequiredView(source, R.id.find_friends_connect_empty_item, "field 'findFriendsConnectEmptyItem' and method 'onFindFriendsConnectEmptyItemClicked'");
    target.findFriendsConnectEmptyItem = (me.talroria.app.followflow.view.helpers.FindFriendsConnectEmptyItem) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onFindFriendsConnectEmptyItemClicked();
        }
      });
  }

  public static void reset(me.talroria.app.followflow.view.helpers.FindFriendsListView target) {
    target.findFriendsList = null;
    target.emptyItem = null;
    target.findFriendsConnectEmptyItem = null;
  }
}
