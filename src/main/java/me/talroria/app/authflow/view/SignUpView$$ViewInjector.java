/*
 * Binds SignUpView's four child-view fields to views found by ID through ButterKnife's Finder, and
 * reset clears them again. Each lookup is required, so a missing ID makes inject fail rather than
 * leave a field null. The quoted string names the field for that failure message.
 */
package me.talroria.app.authflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class SignUpView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final me.talroria.app.authflow.view.SignUpView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_input_container, "field 'inputContainer'");
    target.inputContainer = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_desc, "field 'description'");
    target.description = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_sub_desc, "field 'subDescription'");
    target.subDescription = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_input_text, "field 'inputText'");
    target.inputText = (android.widget.EditText) view;
  }

  /**
   * Nulls the same four fields that inject set, so the view no longer holds its children.
   */
  public static void reset(me.talroria.app.authflow.view.SignUpView target) {
    target.inputContainer = null;
    target.description = null;
    target.subDescription = null;
    target.inputText = null;
  }
}
