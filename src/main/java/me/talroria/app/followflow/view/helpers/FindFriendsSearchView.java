/*
 * Search screen with a search bar over a result list, whose empty item serves as both loading and
 * no-results indicator. Callers attach listeners to the bar, supply the adapter, and switch the
 * indicator with showLoadingIndicator, hideLoadingIndicator and updateIndicatorForNoResults while
 * a search runs. The empty item shows only while the adapter reports no rows.
 */
package me.talroria.app.followflow.view.helpers;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.renmenex.widget.SearchBarView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

public class FindFriendsSearchView extends LinearLayout {
  @InjectView(R.id.find_friends_search_input_bar) SearchBarView searchBar;
  @InjectView(R.id.find_friends_search_list) ListView searchList;
  @InjectView(R.id.find_friends_search_empty_item) EmptyListItemView searchListEmptyItem;

  public FindFriendsSearchView(Context context) {
    super(context);
    inflate(context, R.layout.find_friends_search_view, this);
    ButterKnife.inject(this);
    setOrientation(LinearLayout.VERTICAL);

    // The empty view is set once here. Each indicator method below only changes the empty item's
    // content, and the ListView decides when the item is visible.
    searchList.setEmptyView(searchListEmptyItem);
  }

  public void setListAdapter(BaseAdapter adapter) {
    searchList.setAdapter(adapter);
  }

  public void setSearchBarOnActionListener(SearchBarView.OnEditorActionListener onEditorActionListener) {
    searchBar.setOnEditorActionListener(onEditorActionListener);
  }

  /**
   * Clears both the spinner and the text, leaving a blank empty item.
   */
  public void hideLoadingIndicator() {
    searchListEmptyItem.hideSpinner();
    searchListEmptyItem.hideLoadingText();
  }

  public void showLoadingIndicator() {
    searchListEmptyItem.showSpinner();
    searchListEmptyItem.setLoadingText("Loading");
  }

  /**
   * Hides the spinner but keeps the item with new text, so it reads as a final no-results message.
   */
  public void updateIndicatorForNoResults() {
    searchListEmptyItem.hideSpinner();
    searchListEmptyItem.setLoadingText("No users found.");
  }

  public void setSearchBarTypingStoppedListener(SearchBarView.OnTypingStoppedListener onTypingStoppedListener) {
    searchBar.setOnTypingStoppedListener(onTypingStoppedListener);
  }

  public void setSearchBarTextChangedListener(SearchBarView.OnTextChangedListener onTextChangedListener) {
    searchBar.setOnTextChangedListener(onTextChangedListener);
  }

  public String getSearchQuery() {
    return searchBar.getSearchText();
  }

  public void setSearchQuery(String keyword) {
    searchBar.setSearchText(keyword, true);
  }

  public void maybeShowKeyboard() {
    searchBar.maybeShowKeyboardDelayed();
  }
}
