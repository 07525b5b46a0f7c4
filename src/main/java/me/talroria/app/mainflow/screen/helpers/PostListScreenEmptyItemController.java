/*
 * Chooses what a post list shows when it has no rows: either a status view with text and an
 * optional spinner, or a find-friends view. onLoad must supply the list and both views before any
 * state method runs, and dropView clears them. Each state method goes through ensureEmptyListView
 * and then sets the status text and spinner. initLoadingView and setLoadingViewRunningSearchQuery
 * show the spinner; the others hide it.
 */
package me.talroria.app.mainflow.screen.helpers;

import android.view.View;
import android.widget.ListView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;
import me.talroria.app.mainflow.view.helpers.FindFriendsEmptyListItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostListScreenEmptyItemController {

    @Inject
    public PostListScreenEmptyItemController() {
    }

    @Nullable private ListView listView;
    @Nullable private EmptyListItemView emptyListItemView;
    @Nullable private FindFriendsEmptyListItemView findFriendsEmptyListItemView;

    public void onLoad(@NotNull ListView listView, @NotNull EmptyListItemView emptyListItemView, @NotNull FindFriendsEmptyListItemView findFriendsEmptyListItemView) {
        this.listView = listView;
        this.emptyListItemView = emptyListItemView;
        this.findFriendsEmptyListItemView = findFriendsEmptyListItemView;
    }

    public void dropView() {
        this.listView = null;
        this.emptyListItemView = null;
        this.findFriendsEmptyListItemView = null;
    }

    public void initLoadingView() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_loading_feed);
        emptyListItemView.showSpinner();
    }

    public void searchInitLoadingView() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_search_init);
        emptyListItemView.hideSpinner();
    }

    public void setLoadingViewForNoPosts() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_no_posts);
        emptyListItemView.hideSpinner();
    }

    public void setLoadingViewNoSearchResults() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_search_no_results);
        emptyListItemView.hideSpinner();
    }

    public void setLoadingViewRunningSearchQuery() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_search_querying);
        emptyListItemView.showSpinner();
    }

    public void setLoadingViewFailed() {
        ensureEmptyListView(emptyListItemView);
        emptyListItemView.setLoadingText(R.string.feed_loading_failed);
        emptyListItemView.hideSpinner();
    }

    public void showFriendsInviteEmptyState() {
        // Only swaps the empty view; the find-friends view gets no text or spinner settings here.
        ensureEmptyListView(findFriendsEmptyListItemView);
    }

    private void ensureEmptyListView(@NotNull View view) {
        // The list shows the view set here while its adapter is empty, and the other view is set
        // to GONE.
        listView.setEmptyView(view);
        // Compares by identity, so any view other than the held status view is treated as the
        // find-friends case.
        if (view == emptyListItemView) {
            findFriendsEmptyListItemView.setVisibility(View.GONE);
        } else {
            emptyListItemView.setVisibility(View.GONE);
        }
    }
}
