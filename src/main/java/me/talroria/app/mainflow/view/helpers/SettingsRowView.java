/*
 * A horizontal settings row with a description on the left and a value on the right. The
 * description can come from a layout attribute; the value is set later as text.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;

public class SettingsRowView extends LinearLayout {

  @InjectView(R.id.settings_row_text_left)
  TextView descriptionText;

  @InjectView(R.id.settings_row_text_right)
  TextView valueText;

  public SettingsRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.main_settings_row, this);
    ButterKnife.inject(this);

    // attrs is null when the row is created in code, and then the description keeps its layout
    // default.
    if (attrs != null) {
      TypedArray styled =
          getContext().obtainStyledAttributes(attrs, R.styleable.SettingsRowView);

      // Index 0 is the first attribute of the styleable. The value is read as a string resource
      // id, with 0 as the fallback, and setText(int) resolves it as a string resource.
      if (styled.hasValue(0)) {
        descriptionText.setText(styled.getResourceId(0,
            0));
      }

      // The TypedArray must be recycled once it has been read.
      styled.recycle();
    }
  }

  public void setValue(String value) {
    valueText.setText(value);
  }
}
