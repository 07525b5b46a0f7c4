/*
 * Butter Knife binder for ResponseTextWithArrowItemView: inject looks up the two required child
 * views by id in source and casts them into the target's fields, and reset sets both fields back
 * to null.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ResponseTextWithArrowItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.response_text, "field 'responseText'");
    target.responseText = (TextView) view;
    view = finder.findRequiredView(source, R.id.response_arrow_image, "field 'arrowImage'");
    target.arrowImage = (ImageView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView target) {
    target.responseText = null;
    target.arrowImage = null;
  }
}
