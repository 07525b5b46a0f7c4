/*
 * Builds a full-size ListView in code for TumblrSelectBlogScreen; the presenter supplies the
 * adapter through init and gets each tapped item back through handleItemClicked.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.composeflow.screen.TumblrSelectBlogScreen;

/**
 * The list of the user's Tumblr blogs. Tapping one hands its name to the presenter.
 */
public class TumblrSelectBlogView extends CustomFrameLayout<TumblrSelectBlogScreen.Presenter> {

    @Inject TumblrSelectBlogScreen.Presenter presenter;

    private final ListView blogList;

    public TumblrSelectBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blogList = new ListView(context);
        addView(blogList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override public TumblrSelectBlogScreen.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Until this runs the list has no adapter and no click listener; calling it again replaces
     * both.
     */
    public void init(final TumblrSelectBlogScreen.Presenter.BlogListAdapter adapter) {
        blogList.setAdapter(adapter);
        blogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the tapped position is the adapter index, and
                // the item goes to the injected presenter.
                presenter.handleItemClicked(adapter.getItem(position));
            }
        });
    }
}
