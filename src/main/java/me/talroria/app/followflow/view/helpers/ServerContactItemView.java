/*
 * List row for one contact, showing a name and a follow button whose image reflects whether the
 * viewer already follows. Follow-button clicks go through onButtonClicked to an optional listener.
 * The row never changes its own follow state, so the owner must call setFollowState after acting
 * on a click.
 */
package me.talroria.app.followflow.view.helpers;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

import mortar.Mortar;

public class ServerContactItemView extends RelativeLayout {

  @InjectView(R.id.server_contact_name) TextView nameText;
  @InjectView(R.id.server_contact_follow_button) ImageView followButton;

  public interface OnFollowButtonClickedListener {
    void onFollowButtonClicked();
  }

  private OnFollowButtonClickedListener onFollowButtonClickedListener;

  public ServerContactItemView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Mortar injection runs before inflation. The row then sizes itself with
   * AbsListView.LayoutParams, the type list parents expect, at full width and a fixed height from
   * a dimension resource.
   */
  private void init(Context context) {
    Mortar.inject(context, this);
    inflate(context, R.layout.server_contact_item_view, this);
    ButterKnife.inject(this);

    AbsListView.LayoutParams layoutParams =
        new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(R.dimen.server_contact_item_row_height));
    setLayoutParams(layoutParams);
    FontManager.setTypeface(nameText, FontManager.Weight.FUTURA);
  }

  public void setOnFollowButtonClickedListener(OnFollowButtonClickedListener onFollowButtonClickedListener) {
    this.onFollowButtonClickedListener = onFollowButtonClickedListener;
  }

  public void setName(String s) {
    nameText.setText(s);
  }

  public void setFollowState(boolean viewerFollows) {
    if (viewerFollows) {
      followButton.setImageResource(R.drawable.followed_button);
    } else {
      followButton.setImageResource(R.drawable.follow_button);
    }
  }

  @OnClick(R.id.server_contact_follow_button) public void onButtonClicked() {
    // Clicks that arrive before a listener is set are dropped.
    if (onFollowButtonClickedListener != null) {
      onFollowButtonClickedListener.onFollowButtonClicked();
    }
  }
}
