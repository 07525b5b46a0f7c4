/*
 * Connects RightSideRevealView to its inflated children. It stores the background, the two buttons
 * and their labels. Each button lookup also gets a click listener that calls the matching handler
 * on the target, so a single lookup serves both the field and the method.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class RightSideRevealView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.RightSideRevealView target, Object source) {
    View view;
    // The background is kept as a plain View, so no cast is needed and any view type works.
    view = finder.findRequiredView(source, R.id.right_side_background, "field 'background'");
    target.background = view;
    // The description names both the field and the handler, because a missing id breaks both of
    // them.
    view = finder.findRequiredView(source, R.id.right_side_action_button, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onActionButtonClicked();
        }
      });
    // The cast throws if the label id does not refer to a TextView.
    view = finder.findRequiredView(source, R.id.right_side_action_button_text, "field 'actionButtonText'");
    target.actionButtonText = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_side_bottom_action_button, "field 'secondaryActionButton' and method 'onSecondaryActionButtonClicked'");
    target.secondaryActionButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onSecondaryActionButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.right_side_bottom_action_button_text, "field 'secondaryActionButtonText'");
    target.secondaryActionButtonText = (TextView) view;
  }

  /**
   * All five references are cleared; the button click listeners stay attached to the views.
   */
  public static void reset(me.talroria.app.mainflow.view.helpers.RightSideRevealView target) {
    target.background = null;
    target.actionButton = null;
    target.actionButtonText = null;
    target.secondaryActionButton = null;
    target.secondaryActionButtonText = null;
  }
}
