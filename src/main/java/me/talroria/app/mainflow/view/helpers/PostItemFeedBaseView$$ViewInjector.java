/*
 * Binds PostItemFeedBaseView's views: first the inherited imageView through the base injector,
 * then the text overlay container. reset clears them in the same order.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

/**
 * Injector for me.talroria.app.mainflow.view.helpers.PostItemFeedBaseView.
 */
public class PostItemFeedBaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostItemFeedBaseView target, Object source) {
    PostItemBaseView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_overlay_container, "field 'postTextOverlayFeedBaseView'");
    // The cast requires text_overlay_container to be a PostTextOverlayFeedBaseView in every layout
    // used by a feed subclass.
    target.postTextOverlayFeedBaseView = (PostTextOverlayFeedBaseView) view;
  }

  public static void reset(PostItemFeedBaseView target) {
    PostItemBaseView$$ViewInjector.reset(target);
    target.postTextOverlayFeedBaseView = null;
  }
}
