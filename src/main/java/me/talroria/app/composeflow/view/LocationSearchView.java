/*
 * Shows a search bar above a list of location results. Submitting the bar asks the presenter to
 * search, and tapping a row hides the keyboard and passes its position to the presenter. Mortar
 * injects the presenter in the constructor and ButterKnife binds the views in onFinishInflate; the
 * presenter then takes the view, and init later supplies the list adapter.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import co.renmenex.widget.SearchBarView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.LocationSearchScreen;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

import mortar.Mortar;

public class LocationSearchView extends LinearLayout {
    @Inject
    LocationSearchScreen.Presenter presenter;

    @InjectView(R.id.search_bar) SearchBarView searchBar;
    @InjectView(R.id.location_result_list) ListView locationResultList;
    @InjectView(R.id.empty_list_item) EmptyListItemView emptyListItemView;

    public LocationSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before any bound field is used below; the generated injector also installs the
        // list's item-click listener here.
        ButterKnife.inject(this);

        // The empty item shows in place of the list whenever the adapter has no rows.
        locationResultList.setEmptyView(emptyListItemView);

        searchBar.setOnEditorActionListener(new SearchBarView.OnEditorActionListener() {
            @Override
            public void onEditorAction(int actionId, String searchValue) {
                presenter.doLocationSearch(searchValue);
            }
        });
        // The presenter takes the view at inflation rather than on attach, while it is dropped on
        // detach.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        searchBar.maybeHideKeyboard();
        presenter.dropView(this);
    }

    @OnItemClick(R.id.location_result_list)
    public void onPlaceItemClicked(int position) {
        searchBar.maybeHideKeyboard();
        presenter.handlePlaceClicked(position);
    }

    //
    // Public methods
    //

    public String getSearchText() {
        return searchBar.getSearchText();
    }

    /**
     * Until this is called the list has no adapter and shows only its empty view.
     */
    public void init(LocationSearchScreen.Presenter.LocationListAdapter locationListAdapter) {
        locationResultList.setAdapter(locationListAdapter);
    }

    public EmptyListItemView getEmptyListItemView() {
        return this.emptyListItemView;
    }

}
