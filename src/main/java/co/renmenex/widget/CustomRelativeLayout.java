package co.renmenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import mortar.Mortar;
import mortar.Presenter;

/**
 * Base of the screen views: members are injected from the context's scope on construction, views
 * are bound after inflation, and the presenter holds this view while it is attached.
 */
public abstract class CustomRelativeLayout<P extends Presenter> extends RelativeLayout {

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    public abstract P getPresenter();

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @SuppressWarnings("unchecked")
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getPresenter().takeView(this);
    }

    @SuppressWarnings("unchecked")
    @Override protected void onDetachedFromWindow() {
        getPresenter().dropView(this);
        super.onDetachedFromWindow();
    }
}
