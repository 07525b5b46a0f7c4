/*
 * Shows one post's comments with a response button, a share-love row and a comment box. The
 * constructor injects the presenter, and onFinishInflate binds the children, styles them and
 * registers the view with the presenter. Detaching from the window unregisters it. Sending a
 * comment and tapping the response container both forward to the presenter.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView;
import me.talroria.app.mainflow.screen.PostDetailScreen;
import me.talroria.ui.widget.list.TouchInteractionListView;

import mortar.Mortar;

public class PostDetailView extends LinearLayout {

  @InjectView(R.id.comment_list) TouchInteractionListView commentList;
  @InjectView(R.id.response_button_container) FrameLayout responseButtonContainer;
  @InjectView(R.id.response_button) TextView responseButton;
  @InjectView(R.id.response_share_love_text) ResponseTextWithArrowItemView shareLoveRow;
  @InjectView(R.id.comment_send_button) TextView commentSendButton;
  @InjectView(R.id.comment_text_box) EditText commentTextBox;
  @InjectView(R.id.comment_box_container) LinearLayout commentBoxContainer;
  @Inject PostDetailScreen.Presenter presenter;

  public PostDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Children are bound before anything below touches them. takeView follows, so the presenter
    // sees a view whose children are already set.
    ButterKnife.inject(this);

    presenter.takeView(this);

    FontManager.setTypeface(responseButton, FontManager.Weight.FUTURA_COND_BOLD);
    shareLoveRow.setText("Share some love");

    FontManager.setTypeface(commentSendButton, FontManager.Weight.FUTURA);
    FontManager.setTypeface(commentTextBox, FontManager.Weight.FUTURA);

    commentSendButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        Editable commentText = commentTextBox.getText();
        // Empty text is ignored. Otherwise the text is copied to a String before the box is
        // cleared, so "hi" (length 2) is sent as "hi" and the box empties; a single space is also
        // sent.
        if (commentText.length() > 0) {
          presenter.onSendClicked(commentText.toString());
          commentText.clear();
        }
      }
    });
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.dropView(this);
  }

  @OnClick(R.id.response_button_container)
  public void onResponseButtonContainerClicked() {
    presenter.handleCreateResponse();
  }

  public ListView getListView() {
    return commentList;
  }

  /**
   * GONE removes the row from layout so it takes no space, unlike INVISIBLE; showShareLoveRow
   * makes it visible again.
   */
  public void hideShareLoveRow() {
    shareLoveRow.setVisibility(GONE);
  }

  public void showShareLoveRow() {
    shareLoveRow.setVisibility(VISIBLE);
  }

  public FrameLayout getResponseButtonContainer() {
    return responseButtonContainer;
  }

  public LinearLayout getCommentBoxContainer() {
    return commentBoxContainer;
  }
}
