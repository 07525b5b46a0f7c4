/*
 * Binds SuggestedUserView's list field and routes clicks on the follow-all button to
 * handleFollowButtonClicked. reset nulls the list field only.
 */
package me.talroria.app.followflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class SuggestedUserView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.SuggestedUserView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggested_user_view_list, "field 'suggestedUserViewList'");
    target.suggestedUserViewList = (android.widget.ListView) view;
    // The button gets no field of its own. It is looked up only to attach the click listener, and
    // that listener keeps a reference to target.
    view = finder.findRequiredView(source, R.id.follow_all_button, "method 'handleFollowButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.handleFollowButtonClicked();
        }
      });
  }

  public static void reset(me.talroria.app.followflow.view.SuggestedUserView target) {
    target.suggestedUserViewList = null;
  }
}
