/*
 * Binds the views of a PostItemFeedWithMetaBaseView from its inflated layout. It binds the base
 * class views first, then the heart and comment buttons, their container, and the location and
 * link charms, and wires clicks on both charms to the target's handlers. reset clears the same
 * fields, also starting with the parent.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

/**
 * A view injector for {@link PostItemFeedWithMetaBaseView}
 * that handles injecting views and listeners.
 */
public class PostItemFeedWithMetaBaseView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PostItemFeedWithMetaBaseView target, Object source) {
    // The parent injector runs first, so the base fields are filled before the subclass fields.
    PostItemFeedBaseView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.heart_button, "field 'heartButton'");
    target.heartButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
    target.commentButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.heart_comment_container, "field 'heartCommentContainer'");
    target.heartCommentContainer = (RelativeLayout) view;
    // The description names both the field and the click method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.location_charm, "field 'locationCharm' and method 'onLocationCharmClicked'");
    target.locationCharm = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onLocationCharmClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.link_charm, "field 'linkCharm' and method 'onLinkCharmClicked'");
    target.linkCharm = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onLinkCharmClicked();
      }
    });
  }

  /**
   * Nulling the fields releases the views. Callers must bind again with inject before using these
   * fields.
   */
  public static void reset(PostItemFeedWithMetaBaseView target) {
    PostItemFeedBaseView$$ViewInjector.reset(target);
    target.heartButton = null;
    target.commentButton = null;
    target.heartCommentContainer = null;
    target.locationCharm = null;
    target.linkCharm = null;
  }
}
