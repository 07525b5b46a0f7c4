/*
 * Binds the required user_list view from source into UserListView.listView by id, failing through
 * the Finder if it is absent; reset clears that field again.
 */
package me.talroria.app.mainflow.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class UserListView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(UserListView target) {
    target.listView = null;
  }
}
