/*
 * Two-line text item inflated from two_rows_text_item_view. The constructor inflates the layout,
 * binds both TextViews with ButterKnife and gives the first row a bold and the second a light
 * condensed typeface; the setters only change text afterwards.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

public class TwoRowTextItemView extends RelativeLayout {

    @InjectView(R.id.two_rows_text_item_first_row)
    TextView firstRowTextView;

    @InjectView(R.id.two_rows_text_item_second_row)
    TextView secondRowTextView;

    public TwoRowTextItemView(Context context) {
        super(context);

        inflate(context, R.layout.two_rows_text_item_view, this);
        // Must follow inflate, since binding looks the ids up among the children just added.
        ButterKnife.inject(this);

        // Both fields are non-null here only because ButterKnife.inject ran above.
        FontManager.setTypeface(firstRowTextView, FontManager.Weight.FUTURA_COND_BOLD);
        FontManager.setTypeface(secondRowTextView, FontManager.Weight.FUTURA_COND_LIGHT);
    }

    public void setFirstRowText(String text) {
        this.firstRowTextView.setText(text);
    }

    public void setSecondRowText(String text) {
        this.secondRowTextView.setText(text);
    }

}
