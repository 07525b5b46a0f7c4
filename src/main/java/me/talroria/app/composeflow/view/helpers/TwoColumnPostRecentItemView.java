/*
 * Two-column list row holding two PostItemFeedSmallView children, inflated from
 * two_post_item_small_view. The constructor makes the row display-width wide and half as tall,
 * with each child a square of that half width; the getters expose the children.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.InjectView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView;

public class TwoColumnPostRecentItemView extends TwoColumnPostBaseItemView{

    @InjectView(R.id.post_left) PostItemFeedSmallView leftPost;
    @InjectView(R.id.post_right) PostItemFeedSmallView rightPost;

    public TwoColumnPostRecentItemView(Context context) {
        super(context, R.layout.two_post_item_small_view);
        // For a 720-pixel display, smallSide is 360: the row is 720 by 360 and each post is 360 by
        // 360.
        int smallSide = displaySize.x >> 1;
        setLayoutParams(new AbsListView.LayoutParams(displaySize.x, smallSide));

        // The child params come from the inflated layout and are resized in place after
        // ButterKnife bound the fields in super.
        ViewGroup.LayoutParams leftPostLP = leftPost.getLayoutParams();
        leftPostLP.width = smallSide;
        leftPostLP.height = smallSide;

        ViewGroup.LayoutParams rightPostLP = rightPost.getLayoutParams();
        rightPostLP.width = smallSide;
        rightPostLP.height = smallSide;
    }

    public PostItemFeedSmallView getLeftPost() {
        return leftPost;
    }

    public PostItemFeedSmallView getRightPost() {
        return rightPost;
    }
}
