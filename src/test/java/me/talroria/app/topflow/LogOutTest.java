package me.talroria.app.topflow;

import android.app.AlertDialog;
import android.view.Menu;

import com.facebook.AccessToken;
import com.facebook.Session;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.lang.reflect.Field;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.authflow.view.WelcomeView;
import me.talroria.app.mainflow.screen.PostListScreen;
import me.talroria.app.mainflow.screen.helpers.MainMenuHelper;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.SettingsView;
import me.talroria.app.topflow.view.LogOutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static me.talroria.app.authflow.AuthFlowTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void logOutFromSettingsReturnsToWelcomeAndStaysLoggedOut() throws Exception {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        SuperAppActivity activity = AppHost.launch().get();
        Twitter.getSessionManager().setActiveSession(new TwitterSession(new TwitterAuthToken("token", "secret")));
        Session.openActiveSessionWithAccessToken(activity, AccessToken.createFromExistingAccessToken("fb", null, null, null, null), null);
        // The ME item of the title's feed menu, called as the menu's item calls it: the popup
        // itself fails to show on this SDK (FloatingMainMenu.show, the feeds issue's part).
        ((PostListScreen.Presenter) field(PostListView.class, "presenter", shown(activity, PostListView.class)))
                .createFloatingMenuItemClickedAction().call(MainMenuHelper.MenuItem.ME);
        AppHost.idle();
        Menu menu = (Menu) field(SuperAppActivity.class, "menu", activity);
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
