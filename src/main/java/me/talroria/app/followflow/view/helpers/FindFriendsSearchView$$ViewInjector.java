/*
 * Binds FindFriendsSearchView's search bar, result list and empty item by id, and clears those
 * three fields in reset; it adds no listeners. inject is called from the view's constructor right
 * after its layout is inflated, so the later constructor lines can use the fields.
 */
package me.talroria.app.followflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class FindFriendsSearchView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.helpers.FindFriendsSearchView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friends_search_input_bar, "field 'searchBar'");
    target.searchBar = (co.renmenex.widget.SearchBarView) view;
    view = finder.findRequiredView(source, R.id.find_friends_search_list, "field 'searchList'");
    target.searchList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.find_friends_search_empty_item, "field 'searchListEmptyItem'");
    target.searchListEmptyItem = (me.talroria.app.mainflow.view.helpers.EmptyListItemView) view;
  }

  public static void reset(me.talroria.app.followflow.view.helpers.FindFriendsSearchView target) {
    target.searchBar = null;
    target.searchList = null;
    target.searchListEmptyItem = null;
  }
}
