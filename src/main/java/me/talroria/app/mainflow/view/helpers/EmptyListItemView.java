/*
 * Placeholder for an empty list: it inflates its own layout, binds a text view and a spinner, and
 * offers calls to show or hide each. Both setLoadingText overloads also make the text visible, so
 * hideLoadingText only lasts until the next setLoadingText call.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

public class EmptyListItemView extends FrameLayout {

    @InjectView(R.id.empty_view_spinner)
    ProgressBar spinner;

    @InjectView(R.id.empty_view_text)
    TextView loadingText;

    public EmptyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.empty_list_view_item, this);
        // Binding has to follow inflate, since the ids exist only once the layout sits inside this
        // view; the font call after it needs loadingText to be filled.
        ButterKnife.inject(this);

        FontManager.setTypeface(loadingText, FontManager.Weight.FUTURA);
    }

    public void hideLoadingText() {
        loadingText.setVisibility(View.GONE);
    }

    public void setLoadingText(int loadingText) {
        this.loadingText.setText(loadingText);
        this.loadingText.setVisibility(View.VISIBLE);
    }

    public void setLoadingText(String loadingText) {
        this.loadingText.setText(loadingText);
        this.loadingText.setVisibility(View.VISIBLE);

    }

    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    public void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
    }

}
