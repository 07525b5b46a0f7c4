/*
 * Binds the four annotated child views of a ForgotPasswordView from source through the ButterKnife
 * finder, casting each to the type of its field; reset sets the same four fields back to null.
 */
package me.talroria.app.authflow.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ForgotPasswordView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgotPasswordView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.auth_sign_up_input_container, "field 'inputContainer'");
    target.inputContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_desc, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_sub_desc, "field 'subDescription'");
    target.subDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.auth_sign_up_input_text, "field 'inputText'");
    target.inputText = (EditText) view;
  }

  public static void reset(ForgotPasswordView target) {
    target.inputContainer = null;
    target.description = null;
    target.subDescription = null;
    target.inputText = null;
  }
}
