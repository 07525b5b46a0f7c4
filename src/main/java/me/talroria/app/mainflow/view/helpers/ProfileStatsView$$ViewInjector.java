/*
 * Connects ProfileStatsView to its inflated children. It assigns the three count TextViews and
 * attaches click listeners to the following and followers containers, which call the view's
 * handler methods. reset() clears only the stored view references.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ProfileStatsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.ProfileStatsView target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, using the quoted text in its message. The cast
    // throws if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.profile_stats_following_count, "field 'followingCount'");
    target.followingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_stats_followers_count, "field 'followersCount'");
    target.followersCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_love_count, "field 'loveCount'");
    target.loveCount = (TextView) view;
    // The container is only given a listener and is not stored. A click on it calls the handler on
    // target, which was captured at inject time.
    view = finder.findRequiredView(source, R.id.profile_stats_following_container, "method 'onFollowingContainerClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onFollowingContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.profile_stats_followers_container, "method 'onFollowersContainerClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onFollowersContainerClicked();
        }
      });
  }

  /**
   * The click listeners stay attached to the containers after reset.
   */
  public static void reset(me.talroria.app.mainflow.view.helpers.ProfileStatsView target) {
    target.followingCount = null;
    target.followersCount = null;
    target.loveCount = null;
  }
}
