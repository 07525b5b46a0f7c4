/*
 * Compose screen that lays out a superlative picker, a multi-line main text field and a signature
 * field inside a scroll view, and passes edits and IME actions to the injected presenter.
 * onFinishInflate sizes margins and text from the display width and wires the text, editor-action,
 * layout and scroll listeners. onAttachedToWindow creates a spring and shows the keyboard, and
 * onDetachedFromWindow undoes both. Text changes feed the presenter and recompute the next action.
 * Scroll and layout changes drive the spring, whose value fades a top overlay in or out, and a
 * change in the scroll view's height switches the inner container between a fixed and a wrapped
 * height.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import co.renmenex.taco.model.Superlative;
import co.renmenex.widget.CustomRelativeLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.Strings;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.ComposeFlowStateHelper;
import me.talroria.app.composeflow.screen.ComposeScreen;
import me.talroria.app.composeflow.view.helpers.BaseCustomEditText;
import me.talroria.app.composeflow.view.helpers.ComposeSignatureTextView;
import me.talroria.app.composeflow.view.helpers.CustomScrollView;
import me.talroria.app.composeflow.view.helpers.LineReportingEditText;
import me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;
import me.talroria.app.topflow.TacoDisplaySize;

public class ComposeView extends CustomRelativeLayout<ComposeScreen.Presenter> {

    @Inject ComposeScreen.Presenter presenter;
    @Inject PostTextOverlaySizingHelper postTextOverlaySizingHelper;
    /**
     * Only the x component is read: it serves as the width for sizing and as the side of the
     * square post in the keyboard check.
     */
    @Inject @TacoDisplaySize Point displaySize;
    @Inject SpringSystem springSystem;
    @Inject ComposeFlowStateHelper composeFlowStateHelper;
    @Inject KeyboardUtils keyboardUtils;

    @InjectView(R.id.compose_scroll_container) CustomScrollView scrollView;
    @InjectView(R.id.compose_scroll_overlay) View composeScrollOverlay;
    @InjectView(R.id.superlative_picker) SuperlativeStatePicker superlativePicker;
    @InjectView(R.id.compose_inner_container) LinearLayout composeInnerContainer;
    @InjectView(R.id.compose_view_main_text) LineReportingEditText mainTextView;
    @InjectView(R.id.compose_signature_container) ComposeSignatureTextView signatureContainer;

    /**
     * Computed once from the display width in onFinishInflate; the layout listener reads it again
     * for padding and heights.
     */
    private PostItemSizing postItemSizing;
    /**
     * Main-text line count captured just before each edit and compared afterwards to detect that a
     * line was added.
     */
    private int mainTextBeforeTextChangedLineCount;
    /**
     * Set only between attach and detach; the scroll and layout listeners call setEndValue on it.
     */
    private Spring spring;

    public ComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ComposeScreen.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Every margin and text size below derives from this one sizing object, so the editor
        // lines up with a displayed post of the same width.
        postItemSizing = postTextOverlaySizingHelper.getSizingForWidth(displaySize.x);

        // The cast assumes the picker's parent is a FrameLayout; any other parent type throws
        // here.
        final FrameLayout.LayoutParams superlativePickerLayoutParams = (FrameLayout.LayoutParams) superlativePicker.getLayoutParams();
        superlativePickerLayoutParams.rightMargin = postItemSizing.leftRightMarginPx;
        superlativePickerLayoutParams.leftMargin = postItemSizing.leftRightMarginPx;
        superlativePickerLayoutParams.topMargin = postItemSizing.superlativeTopBottomMarginPx;
        superlativePickerLayoutParams.bottomMargin = postItemSizing.superlativeTopBottomMarginPx;

        final FrameLayout.LayoutParams composeInnerContainerLayoutParams = (FrameLayout.LayoutParams) composeInnerContainer.getLayoutParams();
        composeInnerContainerLayoutParams.topMargin = postItemSizing.bodyTopMarginPx;
        // The inner container is inset by both the outer margin and the text padding, for example
        // 16 px + 8 px gives 24 px on each side.
        composeInnerContainerLayoutParams.leftMargin = postItemSizing.leftRightMarginPx + postItemSizing.leftRightTextPaddingPx;
        composeInnerContainerLayoutParams.rightMargin = postItemSizing.leftRightMarginPx + postItemSizing.leftRightTextPaddingPx;

        // The size is given in raw pixels because the sizing value is already in px.
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, postItemSizing.bodyTextSizePx);

        signatureContainer.updateSizing(postItemSizing);

        FontManager.setTypeface(mainTextView, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);

        mainTextView.setOnBeforeTextChangedListener(getMainTextBeforeTextChangedListener());
        mainTextView.setOnAfterTextChangedListener(getMainTextAfterTextChangedListener());
        signatureContainer.setOnAfterTextChangedListener(getSigningAfterTextChangedListener());
        // Next on the main text asks the presenter to advance when in profile or bio post mode,
        // and otherwise moves focus to the signature field; other actions return false so default
        // handling still applies.
        mainTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT: {
                        if (composeFlowStateHelper.isInProfileOrBioPostMode()) {
                            presenter.maybeGoToNextScreen();
                        } else {
                            signatureContainer.requestFocusForText();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Next on the signature always goes to the presenter, and returning true consumes the
        // action.
        signatureContainer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT: {
                        presenter.handleSigningNextClicked();
                        return true;
                    }
                }
                return false;
            }
        });

        // The layout listener handles height changes and the overlay, while the scroll listener
        // only refreshes the overlay.
        scrollView.addOnLayoutChangeListener(getScrollViewLayoutChangeListener());
        scrollView.setOnScrollChangedListener(getScrollViewScrollChangedListener());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new spring is created on each attach, and its listener maps the spring's value
        // directly to the overlay's alpha.
        spring = springSystem.createSpring();
        spring.addListener(getComposeOverlaySpringListener());
        // Links the picker to the main text field; the link is cleared again on detach.
        superlativePicker.setSuperText(mainTextView);

        keyboardUtils.showKeyboardDelayed(mainTextView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before the spring is dropped so it stops touching the overlay; the
        // null check covers a detach without a matching attach.
        if (spring != null) {
            spring.removeAllListeners();
            spring = null;
        }

        keyboardUtils.hideKeyboard(mainTextView);
        superlativePicker.setSuperText(null);

        super.onDetachedFromWindow();
    }

    public @Nonnull Superlative getSelectedSuperlative() {
        return superlativePicker.getSelectedSuperlative();
    }

    public @Nonnull String getSigningText() {
        Editable signingTextEditable = signatureContainer.getText();
        // Never returns null: a null Editable becomes an empty string, as the @Nonnull contract
        // requires.
        return signingTextEditable == null ? "" : signingTextEditable.toString();
    }

    public void setTexts(Superlative superlative, List linesOfMainText, String signingText) {
        superlativePicker.setPickedSuperlative(superlative);
        // Lines are joined with single spaces, so the text field rewraps them itself; for example
        // the list GOOD, DAY becomes "GOOD DAY".
        mainTextView.setText(TextUtils.join(" ", linesOfMainText));
        signatureContainer.setText(signingText);
    }

    public List<String> getLinesOfMainText() {
        return mainTextView.getLinesOfText();
    }

    private BaseCustomEditText.OnAfterTextChangedListener getSigningAfterTextChangedListener() {
        return new BaseCustomEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(String str) {
                // Empty input shows the hint text in the hint colour; otherwise the hint is
                // cleared by passing 0 and the width check runs.
                if (str.length() == 0) {
                    signatureContainer.updateHintAndDash(R.string.signing_name_hint, getResources().getColor(R.color.compose_screen_signature_hint));
                } else {
                    signatureContainer.updateHintAndDash(0, getResources().getColor(R.color.compose_screen_signature));

                    // Usable width is the field width minus its horizontal padding, for example
                    // 300 - (12 + 12) = 276 px.
                    final int spaceAvailable = signatureContainer.getWidth() - (signatureContainer.getPaddingLeft() + signatureContainer.getPaddingRight());
                    // The text is measured with a leading dash, so the dash counts toward the
                    // available width.
                    signatureContainer.checkIfTextExceedsAvailableWidthAndIfSoResetToLastInput("-" + str, spaceAvailable);
                }

                // Runs for both empty and non-empty input so the next action always follows the
                // signature's state.
                maybeUpdateNextAction();
            }
        };
    }

    private BaseCustomEditText.OnBeforeTextChangedListener getMainTextBeforeTextChangedListener() {
        return new BaseCustomEditText.OnBeforeTextChangedListener() {
            @Override
            public void onBeforeTextChanged(String str) {
                // The snapshot is taken before the edit is applied; the after-listener compares
                // against it.
                mainTextBeforeTextChangedLineCount = mainTextView.getLineCount();
            }
        };
    }

    private BaseCustomEditText.OnAfterTextChangedListener getMainTextAfterTextChangedListener() {
        return new BaseCustomEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(String str) {
                presenter.searchTextChanged(str);
                maybeUpdateNextAction();

                // Only growth in the line count matters: if the scroll view cannot scroll further
                // down, it is told to keep the bottom in view so the new line stays visible.
                if (mainTextBeforeTextChangedLineCount < mainTextView.getLineCount()) {
                    if (!scrollView.canScrollVertically(1)) {
                        scrollView.setShoudlMaintainBottomScroll(true);
                    }
                }
            }
        };
    }

    private void maybeUpdateNextAction() {
        final boolean isSignatureEmpty;
        // In profile or bio post mode the signature never counts as empty, so it cannot block the
        // next action.
        if (composeFlowStateHelper.isInProfileOrBioPostMode()) {
            isSignatureEmpty = false;
        } else {
            isSignatureEmpty = Strings.isNullOrEmpty(signatureContainer.getText().toString());
        }

        presenter.updateActionForTextChanged(isSignatureEmpty);
    }

    private CustomScrollView.OnScrollChangedListener getScrollViewScrollChangedListener() {
        return new CustomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int position, int deltaFromBottom, int oldPosition, int oldDeltaFromBottom) {
                updateComposeOverlayVisibility();
            }
        };
    }

    // the post item is square, so a scroll view bottom at or above the display width
    // is taken to mean that the keyboard is open
    private OnLayoutChangeListener getScrollViewLayoutChangeListener() {
        return new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Resizing happens only when the bottom edge moves; other layout passes skip
                // straight to the overlay update.
                if (bottom != oldBottom) {
                    final ViewGroup.LayoutParams composeInnerContainerLayoutParams = composeInnerContainer.getLayoutParams();

                    // With a display width of 1080, for example, a bottom of 1700 takes the
                    // hidden-keyboard branch and a bottom of 900 takes the shown branch.
                    if (bottom > displaySize.x) {
                        // larger than the display width: the keyboard is hidden
                        if (composeInnerContainerLayoutParams.height != displaySize.x) {
                            updateSignatureContainerBottomPadding(postItemSizing.nameTagBottomPadding);
                            // The top margin is subtracted so that container and margin together
                            // fill the square, for example 1080 - 40 = 1040.
                            composeInnerContainerLayoutParams.height = displaySize.x - postItemSizing.bodyTopMarginPx;
                            // The new height takes effect only after the posted forced layout.
                            forceAndRequestScrollViewLayout();
                        }
                    } else {
                        // equal or smaller than the display width: the keyboard is shown
                        if (composeInnerContainerLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {

                            // With the keyboard up, the container wraps its content and the
                            // signature uses the keyboard-specific bottom padding.
                            updateSignatureContainerBottomPadding(postItemSizing.nameTagComposeWithKeyboardBottomPadding);
                            composeInnerContainerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            forceAndRequestScrollViewLayout();
                        }
                    }
                }

                // Runs on every layout pass, not only when the bottom changes, so the overlay
                // follows the resulting scroll position.
                updateComposeOverlayVisibility();
            }
        };
    }

    private void updateSignatureContainerBottomPadding(int bottomPadding) {
        // Keeps the left, top and right padding and replaces only the bottom.
        signatureContainer.setPadding(signatureContainer.getPaddingLeft(), signatureContainer.getPaddingTop(), signatureContainer.getPaddingRight(), bottomPadding);
    }

    private void forceAndRequestScrollViewLayout() {
        /*
        marks every view from the inner container up to and including the scroll view for a fresh layout,
        then requests a layout of this view. this is posted so that it runs outside the current layout pass.
         */
        post(new Runnable() {
            @Override
            public void run() {
                // The walk starts at the inner container and climbs through its parents until it
                // reaches the scroll view.
                ViewParent currentView = composeInnerContainer;
                while(currentView != null) {
                    if (currentView instanceof View) {
                        ((View)currentView).forceLayout();
                        currentView = currentView.getParent();
                    }

                    if (currentView == scrollView) {
                        ((View)currentView).forceLayout();
                        break;
                    }
                }
                // requestLayout on this view then re-measures the chain of views marked above.
                requestLayout();
            }
        });
    }

    private void updateComposeOverlayVisibility() {
        // The overlay's target is either fully shown or fully hidden: any downward scroll selects
        // 1, and the top selects 0, with the spring animating between them. The spring must exist,
        // so this runs only while attached.
        final int composeScrollViewScrollPosition = scrollView.getScrollY();
        if (composeScrollViewScrollPosition > 0) {
            spring.setEndValue(1.0);
        } else {
            spring.setEndValue(0.0);
        }
    }

    private SpringListener getComposeOverlaySpringListener() {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring's current value is used directly as alpha, moving between 0 and 1
                // toward the end value set above.
                float alpha = (float) spring.getCurrentValue();
                composeScrollOverlay.setAlpha(alpha);

                // Visibility changes only at the ends: any alpha above 0 makes the overlay
                // visible, and exactly 0 sets it to GONE so it takes no part in layout.
                if(alpha > 0 && composeScrollOverlay.getVisibility() == GONE) {
                    composeScrollOverlay.setVisibility(VISIBLE);
                } else if(alpha == 0 && composeScrollOverlay.getVisibility() == VISIBLE) {
                    composeScrollOverlay.setVisibility(GONE);
                }
            }
        };
    }

    public void hideSignature() {
        // GONE rather than INVISIBLE, so the signature also gives up its space in the layout.
        signatureContainer.setVisibility(GONE);
    }
}
