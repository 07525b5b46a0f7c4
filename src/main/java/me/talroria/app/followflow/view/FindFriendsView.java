/*
 * A linear layout for the find-friends screen. It exposes its view pager and tab indicator, which
 * are filled by id from its layout, and its FindFriendsScreen.Presenter, which Dagger injects.
 */
package me.talroria.app.followflow.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import butterknife.InjectView;

import co.renmenex.widget.CustomLinearLayout;

import com.viewpagerindicator.TabPageIndicator;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.FindFriendsScreen;

public class FindFriendsView extends CustomLinearLayout<FindFriendsScreen.Presenter> {

  @InjectView(R.id.find_friends_view_pager) ViewPager findFriendsViewPager;
  @InjectView(R.id.find_friends_view_pager_tabs) TabPageIndicator tabPageIndicator;
  @Inject FindFriendsScreen.Presenter presenter;

  public FindFriendsView(final Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public FindFriendsScreen.Presenter getPresenter() {
    return presenter;
  }

  /**
   * Both getters return null until view injection has set the fields.
   */
  public ViewPager getFindFriendsViewPager() {
    return findFriendsViewPager;
  }

  public TabPageIndicator getTabPageIndicator() {
    return tabPageIndicator;
  }
}
