/*
 * Frame holding one action-button text view, used by FindFriendsListView as one of its list's
 * empty views. The constructor inflates the layout into this frame and binds the button, so both
 * setLoadingText overloads work as soon as construction finishes.
 */
package me.talroria.app.followflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;

public class FindFriendsConnectEmptyItem extends FrameLayout {

  @InjectView(R.id.find_friends_connect_action_button) TextView actionButton;

  public FindFriendsConnectEmptyItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.find_friends_connect_empty_item, this);
    ButterKnife.inject(this);
  }

  public void setLoadingText(int resourceId) {
    actionButton.setText(resourceId);
  }

  public void setLoadingText(String text) {
    actionButton.setText(text);
  }
}
