/*
 * Binds the six child views of an inflated NotificationItemView layout to its fields, and clears
 * them again. inject looks up each id in source through the finder, casts the view it finds to the
 * field's type and stores it. reset nulls the same six fields.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

/**
 * Injector for me.talroria.app.mainflow.view.helpers.NotificationItemView.
 */
public class NotificationItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationItemView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is the
    // text it uses in that failure's message.
    view = finder.findRequiredView(source, R.id.notification_icon, "field 'icon'");
    // The cast requires the layout to declare this id as an ImageView; any other widget type here
    // throws ClassCastException.
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_timestamp, "field 'timestamp'");
    target.timestamp = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_right_container, "field 'notificationRightContainer'");
    target.notificationRightContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.notification_right_image, "field 'rightImage'");
    target.rightImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_right_action, "field 'rightAction'");
    target.rightAction = (ImageView) view;
  }

  /**
   * Drops all six view references, so the target no longer holds its children.
   */
  public static void reset(NotificationItemView target) {
    target.icon = null;
    target.text = null;
    target.timestamp = null;
    target.notificationRightContainer = null;
    target.rightImage = null;
    target.rightAction = null;
  }
}
