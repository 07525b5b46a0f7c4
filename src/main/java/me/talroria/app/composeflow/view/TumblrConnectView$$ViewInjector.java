/*
 * Binds TumblrConnectView's email and password fields by id, failing with the quoted field name if
 * either is missing; reset nulls both references.
 */
package me.talroria.app.composeflow.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class TumblrConnectView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TumblrConnectView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tumblr_auth_email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.tumblr_auth_password, "field 'password'");
    target.password = (EditText) view;
  }

  public static void reset(TumblrConnectView target) {
    target.email = null;
    target.password = null;
  }
}
