/*
 * Shows a load-more footer under a ListView and asks a listener for the next page as the user
 * scrolls near the end. updateCursorParams sets the cursor to request: a non-null cursor puts up a
 * spinner footer and null removes it. The scroll listener attached by init reports that cursor
 * once. updateUIForFailure turns the footer into a tap target that sends the cursor again. All
 * these paths share one footer view, which is created only when first needed.
 */
package me.talroria.app.mainflow.screen.helpers;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import co.renmenex.taco.model.CursorParams;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.LoadMoreListItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoadMoreItemController {

    public interface OnLoadMoreListener {
        void onLoadMore(CursorParams cursorParams);
    }

    @Nullable private OnLoadMoreListener onLoadMoreListener;
    @Nullable private CursorParams cursorParams;

    /**
     * Set when the scroll listener fires and cleared only by updateCursorParams, so repeated
     * scroll events do not request the same page twice.
     */
    private boolean hasLoadMoreFired;

    @Nullable private ListView listView;
    @Nullable private LoadMoreListItemView loadMoreListItemView;

    @Inject
    public LoadMoreItemController () { }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void updateCursorParams(@Nullable CursorParams cursorParams) {
        this.cursorParams = cursorParams;
        this.hasLoadMoreFired = false;
        if (cursorParams != null) {
            addLoadMore();
        } else {
            maybeRemoveLoadMore();
        }
    }

    public void maybeUpdateCursorParamsWithDefault() {
        if (cursorParams == null) {
            updateCursorParams(CursorParams.emptyCursorForInitialFetch());
        }
    }

    public void updateLoadMoreForFailure() {
        updateUIForFailure();
    }

    private void updateUIForFailure() {
        ensureLoadMoreListItemView();
        loadMoreListItemView.hideLoadingText();
        loadMoreListItemView.setLoadingText(R.string.load_more_item_load_more_click_text);
        loadMoreListItemView.hideSpinner();
        // A tap sends the same cursor again and switches back to the spinner; with no listener
        // set, the tap does nothing and the footer stays in the failure state.
        loadMoreListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(cursorParams);
                    updateUIForProgress();
                }
            }
        });
    }

    private void updateUIForProgress() {
        ensureLoadMoreListItemView();
        loadMoreListItemView.hideLoadingText();
        loadMoreListItemView.showSpinner();
        loadMoreListItemView.setOnClickListener(null);
    }

    public void init(@NotNull ListView listView) {
        this.listView = listView;
        // The listener reads the fields on each scroll, so cursor or listener changes made after
        // init still take effect.
        this.listView.setOnScrollListener(getOnScrollListener());
    }

    /**
     * Takes the footer off the list, detaches the scroll listener and drops both view references,
     * so nothing here keeps the list alive and a later init on the same list adds a fresh footer.
     */
    public void dropView() {
        maybeRemoveLoadMore();
        loadMoreListItemView = null;
        if (listView != null) {
            listView.setOnScrollListener(null);
            listView = null;
        }
    }

    private void addLoadMore() {
        // A cursor set before init shows no footer until updateCursorParams is called again after
        // init.
        if (listView != null) {
            updateUIForProgress();
        }
    }

    /**
     * Creates a footer only when none is held. Otherwise the held view is reused.
     */
    private void ensureLoadMoreListItemView() {
        if (listView != null
                && loadMoreListItemView == null) {
            loadMoreListItemView = new LoadMoreListItemView(listView.getContext());
            listView.addFooterView(loadMoreListItemView);
        }
    }

    private void maybeRemoveLoadMore() {
        // Removal is tried only when the list has footers and has wrapped its adapter in a
        // HeaderViewListAdapter; otherwise the reference is kept and reused by
        // ensureLoadMoreListItemView.
        if (listView != null
                && loadMoreListItemView != null
                && listView.getFooterViewsCount() != 0
                && listView.getAdapter() instanceof HeaderViewListAdapter) {
            listView.removeFooterView(loadMoreListItemView);
            loadMoreListItemView = null;
        }
    }

    @NotNull
    private AbsListView.OnScrollListener getOnScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: with 50 items, first visible 40 and 8 visible, 40+8+3 = 51 > 50, so the
                // request fires; at first visible 39 the sum is 50 and it does not. It fires once
                // the last visible row is among the final three.
                if (!hasLoadMoreFired &&
                        cursorParams != null &&
                        firstVisibleItem + visibleItemCount + 3 > totalItemCount &&
                        onLoadMoreListener != null) {
                    // Fire only once per cursor until the cursor is updated again
                    hasLoadMoreFired = true;
                    onLoadMoreListener.onLoadMore(cursorParams);
                }
            }
        };
    }
}
