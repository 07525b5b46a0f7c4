/*
 * Binds FindFriendsConnectEmptyItem's single action-button field by id and clears it in reset. No
 * click binding is made here; clicks on the whole item are bound by
 * FindFriendsListView$$ViewInjector.
 */
package me.talroria.app.followflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FindFriendsConnectEmptyItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.helpers.FindFriendsConnectEmptyItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friends_connect_action_button, "field 'actionButton'");
    target.actionButton = (android.widget.TextView) view;
  }

  public static void reset(me.talroria.app.followflow.view.helpers.FindFriendsConnectEmptyItem target) {
    target.actionButton = null;
  }
}
