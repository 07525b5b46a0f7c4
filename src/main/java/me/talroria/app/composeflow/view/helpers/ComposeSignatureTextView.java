/*
 * A compound signature field: a dash followed by a single-line capped edit text, inflated from a
 * layout and bound in the constructor. Most methods pass straight through to the edit text, so
 * callers set listeners, focus, text and width checks through this wrapper. updateHintAndDash and
 * updateSizing keep the dash styled together with the field.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.NameTagTextView;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;

public class ComposeSignatureTextView extends RelativeLayout {

  @InjectView(R.id.just_a_dash) NameTagTextView dash;
  @InjectView(R.id.compose_view_signing_text) SingleLineCappedEditText signingText;


  public ComposeSignatureTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.compose_signature_text_view, this);
    ButterKnife.inject(this);
  }

  public void setOnAfterTextChangedListener(final BaseCustomEditText.OnAfterTextChangedListener signingAfterTextChangedListener) {
    signingText.setOnAfterTextChangedListener(signingAfterTextChangedListener);
  }

  public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
    signingText.setOnEditorActionListener(onEditorActionListener);
  }

  public void requestFocusForText() {
    signingText.requestFocus();
  }

  public Editable getText() {
    return signingText.getText();
  }

  public void setText(String signingText) {
    this.signingText.setText(signingText);
  }

  public void updateHintAndDash(int hintResId, int color) {
    // A hint id of 0 means no hint, so the hint is cleared instead of being looked up as a
    // resource.
    if(hintResId == 0) {
      signingText.setHint(null);
    } else {
      signingText.setHint(hintResId);
    }
    dash.setTextColor(color);
  }

  public void checkIfTextExceedsAvailableWidthAndIfSoResetToLastInput(String text, int containerWidth) {
    signingText.checkIfTextExceedsAvailableWidthAndIfSoResetToLastInput(text, containerWidth);
  }

  public void updateSizing(PostItemSizing postItemSizing) {
    // Both views get the same pixel size and the same italic padding, so the dash stays matched to
    // the text next to it.
    signingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, postItemSizing.nameTagtextSizePx);
    dash.setTextSize(TypedValue.COMPLEX_UNIT_PX, postItemSizing.nameTagtextSizePx);
    signingText.updateItalicPadding(postItemSizing.nameTagItalicExtraPadding);
    dash.updateItalicPadding(postItemSizing.nameTagItalicExtraPadding);
  }
}
