/*
 * Renders a banner that, when tapped, logs an analytics property and sends the main flow to the
 * follow screen. Injection runs before inflation, so both fields are set before any click can
 * arrive.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;

import mortar.Mortar;

public class FindFriendsBannerView extends FrameLayout {

  @Inject MetricsLogger metricsLogger;
  @Inject MainFlowScreen.Presenter mainFlowScreenPresenter;

  public FindFriendsBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
    inflate(context, R.layout.find_friends_banner_view, this);
    ButterKnife.inject(this);

    // The listener is set on the whole banner frame. Each tap logs one event and then navigates
    // the main flow to a new FollowFlowScreen.
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        metricsLogger.logProperty(R.string.analytics_event_find_friends_friends_feed_clicked);
        mainFlowScreenPresenter.getMainFlow().goTo(new FollowFlowScreen(false));
      }
    });
  }
}
