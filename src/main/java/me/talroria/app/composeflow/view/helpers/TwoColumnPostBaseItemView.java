/*
 * Abstract base for list rows that hold two posts side by side. The constructor injects
 * displaySize through Mortar, inflates the given layout into itself, then binds subclass fields
 * with ButterKnife, so subclasses can read both once super returns.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import javax.inject.Inject;

import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public abstract class TwoColumnPostBaseItemView extends FrameLayout {

    @Inject
    @TacoDisplaySize
    Point displaySize;

    public TwoColumnPostBaseItemView(Context context, int idForLayout) {
        super(context);
        // Injection comes first so displaySize is set before subclass constructors read it.
        Mortar.inject(context, this);
        inflate(context, idForLayout, this);
        ButterKnife.inject(this);
    }
}
