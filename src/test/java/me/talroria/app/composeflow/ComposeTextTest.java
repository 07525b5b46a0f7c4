package me.talroria.app.composeflow;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ComposeTextTest {
    @Test
    public void fourLinesAreTakenAndAFifthIsRefused() {
        ComposeView compose = Compose.shown(Compose.openNewPost(), ComposeView.class);
        EditText text = compose.findViewById(R.id.compose_view_main_text);
        text.setText("one\ntwo\nthree\nfour");
        text.setText("one\ntwo\nthree\nfour\nfive");
        assertEquals("one\ntwo\nthree\nfour", text.getText().toString());
    }

    @Test
    public void theTappedSuperlativeOfTheServersListGoesOnTop() {
        SuperlativeStatePicker picker = Compose.shown(Compose.openNewPost(), SuperlativeStatePicker.class);
        Compose.touch(picker, 10, 5);
        View weShould = picker.getChildAt(2);
        assertEquals("WE SHOULD", ((TextView) weShould).getText().toString());
        Compose.touch(picker, 10, weShould.getY() + 3);
        assertEquals(weShould, picker.getChildAt(picker.getChildCount() - 1));
        assertEquals(0f, picker.getChildAt(0).getScaleX(), 0f);
        assertEquals("WE SHOULD", picker.getSelectedSuperlative().text);
    }

    @Test
    public void theNametagIsSignedAndTooWideInputIsRefused() {
        ComposeView compose = Compose.shown(Compose.openNewPost(), ComposeView.class);
        EditText nametag = compose.findViewById(R.id.compose_view_signing_text);
        nametag.setText("Al");
        assertNull(nametag.getHint());
        assertEquals(0xFF222222, ((TextView) compose.findViewById(R.id.just_a_dash)).getCurrentTextColor());
        nametag.setText("Al" + new String(new char[400]).replace('\0', 'x'));
        assertEquals("Al", nametag.getText().toString());
    }

    @Test
    public void nextWaitsForANametagThenOpensRefine() {
        SuperAppActivity activity = Compose.openNewPost();
        ComposeView compose = Compose.shown(activity, ComposeView.class);
        ((EditText) compose.findViewById(R.id.compose_view_main_text)).setText("pizza night");
        Compose.tap(activity, "Next");
        EditText nametag = compose.findViewById(R.id.compose_view_signing_text);
        nametag.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Sorry you will need to add a nametag...", ShadowToast.getTextOfLatestToast());
        assertNotNull(Compose.shown(activity, ComposeView.class));
        nametag.setText("Al");
        Compose.tap(activity, "Next");
        RefinePostView refine = Compose.shown(activity, RefinePostView.class);
        assertEquals("-Al", ((TextView) refine.findViewById(R.id.signing_text)).getText().toString());
    }
}
