/*
 * Feed row that inflates a layout with a front post view and left and right side views, binds them
 * on construction and exposes each through a getter. As a LongPressOverlayView it returns the post
 * view's overlay text as its overlay view.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;
import me.talroria.ui.widget.list.LongPressOverlayView;

public class FeedPostWithProfileView extends FrameLayout implements LongPressOverlayView {

    @InjectView(R.id.front_item)
    PostItemFeedWithMetaLargeView postItemFeedWithMetaLargeView;

    @InjectView(R.id.left_item)
    ProfileFeedImageView profileFeedImageView;

    @InjectView(R.id.right_item)
    RightSideRevealView rightSideRevealView;

    public FeedPostWithProfileView(Context context) {
        super(context);
        inflate(context, R.layout.feed_post_with_profile_view, this);
        ButterKnife.inject(this);
    }

    public PostItemFeedWithMetaLargeView getPostItemFeedWithMetaLargeView() {
        return postItemFeedWithMetaLargeView;
    }

    public ProfileFeedImageView getProfileFeedImageView() {
        return profileFeedImageView;
    }

    public RightSideRevealView getRightSideRevealView() {
        return rightSideRevealView;
    }

    /**
     * Delegates to the front post view, which relies on the constructor having bound that field.
     */
    @Override
    public View getOverlayView() {
        return postItemFeedWithMetaLargeView.getOverlayText();
    }
}
