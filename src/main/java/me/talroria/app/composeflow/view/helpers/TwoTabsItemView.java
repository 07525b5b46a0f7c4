/*
 * Two-tab header inflated from two_tabs_item_view. The constructor binds the left and right tab
 * TextViews after inflating, gives both the bold condensed typeface, and the getters hand the tabs
 * out so callers set their text and clicks.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

public class TwoTabsItemView extends LinearLayout {

    @InjectView(R.id.tab_left) TextView tabLeft;
    @InjectView(R.id.tab_right) TextView tabRight;

    public TwoTabsItemView(Context context) {
        super(context);
        inflate(context, R.layout.two_tabs_item_view, this);
        // Binding must come after inflate and before the typeface calls, which dereference the tab
        // fields.
        ButterKnife.inject(this);

        FontManager.setTypeface(tabLeft, FontManager.Weight.FUTURA_COND_BOLD);
        FontManager.setTypeface(tabRight, FontManager.Weight.FUTURA_COND_BOLD);
    }

    public TextView getTabLeft() {
        return tabLeft;
    }

    public TextView getTabRight() {
        return tabRight;
    }
}
