/*
 * Image search screen that connects a search bar and a result grid to its presenter. Fields are
 * injected in the constructor, then onFinishInflate binds the views, wires the search action and
 * hands the view to the presenter. onDetachedFromWindow reverses this by hiding the keyboard,
 * clearing the listener and dropping the view.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import co.renmenex.widget.SearchBarView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.ImageSearchScreen;

import mortar.Mortar;

public class ImageSearchView extends LinearLayout {


    @Inject ImageSearchScreen.Presenter presenter;
    @InjectView(R.id.image_search_list) GridView imageGrid;
    @InjectView(R.id.search_bar) SearchBarView searchBar;

    public ImageSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection comes from the context's Mortar scope here, so presenter is already set when
        // onFinishInflate uses it.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // The views must be bound before the listener setup below touches searchBar.
        ButterKnife.inject(this);

	    searchBar.setOnEditorActionListener(new SearchBarView.OnEditorActionListener() {
            @Override
            public void onEditorAction(int action, String input) {
                presenter.doSearch(input);
            }
        });

	    // Handing over the view last means the presenter receives it with its views bound and the
	    // search listener in place.
	    presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        searchBar.maybeHideKeyboard();
        // Clearing the listener stops any further search actions from reaching the presenter after
        // detach.
        searchBar.setOnEditorActionListener(null);

        presenter.dropView(this);
    }

    @OnItemClick(R.id.image_search_list) void onImageItemClicked(int position) {
        presenter.onImageItemClicked(position);
    }

    /**
     * The grid shows whichever adapter the presenter passes in.
     */
    public void initialize(ImageSearchScreen.Presenter.ImageSearchResultListAdapter imageSearchResultListAdapter) {
        imageGrid.setAdapter(imageSearchResultListAdapter);
    }
}
