/*
 * A settings row made of a checkbox, a description and a spinner that can take the checkbox's
 * place. A fixed internal listener stays on the checkbox and forwards changes to an external
 * listener, which can be replaced or cleared at any time. setEnabled() changes the checked state
 * without the external listener seeing it.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;

public class SettingsRowWithCheckboxView extends LinearLayout {

  @InjectView(R.id.main_settings_row_with_checkbox_checkbox)
  CheckBox checkBox;

  @InjectView(R.id.main_settings_row_with_checkbox_description)
  TextView description;

  @InjectView(R.id.main_settings_row_with_checkbox_spinner)
  ProgressBar progressBar;

  private OnCheckedChangeListener onCheckedChangeListener;
  /**
   * Attached to the checkbox for the whole life of the row. Keeping one instance lets setEnabled
   * detach it and put the same listener back.
   */
  private OnCheckedChangeListener onCheckedChangeListenerInternal;

  public SettingsRowWithCheckboxView(Context context) {
    super(context);

    inflate(context, R.layout.main_settings_row_with_checkbox_view, this);
    ButterKnife.inject(this);

    onCheckedChangeListenerInternal = new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The field is read at the moment of the change, so swapping the listener later takes
        // effect with no rebinding.
        if (onCheckedChangeListener != null) {
          onCheckedChangeListener.onCheckedChanged(compoundButton, b);
        }
      }
    };

    checkBox.setOnCheckedChangeListener(onCheckedChangeListenerInternal);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    onCheckedChangeListener = listener;
  }

  public void setDescription(String description) {
    this.description.setText(description);
  }

  // Sets the checkbox state without notifying the external listener
  @Override
  public void setEnabled(boolean checked) {
    // With the listener detached, setChecked fires no callback. Putting the same internal instance
    // back restores forwarding for changes the user makes.
    checkBox.setOnCheckedChangeListener(null);
    checkBox.setChecked(checked);
    checkBox.setOnCheckedChangeListener(onCheckedChangeListenerInternal);
  }

  public void showSpinner() {
    // GONE collapses the checkbox's space, so the spinner takes its place. hideSpinner() reverses
    // both visibilities.
    checkBox.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  public void hideSpinner() {
    progressBar.setVisibility(View.GONE);
    checkBox.setVisibility(View.VISIBLE);
  }
}
