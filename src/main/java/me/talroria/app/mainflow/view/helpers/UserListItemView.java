/*
 * A list row that shows a user's profile image, username, name and a follow/unfollow icon. The
 * constructor inflates the layout into the view and then lets ButterKnife fill the fields, so the
 * setters work only after construction. Taps on the row and on the follow icon go to listeners set
 * from outside. If a listener is null, the tap does nothing. The row height is set from a
 * dimension resource each time the view is attached.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;

import me.talroria.app.R;

public class UserListItemView extends RelativeLayout {

  @InjectView(R.id.user_list_item_profile_image) RoundedImageView profileImage;
  @InjectView(R.id.user_list_item_username) TextView username;
  @InjectView(R.id.user_list_item_name) TextView name;
  @InjectView(R.id.user_list_item_follow_unfollow_button) ImageView followUnfollowButton;

  private OnFollowButtonClickedListener onFollowButtonClickedListener;
  private OnRowClickedListener onRowClickedListener;

  public UserListItemView(Context context) {
    super(context);
    inflate(context, R.layout.user_list_item_view, this);
    // Must come after inflate, because injection looks the child ids up among the views that
    // inflate just added.
    ButterKnife.inject(this);

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onRowClickedListener != null) {
          onRowClickedListener.onRowClickedListener();
        }
      }
    });
  }

  public void setOnFollowButtonClickedListener(OnFollowButtonClickedListener onFollowButtonClickedListener) {
    this.onFollowButtonClickedListener = onFollowButtonClickedListener;
  }

  public void setOnRowClickedListener(OnRowClickedListener onRowClickedListener) {
    this.onRowClickedListener = onRowClickedListener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Layout params are only present once the view has a parent, so the height is set here rather
    // than in the constructor. It is written into the existing params object.
    getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.user_list_item_row_height);
  }

  @OnClick(R.id.user_list_item_follow_unfollow_button)
  public void onFollowButtonClicked() {
    if (onFollowButtonClickedListener != null) {
      onFollowButtonClickedListener.onFollowButtonClicked();
    }
  }

  public RoundedImageView getProfileImage() {
    return profileImage;
  }

  public void setUsername(String usernameStr) {
    username.setText(usernameStr);
  }

  public void setName(String nameStr) {
    name.setText(nameStr);
  }

  public void setFollowState(boolean viewerFollows) {
    // Made visible again because hideFollowIcon may have set it to GONE when this row was last
    // bound to the signed-in user.
    followUnfollowButton.setVisibility(View.VISIBLE);
    followUnfollowButton.setImageResource(viewerFollows ?
        R.drawable.user_list_item_followed_icon :
        R.drawable.user_list_item_follow_icon);
  }

  public void hideFollowIcon() {
    followUnfollowButton.setVisibility(View.GONE);
  }

  public interface OnFollowButtonClickedListener {
    void onFollowButtonClicked();
  }

  public interface OnRowClickedListener {
    void onRowClickedListener();
  }

}
