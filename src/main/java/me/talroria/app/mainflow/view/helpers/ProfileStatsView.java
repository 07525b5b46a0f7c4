/*
 * A black FrameLayout that shows following, followers and love counts from its inflated layout.
 * Taps on the following and followers containers are passed to optional listeners. The counts are
 * pushed in through the setters as plain integers.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.talroria.app.R;

public class ProfileStatsView extends FrameLayout {
  /**
   * These fields are package-visible so the matching injector can assign them directly.
   */
  @InjectView(R.id.profile_stats_following_count)
  TextView followingCount;
  @InjectView(R.id.profile_stats_followers_count)
  TextView followersCount;
  @InjectView(R.id.profile_love_count)
  TextView loveCount;
  private OnFollowingClickedListener onFollowingClickedListener;
  private OnFollowersClickedListener onFollowersClickedListener;

  public ProfileStatsView(Context context) {
    super(context);

    // Inflation has to come before injection, because injection looks the children up inside this
    // view.
    inflate(context, R.layout.profile_stats_view, this);
    ButterKnife.inject(this);

    setBackgroundColor(Color.BLACK);
  }

  @OnClick(R.id.profile_stats_following_container)
  public void onFollowingContainerClicked() {
    // A tap made before any listener is set is silently ignored.
    if (onFollowingClickedListener != null) {
      onFollowingClickedListener.onFollowingClicked();
    }
  }

  @OnClick(R.id.profile_stats_followers_container)
  public void onFollowersContainerClicked() {
    if (onFollowersClickedListener != null) {
      onFollowersClickedListener.onFollowersClicked();
    }
  }

  /**
   * Replaces any earlier listener; passing null turns tap forwarding off.
   */
  public void setOnFollowingClickedListener(OnFollowingClickedListener onFollowingClickedListener) {
    this.onFollowingClickedListener = onFollowingClickedListener;
  }

  public void setOnFollowersClickedListener(OnFollowersClickedListener onFollowersClickedListener) {
    this.onFollowersClickedListener = onFollowersClickedListener;
  }

  public void setFollowingCount(int count) {
    // The count is shown with no grouping or formatting, so 12000 appears as "12000" and -3 as
    // "-3".
    followingCount.setText(Integer.toString(count));
  }

  public void setFollowersCount(int count) {
    followersCount.setText(Integer.toString(count));
  }

  public void setLoveCount(int count) {
    loveCount.setText(Integer.toString(count));
  }

  public interface OnFollowingClickedListener {
    public void onFollowingClicked();
  }

  public interface OnFollowersClickedListener {
    public void onFollowersClicked();
  }
}
