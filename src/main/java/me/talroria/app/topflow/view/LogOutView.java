/*
 * A frame layout for the log-out screen whose presenter is field-injected and returned by the
 * getPresenter override.
 */
package me.talroria.app.topflow.view;

import android.content.Context;
import android.util.AttributeSet;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.topflow.screen.LogOutScreen;

public class LogOutView extends CustomFrameLayout<LogOutScreen.Presenter>
{
    @Inject LogOutScreen.Presenter presenter;

    public LogOutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override public LogOutScreen.Presenter getPresenter() {
        return presenter;
    }
}
