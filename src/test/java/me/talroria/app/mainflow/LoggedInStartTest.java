package me.talroria.app.mainflow;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.PostListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {
    @Test
    public void loggedInWithAPictureOpensThePostList() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        SuperAppActivity activity = AppHost.launch().get();
        AppHost.idleUntil(() -> AppHost.find(activity.getWindow().getDecorView(), PostListView.class) != null);
    }
}
