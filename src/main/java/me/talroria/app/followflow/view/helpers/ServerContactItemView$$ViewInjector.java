/*
 * Binds ServerContactItemView's name text and follow button, and routes follow-button clicks to
 * onButtonClicked, which forwards them to the item's listener when one is set. reset nulls both
 * fields but leaves the click listener on the button.
 */
package me.talroria.app.followflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ServerContactItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.helpers.ServerContactItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.server_contact_name, "field 'nameText'");
    target.nameText = (android.widget.TextView) view;
    // One lookup both fills followButton and attaches its click listener.
    view = finder.findRequiredView(source, R.id.server_contact_follow_button, "field 'followButton' and method 'onButtonClicked'");
    target.followButton = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onButtonClicked();
        }
      });
  }

  public static void reset(me.talroria.app.followflow.view.helpers.ServerContactItemView target) {
    target.nameText = null;
    target.followButton = null;
  }
}
