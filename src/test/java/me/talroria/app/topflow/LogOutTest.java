/*
 * Signs up, launches the app with an active Twitter session and a Facebook sign-in, opens Settings
 * from the Me menu and confirms the log out dialog. The test then expects the log out view and
 * then the welcome view, the Twitter session cleared, the Facebook session closed, and a new
 * launch opening on the welcome view, so logging out outlives the activity.
 */
package me.talroria.app.topflow;

import android.app.AlertDialog;
import android.view.Menu;

import com.facebook.Session;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.authflow.view.WelcomeView;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.SettingsView;
import me.talroria.app.topflow.view.LogOutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static me.talroria.app.AppHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    @Test
    public void logOutFromSettingsReturnsToWelcomeAndStaysLoggedOut() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        SuperAppActivity activity = AppHost.launch().get();
        // A Twitter session is made active so the test can check that logging out clears it.
        Twitter.getSessionManager().setActiveSession(new TwitterSession(new TwitterAuthToken("token", "secret")));
        AppHost.facebookSignIn(activity, "fb");
        shown(activity, PostListView.class);
        AppHost.menu(activity, "Me");
        // The activity's private menu field holds the Me menu; its first item must be Settings and
        // is run as if picked.
        Menu menu = ReflectionHelpers.getField(activity, "menu");
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        shown(activity, SettingsView.class).findViewById(R.id.main_settings_logout_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(activity, LogOutView.class);
        shown(activity, WelcomeView.class);
        assertNull(Twitter.getSessionManager().getActiveSession());
        assertTrue(Session.getActiveSession().isClosed());
        shown(AppHost.launch().get(), WelcomeView.class);
    }
}
