/*
 * Styles a ClearableEditText as an address bar. Its overridden getters supply the resource ids for
 * the background, black text, large text size, clear icon and icon size. The three constructors
 * pass their arguments straight to the parent.
 */
package me.talroria.app.appwide;

import android.content.Context;
import android.util.AttributeSet;

import com.seltefen.urchin.util.ClearableEditText;

import me.talroria.app.R;

public class LinkClearableBar extends ClearableEditText {
    public LinkClearableBar(Context context) {
        super(context);
    }

    public LinkClearableBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkClearableBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBackgroundResource() {
        return R.drawable.browser_address_bar_background;
    }

    @Override
    public int getTextColorResource() {
        return R.color.black;
    }

    @Override
    public int getTextSizeResource() {
        return R.dimen.large_text_size;
    }

    @Override
    public int getIconSizeResource() {
        return R.dimen.browser_clear_text_icon_size;
    }

    @Override
    public int getHintResource() {
        // -1 is not a valid resource id, so this bar supplies no hint resource.
        return -1;
    }

    @Override
    public int getRightIconResource() {
        return R.drawable.clearable_clear_button;
    }
}
