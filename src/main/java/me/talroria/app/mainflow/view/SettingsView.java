/*
 * Settings screen view that holds an injected presenter and six views bound from its layout. Every
 * row click and the logout click becomes a call to the matching presenter handle method, and
 * getters expose the bound views so other code can fill them. The presenter arrives by member
 * injection and the views by view injection, so both kinds of field stay null until those steps
 * have run on the instance.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.SettingsScreen;
import me.talroria.app.mainflow.view.helpers.SettingsRowView;

public class SettingsView extends CustomFrameLayout<SettingsScreen.Presenter> {

    /**
     * Left package-private so the injection adapter in this package can assign it directly; a
     * private field would not be reachable from there.
     */
    @Inject
    SettingsScreen.Presenter presenter;

    @InjectView(R.id.main_settings_row_username)
    SettingsRowView rowUsername;

    @InjectView(R.id.main_settings_row_name)
    SettingsRowView rowName;

    @InjectView(R.id.main_settings_row_password)
    SettingsRowView rowPassword;

    @InjectView(R.id.main_settings_row_email)
    SettingsRowView rowEmail;

    @InjectView(R.id.main_settings_row_find_friends)
    SettingsRowView findFriendsRow;

    @InjectView(R.id.main_settings_content_container)
    LinearLayout contentContainer;

    /**
     * Only the context-and-attributes constructor exists, which is the form Android uses when
     * inflating the view from XML; it fills no fields itself.
     */
    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Returns the injected field as is, so the result is null before member injection has run.
     */
    @Override
    public SettingsScreen.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Each click handler calls presenter directly and would throw a NullPointerException if a
     * click arrived before injection.
     */
    @OnClick(R.id.main_settings_logout_button)
    public void onLogoutButtonClicked() {
        presenter.handleLogout();
    }

    @OnClick(R.id.main_settings_row_username)
    public void onUsernameRowClicked() {
        presenter.handleUsernameRowClicked();
    }

    @OnClick(R.id.main_settings_row_name)
    public void onNameRowClicked() {
        presenter.handleNameRowClicked();
    }

    @OnClick(R.id.main_settings_row_password)
    public void onPasswordRowClicked() {
        presenter.handlePasswordRowClicked();
    }

    @OnClick(R.id.main_settings_row_email)
    public void onEmailRowClicked() {
        presenter.handleEmailRowClicked();
    }

    @OnClick(R.id.main_settings_row_find_friends)
    public void onFindFriendsRowClicked() {
        presenter.handleFindFriendsRowClicked();
    }

    /**
     * The getters hand back the bound views themselves, so callers can change row content without
     * knowing the layout ids.
     */
    public LinearLayout getContentContainer() {
        return contentContainer;
    }

    public SettingsRowView getRowUsername() {
        return rowUsername;
    }

    public SettingsRowView getRowName() {
        return rowName;
    }

    public SettingsRowView getRowPassword() {
        return rowPassword;
    }

    public SettingsRowView getRowEmail() {
        return rowEmail;
    }

    public SettingsRowView getFindFriendsRow() {
        return findFriendsRow;
    }
}
