/*
 * Checks which screen SuperAppActivity opens on at start. With no saved login it shows welcome and
 * its sign-up and log-in buttons, also on a second start in the same Robolectric process. A stored
 * login without a profile picture opens the profile picture camera instead.
 */
package me.talroria.app.authflow;

import me.talroria.app.SuperAppActivity;
import me.talroria.app.AppHost;
import me.talroria.app.authflow.view.WelcomeView;
import me.talroria.app.cameraflow.view.ProfilePictureCaptureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test
    public void withNoSavedLoginTheAppShowsWelcome() {
        SuperAppActivity activity = AppHost.start().get();
        WelcomeView welcome = AppHost.find(activity.getWindow().getDecorView(), WelcomeView.class);
        assertNotNull(welcome);
        assertNotNull(welcome.findViewById(me.talroria.app.R.id.auth_welcome_sign_up_button));
        assertNotNull(welcome.findViewById(me.talroria.app.R.id.auth_welcome_login_button));
    }

    @Test
    public void aSecondStartInTheSameProcessShowsWelcomeToo() {
        // A repeat of the first test: anything an earlier start left in the process must not
        // change the screen.
        SuperAppActivity activity = AppHost.start().get();
        assertNotNull(AppHost.find(activity.getWindow().getDecorView(), WelcomeView.class));
    }

    @Test
    public void loggedInWithoutAPictureOpensTheProfilePictureCamera() {
        AppHost.startServer();
        // signUp stores the login and sets profile_created to false before launch, so the start
        // goes to the camera rather than the post list.
        AppHost.signUp("alice", false);
        SuperAppActivity activity = AppHost.launch().get();
        AppHost.idleUntil(() -> AppHost.find(activity.getWindow().getDecorView(), ProfilePictureCaptureView.class) != null);
    }
}
