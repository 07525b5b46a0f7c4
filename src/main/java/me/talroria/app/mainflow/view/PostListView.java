/*
 * Shows the main post list with pull-to-refresh, a new-posts pill, empty-state views, a
 * find-friends banner and a second container holding a profile list, and passes user actions on to
 * an injected presenter. The presenter is filled from the context's scope in the constructor, and
 * child views are bound after inflation. The presenter is given the view while it is attached to a
 * window and released on detach. It drives the view back through the public show/hide,
 * refresh-indicator, adapter and scroll-position methods.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.PostListScreen;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;
import me.talroria.app.mainflow.view.helpers.FindFriendsEmptyListItemView;
import me.talroria.ui.widget.list.TouchInteractionListView;

import mortar.Mortar;

public class PostListView extends RelativeLayout {
    @InjectView(R.id.posts_list) TouchInteractionListView postListView;
    @InjectView(R.id.empty_list_item) EmptyListItemView emptyListItemView;
    @InjectView(R.id.find_friends_empty_list_item) FindFriendsEmptyListItemView findFriendsEmptyListItemView;
    @InjectView(R.id.posts_refresh_container) SwipeRefreshLayout refreshContainer;
    @InjectView(R.id.new_posts_pill) ImageView newPostsPill;
    @InjectView(R.id.post_list_container) FrameLayout postListContainer;
    @InjectView(R.id.profile_container) FrameLayout profileContainer;
    @InjectView(R.id.profile_list) ListView profileListView;
    @InjectView(R.id.main_post_list_find_friends_banner) FindFriendsBannerView findFriendsBannerView;

    /**
     * Optional outside listener for scroll-state changes; it stays null until set, and the scroll
     * callback checks for that.
     */
    private OnScrollStateChangedListener onScrollStateChangedListener;

    @Inject PostListScreen.Presenter presenter;

    public PostListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills presenter from the context's Mortar scope here, so it is already set when
        // onFinishInflate wires listeners that call it.
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so the fields are bound here and not
        // in the constructor; every line below relies on them being non-null.
        ButterKnife.inject(this);

        postListView.setEmptyView(emptyListItemView);
        postListView.setOnScrollListener(getOnScrollListener());

        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshPosts();
            }
        });

        // These are color resource IDs, not resolved color values.
        refreshContainer.setColorScheme(
                R.color.refresh_container_color_1,
                R.color.refresh_container_color_2,
                R.color.refresh_container_color_3,
                R.color.refresh_container_color_4);

        newPostsPill.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onNewPostsPillClicked();
            }
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with dropView below, so the presenter holds this view only while it is attached to
        // a window.
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    public void setListAdapter(BaseAdapter postListAdapter) {
        postListView.setAdapter(postListAdapter);
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    public int getListScrolledIndex() {
        return postListView.getFirstVisiblePosition();
    }

    public int getListTopOffset() {
        // Top of the first visible child relative to the list, negative when that row is partly
        // scrolled off; an empty list has no child, so 0 is returned. Example: row 5 first visible
        // with its top 30 px above the list gives index 5 and offset -30, which
        // setListScrollIndexAndOffset(5, -30) restores.
        View v = postListView.getChildAt(0);
        return v == null? 0 : v.getTop();
    }

    public void setListScrollIndexAndOffset(int index, int topOffset) {
        postListView.setSelectionFromTop(index, topOffset);
    }

    public EmptyListItemView getEmptyListItemView() {
        return emptyListItemView;
    }

    public TouchInteractionListView getPostListView() {
        return postListView;
    }

    public void startRefreshIndicator() {
        refreshContainer.setRefreshing(true);
    }

    public void stopRefreshIndicator() {
        refreshContainer.setRefreshing(false);
    }

    public void enableRefresh() {
        refreshContainer.setEnabled(true);
    }

    public void disableRefresh() {
        refreshContainer.setEnabled(false);
    }

    public int getListViewFirstVisiblePosition() {
        return postListView.getFirstVisiblePosition();
    }

    public int getListViewFirstVisibleItemOffset() {
        // Same calculation as getListTopOffset: 0 when the list has no children.
        View v = postListView.getChildAt(0);
        return (v == null) ? 0 : v.getTop();
    }

    public void setListViewScrollPositionAndOffset(int position, int yOffset) {
        postListView.setSelectionFromTop(position, yOffset);
    }

    public void setSmoothScrollListToTop() {
        // Animates to the first row rather than jumping, unlike setSelectionFromTop.
        postListView.smoothScrollToPosition(0);
    }

    public FindFriendsEmptyListItemView getFindFriendsEmptyListItemView() {
        return findFriendsEmptyListItemView;
    }

    public void hideNewPostsPill() {
        newPostsPill.setVisibility(GONE);
    }

    public void showNewPostsPill() {
        newPostsPill.setVisibility(VISIBLE);
    }

    private AbsListView.OnScrollListener getOnScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change of scroll state, including returning to idle, hides the pill before
                // the outside listener hears of it.
                PostListView.this.hideNewPostsPill();

                if (onScrollStateChangedListener != null) {
                    onScrollStateChangedListener.onScrollStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }

    /**
     * Exactly one of the two containers is visible after either of these methods.
     */
    public void showProfileView() {
        profileContainer.setVisibility(VISIBLE);
        postListContainer.setVisibility(GONE);
    }

    public void showPostListView() {
        postListContainer.setVisibility(VISIBLE);
        profileContainer.setVisibility(GONE);
    }

    public void setProfileListAdapter(ProfileListController.ListAdapter listAdapter) {
        profileListView.setAdapter(listAdapter);
    }

    public ListView getProfileListView() {
        return profileListView;
    }

    public void showFindFriendsBanner() {
        findFriendsBannerView.setVisibility(VISIBLE);
    }

    public void hideFindFriendsBanner() {
        findFriendsBannerView.setVisibility(GONE);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int scrollState);
    }
}
