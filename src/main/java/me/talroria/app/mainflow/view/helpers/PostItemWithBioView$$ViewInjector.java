/*
 * Binds the bio post view's widgets by looking up each one by resource id in the source and
 * casting it into the matching field, after the base view's fields are bound. reset undoes this by
 * clearing the same fields to null.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class PostItemWithBioView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.PostItemWithBioView target, Object source) {
    // The base fields are bound first, so the parent part is complete before the subclass fields.
    // findRequiredView throws when an id is missing instead of leaving a null field, and the
    // quoted string names the field in that error.
    PostItemBaseView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_overlay_container, "field 'postTextOverlayBioView'");
    target.postTextOverlayBioView = (me.talroria.app.mainflow.view.helpers.PostTextOverlayBioView) view;
    view = finder.findRequiredView(source, R.id.super_edit_button, "field 'superEditButton'");
    target.superEditButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_overlay_container, "field 'contentOverlayContainer'");
    target.contentOverlayContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.heart_button, "field 'heartButton'");
    target.heartButton = (TextView) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.PostItemWithBioView target) {
    // Clears the base fields first, then this class's four fields, in the reverse of inject's
    // layering.
    PostItemBaseView$$ViewInjector.reset(target);
    target.postTextOverlayBioView = null;
    target.superEditButton = null;
    target.contentOverlayContainer = null;
    target.heartButton = null;
  }
}
