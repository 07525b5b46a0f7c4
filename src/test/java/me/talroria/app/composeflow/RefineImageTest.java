package me.talroria.app.composeflow;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import co.renmenex.taco.model.ImageSearchResult;

import com.seltefen.urchin.util.EffectibleImageView;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.screen.helpers.ImagePickerImageItemView;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.ImageSearchView;
import me.talroria.app.composeflow.view.PostAnnotationView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.composeflow.view.helpers.PaddedBackgroundSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefineImageTest {
    @Test
    public void suggestionsForTheTypedTextArriveWhileTypingAndFillTheGallery() {
        SuperAppActivity activity = Compose.openNewPost();
        ComposeView compose = Compose.shown(activity, ComposeView.class);
        ((EditText) compose.findViewById(R.id.compose_view_main_text)).setText("pizza");
        Compose.settle();
        AppHost.idleUntil(() -> !Compose.suggestions(compose).isEmpty());
        ((EditText) compose.findViewById(R.id.compose_view_signing_text)).setText("Al");
        Compose.tap(activity, "Next");
        RefinePostView refine = Compose.shown(activity, RefinePostView.class);
        assertTrue(image(gallery(refine).getChildAt(1)).fullUrl.uri.getPath().endsWith("pizza.png"));
    }

    @Test
    public void aTappedSuggestionIsShownAndMarked() {
        SuperAppActivity activity = Compose.openNewPost();
        RefinePostView refine = Compose.openRefine(activity, "sunset by the sea");
        EffectibleImageView preview = refine.findViewById(R.id.main_image_view);
        Object first = Compose.field(preview, "bitmap");
        ImagePickerImageItemView second = (ImagePickerImageItemView) gallery(refine).getChildAt(2);
        second.performClick();
        AppHost.idleUntil(() -> Compose.field(preview, "bitmap") != first);
        Compose.settle();
        assertTrue(marked(gallery(refine).getChildAt(2)));
        assertFalse(marked(gallery(refine).getChildAt(1)));
    }

    @Test
    public void theArtButtonShowsTheNextArtImage() {
        SuperAppActivity activity = Compose.openNewPost();
        RefinePostView refine = Compose.openRefine(activity, "sunset");
        EffectibleImageView preview = refine.findViewById(R.id.main_image_view);
        Object suggestion = Compose.field(preview, "bitmap");
        refine.findViewById(R.id.refine_post_change_image_button).performClick();
        AppHost.idleUntil(() -> Compose.field(preview, "bitmap") != suggestion);
        Compose.settle();
        assertFalse(marked(gallery(refine).getChildAt(1)));
    }

    @Test
    public void aKeywordSearchResultIsPickedForThePost() {
        SuperAppActivity activity = Compose.openNewPost();
        RefinePostView refine = Compose.openRefine(activity, "sunset");
        gallery(refine).getChildAt(0).performClick();
        ImageSearchView search = Compose.shown(activity, ImageSearchView.class);
        EditText box = search.findViewById(R.id.search_box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please type a word into the search box.", ShadowToast.getTextOfLatestToast());
        box.setText("pizza");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView grid = search.findViewById(R.id.image_search_list);
        AppHost.idleUntil(() -> grid.getCount() == 1);
        Compose.settle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Compose.settle();
        refine = Compose.shown(activity, RefinePostView.class);
        assertTrue(image(gallery(refine).getChildAt(1)).fullUrl.uri.getPath().endsWith("pizza.png"));
        assertTrue(marked(gallery(refine).getChildAt(1)));
    }

    @Test
    public void theTextButtonCyclesTheColourStyles() {
        RefinePostView refine = Compose.openRefine(Compose.openNewPost(), "pizza");
        TextView nametag = refine.findViewById(R.id.signing_text);
        View button = refine.findViewById(R.id.refine_post_change_text_button);
        assertEquals(0xFF000000, textColour(nametag));
        button.performClick();
        assertEquals(0xFFFFFFFF, textColour(nametag));
        button.performClick();
        button.performClick();
        button.performClick();
        assertEquals(0xFF000000, textColour(nametag));
    }

    @Test
    public void theEffectsButtonCyclesTheEffects() {
        RefinePostView refine = Compose.openRefine(Compose.openNewPost(), "pizza");
        EffectibleImageView preview = refine.findViewById(R.id.main_image_view);
        View button = refine.findViewById(R.id.refine_post_change_effects_button);
        button.performClick();
        assertEquals(EffectibleImageView.Effect.AUTOFIX, Compose.field(preview, "currentEffect"));
        for (int i = 1; i < EffectibleImageView.Effect.values().length; i++) {
            button.performClick();
        }
        assertEquals(EffectibleImageView.Effect.NONE, Compose.field(preview, "currentEffect"));
    }

    @Test
    @Config(shadows = Compose.FileImageView.class)
    public void nextComposesTheImageAndOpensTheAnnotationScreen() {
        SuperAppActivity activity = Compose.openNewPost();
        RefinePostView refine = Compose.openRefine(activity, "pizza");
        Compose.renderedFrame(refine.findViewById(R.id.main_image_view));
        Compose.tap(activity, "Next");
        ProgressDialog processing = (ProgressDialog) ShadowDialog.getLatestDialog();
        AppHost.idleUntil(() -> Compose.shown(activity, PostAnnotationView.class) != null);
        assertFalse(processing.isShowing());
    }

    @Test
    public void withNoRenderedFrameNextSaysTheImageFailed() {
        SuperAppActivity activity = Compose.openNewPost();
        Compose.openRefine(activity, "pizza");
        Compose.tap(activity, "Next");
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The image failed to process. Did you select an image?", ShadowToast.getTextOfLatestToast());
        assertNotNull(Compose.shown(activity, RefinePostView.class));
    }

    private static RecyclerView gallery(RefinePostView refine) {
        return refine.findViewById(R.id.refine_post_magic_image_list);
    }

    private static ImageSearchResult image(View item) {
        return (ImageSearchResult) item.getTag();
    }

    private static boolean marked(View item) {
        return item.findViewById(R.id.search_icon_gallery_image_border).getVisibility() == View.VISIBLE;
    }

    private static int textColour(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        return (Integer) Compose.field(spanned.getSpans(0, spanned.length(), PaddedBackgroundSpan.class)[0], "textColor");
    }
}
