/*
 * Friend list with two alternative empty states: a plain loading or message item, and a connect
 * prompt whose click is forwarded to an optional listener. Each empty-state setter hides one empty
 * view, fills and shows the other, and registers it as the ListView's empty view. The last call
 * therefore decides which state appears while the adapter has no rows.
 */
package me.talroria.app.followflow.view.helpers;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

public class FindFriendsListView extends FrameLayout {

  public interface OnConnectClickedListener {
    public void onConnectClicked();
  }

  private OnConnectClickedListener onConnectClickedListener;

  @InjectView(R.id.find_friends_list) ListView findFriendsList;
  @InjectView(R.id.find_friends_empty_item) EmptyListItemView emptyItem;
  @InjectView(R.id.find_friends_connect_empty_item) FindFriendsConnectEmptyItem findFriendsConnectEmptyItem;

  public FindFriendsListView(Context context) {
    super(context);

    inflate(context, R.layout.find_friends_list_view, this);
    ButterKnife.inject(this);
  }

  @OnClick(R.id.find_friends_connect_empty_item) public void onFindFriendsConnectEmptyItemClicked() {
    // With no listener set, the click is ignored.
    if (onConnectClickedListener != null) {
      onConnectClickedListener.onConnectClicked();
    }
  }

  public void setOnConnectClickedListener(OnConnectClickedListener onConnectClickedListener) {
    this.onConnectClickedListener = onConnectClickedListener;
  }

  public void setAdapter(BaseAdapter adapter) {
    findFriendsList.setAdapter(adapter);
  }

  public void setEmptyStateText(String emptyStateText) {
    // Passes true, which leaves the spinner in whatever state it already had.
    setEmptyStateText(emptyStateText, true);
  }

  public void setEmptyStateText(String emptyStateText, boolean showSpinner) {
    findFriendsConnectEmptyItem.setVisibility(GONE);

    emptyItem.setLoadingText(emptyStateText);
    emptyItem.setVisibility(VISIBLE);

    // This method can only hide the spinner and never calls showSpinner. Passing true therefore
    // keeps whatever state an earlier call left.
    if (!showSpinner) {
      emptyItem.hideSpinner();
    }

    findFriendsList.setEmptyView(emptyItem);
  }

  public void setFindFriendsConnectEmptyItem(String emptyStateText) {
    emptyItem.setVisibility(GONE);

    findFriendsConnectEmptyItem.setLoadingText(emptyStateText);
    findFriendsConnectEmptyItem.setVisibility(VISIBLE);

    findFriendsList.setEmptyView(findFriendsConnectEmptyItem);
  }
}
