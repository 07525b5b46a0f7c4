/*
 * Two-column list row built from two PostItemFeedWithMetaSmallView children. The constructor sizes
 * the row to the full display width and makes each child a square of half that width, and the
 * getters hand out the children for binding data.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.InjectView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaSmallView;

public class TwoColumnPostFeedItemView extends TwoColumnPostBaseItemView{

    @InjectView(R.id.post_left) PostItemFeedWithMetaSmallView leftPost;
    @InjectView(R.id.post_right) PostItemFeedWithMetaSmallView rightPost;


    public TwoColumnPostFeedItemView(Context context) {
        super(context, R.layout.two_post_item_meta_small_view);
        // Halving by shift floors odd widths: displaySize.x 1080 gives 540, 1081 also gives 540,
        // so the row is 1080 by 540.
        int smallSide = displaySize.x >> 1;
        // AbsListView.LayoutParams, since the row is sized as a child of a list view.
        setLayoutParams(new AbsListView.LayoutParams(displaySize.x, smallSide));

        // leftPost and rightPost were bound by ButterKnife in the super constructor; their
        // existing params are changed in place.
        ViewGroup.LayoutParams leftPostLP = leftPost.getLayoutParams();
        leftPostLP.width = smallSide;
        leftPostLP.height = smallSide;

        ViewGroup.LayoutParams rightPostLP = rightPost.getLayoutParams();
        rightPostLP.width = smallSide;
        rightPostLP.height = smallSide;

    }

    public PostItemFeedWithMetaSmallView getLeftPost() {
        return leftPost;
    }

    public PostItemFeedWithMetaSmallView getRightPost() {
        return rightPost;
    }
}
