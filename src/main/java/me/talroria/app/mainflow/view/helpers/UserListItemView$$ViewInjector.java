/*
 * Binds the four child views of a UserListItemView by their ids, casts each to its field's type,
 * and sends follow-button clicks to target.onFollowButtonClicked; reset sets the fields back to
 * null. inject must run after the row's layout is inflated, because findRequiredView looks each id
 * up in source and fails with the given description when an id is missing.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;

import me.talroria.app.R;

public class UserListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.UserListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_list_item_profile_image, "field 'profileImage'");
    target.profileImage = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.user_list_item_username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_list_item_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_list_item_follow_unfollow_button, "field 'followUnfollowButton' and method 'onFollowButtonClicked'");
    target.followUnfollowButton = (ImageView) view;
    // The listener keeps its own reference to target, so clicks still reach it after reset has
    // cleared the fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          final android.view.View p0
        ) {
          target.onFollowButtonClicked(

          );
        }
      });
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.UserListItemView target) {
    target.profileImage = null;
    target.username = null;
    target.name = null;
    target.followUnfollowButton = null;
  }
}
