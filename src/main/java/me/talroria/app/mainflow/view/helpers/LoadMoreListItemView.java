/*
 * List row showing a Futura-styled loading text and a spinner, each shown or hidden by its own
 * calls.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

public class LoadMoreListItemView extends FrameLayout {

    @InjectView(R.id.load_more_view_text)
    TextView loadingText;

    @InjectView(R.id.load_more_spinner)
    ProgressBar spinner;

    /**
     * Constructor for creating the view in code: it sets list layout params of full width and the
     * load_more_item_height dimension, so the view can be added to a ListView as a row.
     */
    public LoadMoreListItemView(Context context) {
        super(context);
        inflate(context, R.layout.load_more_item_view, this);
        ButterKnife.inject(this);

        FontManager.setTypeface(loadingText, FontManager.Weight.FUTURA);

        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.load_more_item_height));
        setLayoutParams(params);
    }

    /**
     * Constructor for inflation from XML, where the layout params come from the XML, so none are
     * set here.
     */
    public LoadMoreListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.load_more_item_view, this);
        ButterKnife.inject(this);

        FontManager.setTypeface(loadingText, FontManager.Weight.FUTURA);
    }

    public void hideLoadingText() {
        loadingText.setVisibility(View.GONE);
    }

    /**
     * Both setters make the text visible again, undoing hideLoadingText().
     */
    public void setLoadingText(int stringResourceId) {
        loadingText.setText(stringResourceId);
        loadingText.setVisibility(View.VISIBLE);
    }

    public void setLoadingText(String custom) {
        loadingText.setText(custom);
        loadingText.setVisibility(View.VISIBLE);
    }

    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    public void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
    }
}
