/*
 * Row view showing a response text next to an up or down arrow image. The two-argument constructor
 * does all setup in a fixed order: Mortar injection supplies displaySize, the layout is inflated
 * into this frame, Butter Knife binds the text and arrow views, and the text gets its font. The
 * boolean constructor chains to it first, so arrowImage already exists when its drawable is
 * chosen.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public class ResponseTextWithArrowItemView extends FrameLayout {

    @InjectView(R.id.response_text) TextView responseText;
    @InjectView(R.id.response_arrow_image) ImageView arrowImage;

    @Inject @TacoDisplaySize Point displaySize;

    public ResponseTextWithArrowItemView(Context context) {
        this(context, null);
    }

    public ResponseTextWithArrowItemView(Context context, boolean isArrowUp) {
        this(context, null);
        if (isArrowUp) {
            arrowImage.setImageResource(R.drawable.response_arrow_up);

        } else {
            arrowImage.setImageResource(R.drawable.response_arrow_down);
        }
    }

    public ResponseTextWithArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection has to come before the layout-params step below, which reads displaySize.x.
        Mortar.inject(context, this);
        inflate(context, R.layout.response_text_with_arrow_item_view, this);
        // Binding runs after inflate, because the ids only exist in the inflated layout.
        ButterKnife.inject(this);

        FontManager.setTypeface(responseText, FontManager.Weight.FUTURA_COND_LIGHT);

        // Default to full display width when used as a list item without layout params
        if (getLayoutParams() == null) {
            // The row height is a dimension resource converted to whole pixels.
            setLayoutParams(new AbsListView.LayoutParams(displaySize.x,
                    getResources().getDimensionPixelSize(R.dimen.post_detail_response_count_row)));
        }
    }

    public void setText(String text) {
        responseText.setText(text);
    }
}
