/*
 * Padded background span whose text color always comes from the superlative_text_color resource;
 * the caller chooses only the background color.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.res.Resources;

import me.talroria.app.R;

public class SuperlativeSpan extends PaddedBackgroundSpan {

    public SuperlativeSpan(Resources res, int backgroundColorInt) {
        super(res, backgroundColorInt, res.getColor(R.color.superlative_text_color));
    }

}
