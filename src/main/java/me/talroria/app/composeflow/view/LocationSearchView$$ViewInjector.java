/*
 * Binds LocationSearchView's three view fields by id from the given source and wires item clicks
 * on the result list to onPlaceItemClicked; reset nulls the same fields so the view references can
 * be released.
 */
package me.talroria.app.composeflow.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.renmenex.widget.SearchBarView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

public class LocationSearchView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationSearchView target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every bound field
    // is non-null after inject.
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = (SearchBarView) view;
    view = finder.findRequiredView(source, R.id.location_result_list, "field 'locationResultList' and method 'onPlaceItemClicked'");
    target.locationResultList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the parent, row view and row id are dropped.
          target.onPlaceItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_list_item, "field 'emptyListItemView'");
    target.emptyListItemView = (EmptyListItemView) view;
  }

  public static void reset(LocationSearchView target) {
    target.searchBar = null;
    target.locationResultList = null;
    target.emptyListItemView = null;
  }
}
