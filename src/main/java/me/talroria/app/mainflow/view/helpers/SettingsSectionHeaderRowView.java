/*
 * A section header row whose title text can come from a layout attribute. The title is read as a
 * string resource id from the first attribute of the styleable.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;

public class SettingsSectionHeaderRowView extends FrameLayout {
  @InjectView(R.id.main_settings_section_header_title)
  TextView textView;

  public SettingsSectionHeaderRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.main_settings_section_header_row, this);
    ButterKnife.inject(this);

    // With no attributes, as when the row is built in code, the title keeps its layout default.
    if (attrs != null) {
      TypedArray styledAttributes =
          getContext().obtainStyledAttributes(attrs, R.styleable.SettingsSectionHeaderRowView);

      if (styledAttributes.hasValue(0)) {
        textView.setText(styledAttributes.getResourceId(
            0, 0));
      }

      // The TypedArray must be recycled once it has been read.
      styledAttributes.recycle();
    }
  }
}
