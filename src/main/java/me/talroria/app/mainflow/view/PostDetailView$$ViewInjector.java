/*
 * Binds PostDetailView's seven child views by id, wires one click handler, and clears the fields
 * on reset. Each lookup uses findRequiredView, which fails with the quoted field description when
 * an id is missing, so the layout must contain all seven ids.
 */
package me.talroria.app.mainflow.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView;
import me.talroria.ui.widget.list.TouchInteractionListView;

public class PostDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = (TouchInteractionListView) view;
    // This id serves both a field and an @OnClick method. After the field is stored, the same view
    // gets a listener that forwards each click to onResponseButtonContainerClicked, ignoring which
    // view was clicked.
    view = finder.findRequiredView(source, R.id.response_button_container, "field 'responseButtonContainer' and method 'onResponseButtonContainerClicked'");
    target.responseButtonContainer = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onResponseButtonContainerClicked();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.response_button, "field 'responseButton'");
    target.responseButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.response_share_love_text, "field 'shareLoveRow'");
    target.shareLoveRow = (ResponseTextWithArrowItemView) view;
    view = finder.findRequiredView(source, R.id.comment_send_button, "field 'commentSendButton'");
    target.commentSendButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_text_box, "field 'commentTextBox'");
    target.commentTextBox = (EditText) view;
    view = finder.findRequiredView(source, R.id.comment_box_container, "field 'commentBoxContainer'");
    target.commentBoxContainer = (LinearLayout) view;
  }

  /**
   * Reset nulls only the field references; the click listener set in inject stays on the view.
   */
  public static void reset(PostDetailView target) {
    target.commentList = null;
    target.responseButtonContainer = null;
    target.responseButton = null;
    target.shareLoveRow = null;
    target.commentSendButton = null;
    target.commentTextBox = null;
    target.commentBoxContainer = null;
  }
}
