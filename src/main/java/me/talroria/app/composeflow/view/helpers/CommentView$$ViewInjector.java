/*
 * Looks up the four required child views of a CommentView by their resource ids and casts each one
 * into the matching field. reset sets the same four fields back to null so the views can be
 * released. A missing view makes the required lookup fail, and the field description is given so
 * the failure can name the field.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class CommentView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.CommentView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nametag, "field 'nametagTextView'");
    target.nametagTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.created_time, "field 'createdTimeTextView'");
    target.createdTimeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'commentTextView'");
    target.commentTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.heart_button, "field 'heartButton'");
    target.heartButton = (TextView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.CommentView target) {
    target.nametagTextView = null;
    target.createdTimeTextView = null;
    target.commentTextView = null;
    target.heartButton = null;
  }
}
