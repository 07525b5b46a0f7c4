/*
 * Lists notifications inside a pull-to-refresh container, where a refresh gesture asks the
 * presenter to reload data. The list and the container are exposed through getters.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.InjectView;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.NotificationScreen;

public class NotificationView extends CustomFrameLayout<NotificationScreen.Presenter> {

  @Inject NotificationScreen.Presenter presenter;
  @InjectView(R.id.swipe_refresh_container) SwipeRefreshLayout swipeRefreshContainer;
  @InjectView(R.id.notification_list) ListView notificationList;

  public NotificationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // The children exist only once inflation finishes, so the refresh listener and colors are set
    // here rather than in the constructor. Each pull calls presenter.refreshData().
    swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        presenter.refreshData();
      }
    });
    // Four color resource ids for the refresh indicator, passed in order.
    swipeRefreshContainer.setColorScheme(
        R.color.refresh_container_color_1,
        R.color.refresh_container_color_2,
        R.color.refresh_container_color_3,
        R.color.refresh_container_color_4);
  }

  @Override public NotificationScreen.Presenter getPresenter() {
    return presenter;
  }

  public ListView getListView() {
    return notificationList;
  }

  public SwipeRefreshLayout getSwipeRefreshContainer() {
    return swipeRefreshContainer;
  }
}
