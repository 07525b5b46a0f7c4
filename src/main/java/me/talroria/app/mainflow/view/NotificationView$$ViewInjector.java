/*
 * Binds NotificationView's two child views by id after inflation and clears them again on reset.
 */
package me.talroria.app.mainflow.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class NotificationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationView target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so both
    // children must exist in the layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh_container, "field 'swipeRefreshContainer'");
    target.swipeRefreshContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.notification_list, "field 'notificationList'");
    target.notificationList = (ListView) view;
  }

  public static void reset(NotificationView target) {
    target.swipeRefreshContainer = null;
    target.notificationList = null;
  }
}
