/*
 * Binds ImageSearchView's grid and search bar by resource id, and routes grid item clicks to the
 * view's handler. inject fails with the quoted description if either view is missing, and reset
 * clears both fields.
 */
package me.talroria.app.composeflow.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import co.renmenex.widget.SearchBarView;

import me.talroria.app.R;

public class ImageSearchView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImageSearchView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_search_list, "field 'imageGrid' and method 'onImageItemClicked'");
    target.imageGrid = (GridView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onImageItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = (SearchBarView) view;
  }

  public static void reset(ImageSearchView target) {
    target.imageGrid = null;
    target.searchBar = null;
  }
}
