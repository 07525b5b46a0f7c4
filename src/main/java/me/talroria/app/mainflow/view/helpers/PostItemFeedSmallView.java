/*
 * Small feed tile: both constructors pass the small feed layout up to PostItemFeedBaseView, so all
 * sizing, gesture and overlay behaviour comes from its superclasses.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

import me.talroria.app.R;

public class PostItemFeedSmallView extends PostItemFeedBaseView {
	
	public PostItemFeedSmallView(Context context, Class viewClass) {
		super(context, viewClass, R.layout.post_item_feed_small_layout);
	}
	
	/**
	 * This is the constructor that LayoutInflater calls for XML, and on this path the tile gets
	 * FrameLayout params when it has none.
	 */
	public PostItemFeedSmallView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.post_item_feed_small_layout);
	}

}
