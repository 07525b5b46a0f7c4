/*
 * Shows a farewell screen; a tap anywhere logs an upgrade click with the username and opens the
 * app's store listing. The injected fields are read only in the click handler, so they must be set
 * before the first tap.
 */
package me.talroria.app.mainflow.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import co.renmenex.taco.model.User;
import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import javax.inject.Inject;

import me.talroria.app.mainflow.screen.GoodByeBetaScreen;
import me.talroria.app.topflow.MeUser;

public class GoodByeBetaView extends CustomFrameLayout<GoodByeBetaScreen.Presenter> {

  @Inject GoodByeBetaScreen.Presenter presenter;
  @Inject MetricsLogger metricsLogger;
  @Inject Activity activity;
  @Inject @MeUser User user;

  public GoodByeBetaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In the constructor the view has no parent yet, so getRootView() returns this view itself and
    // the listener lands on it.
    getRootView().setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // A null user is logged under this placeholder name instead of a username.
        String username = "not logged in";
        if (user != null) {
          username = user.username;
        }
        metricsLogger.logProperty("Android Play Store Upgrade Clicked", "username", username);
        // The market: scheme opens the store app. When no activity handles it, the
        // ActivityNotFoundException leads to the web listing instead.
        try {
          activity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=me.talroria.app")));
        } catch (ActivityNotFoundException e) {
          activity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://play.google.com/store/apps/details?id=me.talroria.app")));
        }
      }
    });
  }

  @Override public GoodByeBetaScreen.Presenter getPresenter() {
    return presenter;
  }
}
