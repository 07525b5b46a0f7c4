/*
 * Four fixed text styles, each wrapping one Theme built from hex colors; the two _BACK constants
 * pass a second color, and their two colors are in opposite order.
 */
package me.talroria.app.composeflow.view.helpers;

import co.renmenex.taco.model.Color;
import co.renmenex.taco.model.Theme;

public enum TacoTextStyle {
    BLACK(new Theme(new Color("#000000"))),
    WHITE(new Theme(new Color("#FFFFFF"))),
    BLACK_BACK(new Theme(new Color("#FFFFFF"), new Color("#000000"))),
    WHITE_BACK(new Theme(new Color("#000000"), new Color("#FFFFFF")));

    public final Theme theme;

    TacoTextStyle(Theme theme) {
        this.theme = theme;
    }
}
