/*
 * Binds the two views that ProfileBioPostsView's layout must contain to its @InjectView fields,
 * and reset clears them again.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import me.talroria.app.R;

public class ProfileBioPostsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileBioPostsView target, Object source) {
    View view;
    // findRequiredView fails if the id is absent under source, and the quoted text names the field
    // in that error. The cast on the next line fails if the layout uses another view class.
    view = finder.findRequiredView(source, R.id.bio_post_pager, "field 'bioPostPager'");
    target.bioPostPager = (LongPressableViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
  }

  public static void reset(ProfileBioPostsView target) {
    target.bioPostPager = null;
    target.indicator = null;
  }
}
