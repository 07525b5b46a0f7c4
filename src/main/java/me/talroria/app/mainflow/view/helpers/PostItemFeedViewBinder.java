/*
 * Fills a feed post view from a Post: it loads the post image, lays out the post text on the
 * overlay, and sends single taps to the post detail screen. The injected display size sets the
 * overlay width. The sizing helper turns that width into a PostItemSizing, and the line splitter
 * and the overlay setters all receive that same object, so line breaks agree with how the text is
 * drawn. One singleton instance serves every view, so bindView keeps no per-post state except the
 * post captured by the tap listener it installs.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;
import android.view.View;

import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.Post;

import com.seltefen.urchin.util.Jog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostDetailScreen;
import me.talroria.app.topflow.TacoDisplaySize;

@Singleton
public class PostItemFeedViewBinder {
  private final TacoImageLoader tacoImageLoader;
  private final MainFlowScreen.Presenter mainFlowScreenPresenter;
  private final TextLineSplitHelper textLineSplitHelper;
  private final Point displaySize;
  private final PostTextOverlaySizingHelper postTextOverlaySizingHelper;

  @Inject
  public PostItemFeedViewBinder(TacoImageLoader tacoImageLoader,
                                MainFlowScreen.Presenter mainFlowScreenPresenter,
                                TextLineSplitHelper textLineSplitHelper,
                                @TacoDisplaySize Point displaySize,
                                PostTextOverlaySizingHelper postTextOverlaySizingHelper) {
    this.tacoImageLoader = tacoImageLoader;
    this.mainFlowScreenPresenter = mainFlowScreenPresenter;
    this.textLineSplitHelper = textLineSplitHelper;
    this.displaySize = displaySize;
    this.postTextOverlaySizingHelper = postTextOverlaySizingHelper;
  }

  public void bindView(final Post post, PostItemFeedBaseView view) {
    // A post without an image URL is only logged; no image load is started for this view.
    if (post.imageURL == null) {
      Jog.d("Feed", "post did not have a imageUrl.");
    } else {
      tacoImageLoader.loadPostImage(post.imageURL.uri,
          view.getImageView(), R.drawable.feed_placeholder);
    }

    final PostTextOverlayFeedBaseView postTextOverlayFeedBaseView =
        view.getPostTextOverlayFeedBaseView();
    // The overlay is shown only when the theme and both its superlative and text parts are
    // present; otherwise it is hidden.
    if (post.theme != null && post.theme.superlative != null && post.theme.text != null) {
      int widthForView;
      // A small overlay gets half the display width, because two of them share a row. For example,
      // a display 1080 pixels wide gives 540 for a small view and 1080 for any other.
      if (postTextOverlayFeedBaseView instanceof PostTextOverlayFeedSmallView) {
        widthForView = displaySize.x/2;
      } else {
        widthForView = displaySize.x;
      }
      PostItemSizing postTextOverlaySizing =
          postTextOverlaySizingHelper.getSizingForWidth(widthForView);
      // The text is uppercased before it is split, so line breaks are measured on the same
      // characters that are displayed.
      List<String> lines =
          textLineSplitHelper.splitText(post.text.toUpperCase(), postTextOverlaySizing);
      postTextOverlayFeedBaseView.setLineText(lines, post.theme.text, postTextOverlaySizing);
      postTextOverlayFeedBaseView.setSigningText(post.nametag, post.theme.text, postTextOverlaySizing);
      postTextOverlayFeedBaseView.setSuperlative(post.superlative, post.theme.superlative, postTextOverlaySizing);
      postTextOverlayFeedBaseView.setVisibility(View.VISIBLE);
    } else {
      postTextOverlayFeedBaseView.setVisibility(View.GONE);
    }

    // The listener captures the final post, so a tap opens the detail screen for the post that was
    // bound last.
    view.setOnPostSingleTappedListener(new PostItemFeedBaseView.OnPostSingleTappedListener() {
      @Override
      public void onPostSingleTapped() {
        mainFlowScreenPresenter.getMainFlow().goTo(new PostDetailScreen(post));
      }
    });
  }
}
