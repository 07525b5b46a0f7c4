/*
 * Base class for square post tiles. It injects the display size, inflates a layout chosen by the
 * subclass into itself and binds imageView. It then sizes itself as a square whose side is the
 * display width. Both constructors go through init, where the viewClass argument decides which
 * kind of layout params to create.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public abstract class PostItemBaseView extends FrameLayout {

    @InjectView(R.id.image_view)
    ImageView imageView;
    @Inject
    @TacoDisplaySize
    Point displaySize;

    public PostItemBaseView(Context context, Class viewClass, int layoutId) {
        super(context);
        init(context, layoutId, viewClass);
    }

    /**
     * This constructor always passes FrameLayout.class, so when the view has no params yet it gets
     * FrameLayout params, not list params.
     */
    public PostItemBaseView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        init(context, layoutId, FrameLayout.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting resource 0 removes the current drawable when the view leaves the window, so the
        // view stops holding the image it showed.
        imageView.setImageResource(0);
        super.onDetachedFromWindow();
    }

    private void init(Context context, int layoutId, Class viewClass) {
        Mortar.inject(context, this);

        inflate(context, layoutId, this);
        ButterKnife.inject(this);

        // The width and the height both become displaySize.x, so a display 1080 px wide gives a
        // 1080 by 1080 view.
        if (getLayoutParams() == null) {
            // Any viewClass other than FrameLayout.class, such as a list class, gets AbsListView
            // params, the type that list-type parents expect from their children.
            if (viewClass != FrameLayout.class) {
                setLayoutParams(new AbsListView.LayoutParams(
                        displaySize.x,
                        displaySize.x));
            } else {
                setLayoutParams(new LayoutParams(displaySize.x, displaySize.x));
            }

        } else {
            // Existing params are resized in place, not replaced, so their type and other fields
            // stay as they are.
            ViewGroup.LayoutParams lay = getLayoutParams();
            lay.width = displaySize.x;
            lay.height = displaySize.x;
        }

    }


    public ImageView getImageView() {
        return imageView;
    }
}
