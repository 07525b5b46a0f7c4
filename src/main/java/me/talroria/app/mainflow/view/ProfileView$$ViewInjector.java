/*
 * Binds and clears the single profile list field of a ProfileView; inject fails if the source has
 * no view with that ID or the view found is not a ListView.
 */
package me.talroria.app.mainflow.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ProfileView$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final me.talroria.app.mainflow.view.ProfileView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_list, "field 'profileList'");
    target.profileList = (ListView) view;
  }

  public static void reset(me.talroria.app.mainflow.view.ProfileView target) {
    target.profileList = null;
  }
}
