/*
 * Binds and clears the single imageView field of PostItemBaseView. PostItemFeedBaseView's injector
 * calls both methods before it handles its own field.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.talroria.app.R;

/**
 * Injector for me.talroria.app.mainflow.view.helpers.PostItemBaseView.
 */
public class PostItemBaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostItemBaseView target, Object source) {
    View view;
    // This throws for a layout with no image_view id, so every layout given to PostItemBaseView
    // needs one.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(PostItemBaseView target) {
    target.imageView = null;
  }
}
