/*
 * A feed item view for bio posts that adds a text overlay, a heart button, an edit button and an
 * overlay container to the base post view, using the post_item_bio_layout resource. Each
 * constructor hands that layout to the base class and then calls init. init wires click and
 * long-press handlers on the two buttons, and these forward to listeners supplied later through
 * the setters. A double tap takes the same path as a heart click. Callers push display state in
 * through the heart count, hearted-state and edit-button visibility methods.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import me.talroria.app.R;
import me.talroria.ui.widget.list.DoubleTappableView;
import me.talroria.ui.widget.list.LongPressOverlayView;

public class PostItemWithBioView extends PostItemBaseView implements LongPressOverlayView, DoubleTappableView {
    @InjectView(R.id.text_overlay_container)
    PostTextOverlayBioView postTextOverlayBioView;

    @InjectView(R.id.super_edit_button)
    TextView superEditButton;

    @InjectView(R.id.content_overlay_container)
    FrameLayout contentOverlayContainer;

    @InjectView(R.id.heart_button)
    TextView heartButton;

    /**
     * Either listener may be null until a binder sets it. Every handler checks for null and does
     * nothing without one.
     */
    private OnHeartButtonClickedListener onHeartButtonClickedListener;
    private OnEditButtonClickedListener onEditButtonClickedListener;

    public PostItemWithBioView(Context context, Class clazz) {
        super(context, clazz, R.layout.post_item_bio_layout);
        // init dereferences the injected buttons, so they must already be bound when the super
        // constructor returns, or the listener setup throws.
        init();
    }

    public PostItemWithBioView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.post_item_bio_layout);
        init();
    }

    /**
     * A double tap counts as a heart click, so the two gestures cannot diverge. It is a no-op
     * until a heart listener is set.
     */
    @Override
    public void onDoubleTap() {
        if(onHeartButtonClickedListener != null) {
            onHeartButtonClickedListener.onHeartButtonClicked();
        }
    }

    private void init() {
        superEditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onEditButtonClickedListener != null) {
                    onEditButtonClickedListener.onEditButtonClicked();
                }
            }
        });

        superEditButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is reported as consumed only when a listener exists. With none,
                // false lets the event go on to other long-click handling.
                boolean longPressConsumed = false;
                if(onEditButtonClickedListener != null) {
                    longPressConsumed = true;
                    onEditButtonClickedListener.onEditButtonLongPressed();
                }
                return longPressConsumed;
            }
        });

        heartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onHeartButtonClickedListener != null) {
                    onHeartButtonClickedListener.onHeartButtonClicked();
                }
            }
        });

        heartButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean longPressConsumed = false;
                if(onHeartButtonClickedListener != null) {
                    longPressConsumed = true;
                    onHeartButtonClickedListener.onHeartButtonLongPressed();
                }
                return longPressConsumed;
            }
        });
    }

    public void setOnEditButtonClickedListener(OnEditButtonClickedListener onEditButtonClickedListener) {
        this.onEditButtonClickedListener = onEditButtonClickedListener;
    }

    public void setOnHeartButtonClickedListener(OnHeartButtonClickedListener onHeartButtonClickedListener) {
        this.onHeartButtonClickedListener = onHeartButtonClickedListener;
    }

    public PostTextOverlayBioView getPostTextOverlayBioView() {
        return postTextOverlayBioView;
    }

    /**
     * VISIBLE and GONE come from View. GONE also removes the button from layout, so a hidden edit
     * button cannot be clicked.
     */
    public void showEditButton() {
        superEditButton.setVisibility(VISIBLE);
    }

    public void hideEditButton() {
        superEditButton.setVisibility(GONE);
    }

    /**
     * Supplies the content container as the overlay target for LongPressOverlayView.
     */
    @Override
    public View getOverlayView() {
        return contentOverlayContainer;
    }

    /**
     * Shows the count as plain text, for example 12 becomes "12". It does no formatting or
     * abbreviation.
     */
    public void setHeartCount(int heartCount) {
        heartButton.setText(String.valueOf(heartCount));
    }

    /**
     * Puts the selected or plain heart drawable on the left of the text. The zeros mean no
     * drawable on the top, right or bottom.
     */
    public void setIsHearted(boolean viewerLoved) {
        heartButton.setCompoundDrawablesWithIntrinsicBounds(
                viewerLoved ? R.drawable.heart_light_selected : R.drawable.heart_light, 0, 0, 0);

    }

    /**
     * Implemented by the binder, which routes clicks to compose or the edit dialog. A long press
     * on the edit button calls onEditButtonLongPressed.
     */
    public interface OnEditButtonClickedListener {
        public void onEditButtonClicked();
        public void onEditButtonLongPressed();
    }

    /**
     * Called for heart clicks and double taps alike, and separately for a long press on the heart
     * button.
     */
    public interface OnHeartButtonClickedListener {
        public void onHeartButtonClicked();
        public  void onHeartButtonLongPressed();
    }
}
