/*
 * Binds the views of the settings layout to a SettingsView and wires their clicks. inject looks up
 * each required view by id in source through the ButterKnife Finder and stores it in the matching
 * field. For the clickable views it also installs a listener that forwards to the target's handler
 * method, and reset clears the stored view fields again.
 */
package me.talroria.app.mainflow.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.SettingsRowView;

public class SettingsView$$ViewInjector {
  /**
   * Each description string names the field and method it serves, so a missing id is reported in
   * those terms. target is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_settings_row_username, "field 'rowUsername' and method 'onUsernameRowClicked'");
    // The cast assumes the layout declares this id as a SettingsRowView; any other view type fails
    // here with a ClassCastException.
    target.rowUsername = (SettingsRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onUsernameRowClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.main_settings_row_name, "field 'rowName' and method 'onNameRowClicked'");
    target.rowName = (SettingsRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onNameRowClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.main_settings_row_password, "field 'rowPassword' and method 'onPasswordRowClicked'");
    target.rowPassword = (SettingsRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onPasswordRowClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.main_settings_row_email, "field 'rowEmail' and method 'onEmailRowClicked'");
    target.rowEmail = (SettingsRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onEmailRowClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.main_settings_row_find_friends, "field 'findFriendsRow' and method 'onFindFriendsRowClicked'");
    target.findFriendsRow = (SettingsRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onFindFriendsRowClicked();
        }
      });
    // contentContainer gets no click handler, so it is cast and stored in one step without going
    // through the shared view variable.
    target.contentContainer = (LinearLayout) finder.findRequiredView(source, R.id.main_settings_content_container, "field 'contentContainer'");
    // The logout button is only wired for clicks and is kept in no field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.main_settings_logout_button, "method 'onLogoutButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onLogoutButtonClicked();
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners set by inject stay attached to the views
   * themselves.
   */
  public static void reset(SettingsView target) {
    target.rowUsername = null;
    target.rowName = null;
    target.rowPassword = null;
    target.rowEmail = null;
    target.findFriendsRow = null;
    target.contentContainer = null;
  }
}
