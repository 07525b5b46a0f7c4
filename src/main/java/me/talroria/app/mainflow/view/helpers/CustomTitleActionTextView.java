/*
 * Text view used as a tappable title action, set in the FUTURA weight at construction. init sets
 * the text, stores the enabled state and two color resource ids, and installs a click listener.
 * setEnabled later changes the state and recolors the text. Clicks run the action only while
 * actionEnabled is true.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seltefen.urchin.util.FontManager;

import rx.functions.Action0;

public class CustomTitleActionTextView extends TextView {

    private boolean actionEnabled;
    private int textColorEnabledResourceId;
    private int textColorDisabledResourceId;

    public CustomTitleActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.setTypeface(this, FontManager.Weight.FUTURA);
    }

    public void init(int textResourceId, boolean enabled, int textColorEnabledResourceId, int textColorDisabledResourceId, final Action0 action) {
        this.actionEnabled = enabled;
        this.textColorEnabledResourceId = textColorEnabledResourceId;
        this.textColorDisabledResourceId = textColorDisabledResourceId;

        setText(textResourceId);
        updateTextColor();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionEnabled) {
                    action.call();
                }
            }
        });
    }

    /**
     * Overrides setEnabled without calling super, so the view itself stays enabled and keeps
     * receiving clicks; the listener's actionEnabled check is what blocks the action.
     */
    @Override
    public void setEnabled(boolean enabled) {
        actionEnabled = enabled;
        updateTextColor();
    }

    public void updateTextColor() {
        if(actionEnabled) {
            // A zero id means no color was given for this state, so the current text color is
            // kept.
            if(textColorEnabledResourceId != 0) {
                setTextColor(getResources().getColor(textColorEnabledResourceId));
            }
        } else {
            if(textColorDisabledResourceId != 0) {
                setTextColor(getResources().getColor(textColorDisabledResourceId));
            }
        }
    }

}
