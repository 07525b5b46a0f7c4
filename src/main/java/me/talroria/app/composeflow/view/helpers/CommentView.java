/*
 * A single comment row: a RelativeLayout that inflates its own layout, binds four text views,
 * gives them fixed fonts and offers setters for nametag, time, text, heart count and heart state.
 * Taps on the heart button go to at most one OnHeartClickedListener, which a controller installs.
 * The setters only push values into the views and keep no model state.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

import mortar.Mortar;

public class CommentView extends RelativeLayout {
  private OnHeartClickedListener onHeartClickedListener;

  @InjectView(R.id.nametag) TextView nametagTextView;
  @InjectView(R.id.created_time) TextView createdTimeTextView;
  @InjectView(R.id.comment) TextView commentTextView;
  @InjectView(R.id.heart_button) TextView heartButton;

  public CommentView(Context context) {
    super(context);
    init(context);
  }

  /**
   * The layout must be inflated into this view before ButterKnife.inject. Otherwise the injected
   * fields stay unset, and the font and click-listener calls below would hit null views.
   */
  private void init(Context context) {
    Mortar.inject(context, this);
    inflate(context, R.layout.comment_view_layout, this);
    ButterKnife.inject(this);

    FontManager.setTypeface(nametagTextView, FontManager.Weight.SIGNPAINTER);
    FontManager.setTypeface(createdTimeTextView, FontManager.Weight.FUTURA);
    FontManager.setTypeface(commentTextView, FontManager.Weight.FUTURA);

    heartButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // The listener may not be set yet, so a tap before setOnHeartClickedListener is ignored.
        if (onHeartClickedListener != null) {
          onHeartClickedListener.onHeartClicked();
        }
      }
    });
  }

  public void setNametag(String nametag) {
    SpannableString spannableString = new SpannableString(nametag);
    // Underlines the whole nametag, from index 0 to its length.
    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    nametagTextView.setText(spannableString);
  }

  public void setCreatedAt(String timeStamp) { createdTimeTextView.setText(timeStamp); }

  public void setComment(String comment) { commentTextView.setText(comment); }

  public void setHeartCount(int numberOfLoves) { heartButton.setText(String.valueOf(numberOfLoves)); }

  public void setIsHearted(boolean viewerLoved) {
    // Only the left compound drawable changes: the selected heart when the viewer loved the
    // comment, the plain heart otherwise. The zeros leave no drawable on the other three sides.
    heartButton.setCompoundDrawablesWithIntrinsicBounds(viewerLoved ? R.drawable.heart_selected : R.drawable.heart, 0, 0, 0);
  }

  public void setOnHeartClickedListener(OnHeartClickedListener onHeartClickedListener) {
    this.onHeartClickedListener = onHeartClickedListener;
  }

  public interface OnHeartClickedListener {
    public void onHeartClicked();
  }

}
