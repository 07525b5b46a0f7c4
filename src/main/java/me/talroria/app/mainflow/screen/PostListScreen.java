/*
 * Shows the main feed screen, which switches between post feeds, a location-based Nearby feed and
 * the user's own profile. The screen holds a PostListState, serialized by Jackson, that records
 * the chosen feed ordinal, cached posts, the first visible post and its scroll offset. Module
 * hands that same object to the scoped graph. Presenter reads it in onLoad to pick the current
 * menu item, then loads cached posts or fetches fresh ones through DataManager. It writes position
 * and posts back in onSave and dropView. Menu choices from the floating title menu reset the
 * cached list and reload the UI, while Rx subscriptions are tracked in fields so a reload or drop
 * can cancel them.
 */
package me.talroria.app.mainflow.screen;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.ConfigManager;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.NearbyPostsReply;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostListState;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.User;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.helpers.LoadMoreItemController;
import me.talroria.app.mainflow.screen.helpers.MainMenuHelper;
import me.talroria.app.mainflow.screen.helpers.PostListController;
import me.talroria.app.mainflow.screen.helpers.PostListScreenEmptyItemController;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.helpers.FindFriendsEmptyListItemView;
import me.talroria.app.mainflow.view.helpers.FloatingMainMenu;
import me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaLargeView;
import me.talroria.app.mainflow.view.helpers.PostItemWithBioView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayBioView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;
import me.talroria.app.mainflow.view.helpers.ProfileBioPostsView;
import me.talroria.app.mainflow.view.helpers.ProfileFeedImageView;
import me.talroria.app.mainflow.view.helpers.ProfileStatsView;
import me.talroria.app.topflow.MeUser;

import mortar.ViewPresenter;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The layout resource is inflated as the screen's PostListView, which the Presenter below drives.
 */
@Layout(R.layout.post_list_layout)
public class PostListScreen extends DefaultScopeNameBlueprintScreen {

    /**
     * The presenter mutates this very object through the Module binding, so anything it records on
     * save or drop is what Jackson writes out under the postListState property.
     */
    @JsonProperty("postListState")
    PostListState postListState; // state of whatever the feed was when the user navigated away from this screen

    /**
     * Starts from a new PostListState; having a no-argument constructor also lets Jackson create
     * the screen before it fills postListState from JSON.
     */
    public PostListScreen() {
        this(new PostListState());
    }

    public PostListScreen(PostListState postListState) {
        super();
        this.postListState = postListState;
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public String toString() {
        return "PostListScreen";
    }

    /**
     * Extends the MainFlowScreen graph, so the presenter can also receive bindings from that
     * parent module; the injects list names the views that field-inject from this scope.
     */
    @dagger.Module(
            addsTo = MainFlowScreen.Module.class,
            injects = {
                PostListView.class,
                FloatingMainMenu.class,
                FindFriendsEmptyListItemView.class,
                PostItemFeedWithMetaLargeView.class,
                PostTextOverlayFeedLargeView.class,
                ProfileFeedImageView.class,
                ProfileBioPostsView.class,
                ProfileStatsView.class,
                TwoColumnPostRecentItemView.class,
                PostItemWithBioView.class,
                PostTextOverlayBioView.class,
                PostItemFeedSmallView.class,
                PostTextOverlayFeedSmallView.class
            }
    )
    @Singleton
    public class Module {
        // Returns the enclosing screen's field itself, so the presenter and any injected view
        // share one state object for this screen.
        @Provides
        public PostListState providesPostListState() {
            return postListState;
        }
    }

    /**
     * One presenter per screen scope; getView() is null before a view is taken and after dropView,
     * so async callbacks that touch the view can outlive it.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<PostListView> {

        private final DataManager dataManager;
        private final ActionBarOwner actionBarOwner;
        private final MainFlowScreen.Presenter mainFlow;
        private final ToastUtil toastUtil;
        private final MainMenuHelper mainMenuHelper;
        private final PostListState postListState;
        private final PostListScreenEmptyItemController postListScreenEmptyItemController;
        private final ProfileListController profileListController;
        private final User meUser;
        private final PostListController postListController;
        private final MetricsLogger metricsLogger;
        private final LoadMoreItemController loadMoreItemControllerForPosts;
        private final ConfigManager configManager;

        /**
         * Taken from postListController in onLoad; the loaders and updatePostListState call it
         * unguarded, so they must not run before onLoad.
         */
        private PostListController.PostListAdapter postListAdapter;
        /**
         * The subscriptions below start as null; refreshPosts treats a null or unsubscribed value
         * as "no request in flight" when it decides whether to start a new fetch.
         */
        private Subscription loadOlderPostsAndFetchNewerSubscription = null;
        private Subscription nearbyPostSubscription = null;
        private Subscription refreshSubscription = null;
        private Subscription observeDeletedPosts = null;

        /**
         * Restored from postListState.feedTypeOrdinal in onLoad and replaced by floating-menu
         * clicks; it selects the loader, the action bar items and which view is visible.
         */
        private MainMenuHelper.MenuItem currentMenuItem;
        /**
         * Set back to null when a title click closes an open menu.
         */
        private FloatingMainMenu floatingMainMenu; // lazy load: created only on title click

        @Inject
        public Presenter(DataManager dataManager, ActionBarOwner actionBarOwner,
                         MainFlowScreen.Presenter mainFlow, ToastUtil toastUtil, MainMenuHelper mainMenuHelper,
                         PostListState postListState,
                         PostListScreenEmptyItemController postListScreenEmptyItemController,
                         ProfileListController profileListController, @MeUser User meUser,
                         PostListController postListController, MetricsLogger metricsLogger,
                         LoadMoreItemController loadMoreItemControllerForPosts, ConfigManager configManager) {
            this.dataManager = dataManager;
            this.actionBarOwner = actionBarOwner;
            this.mainFlow = mainFlow;
            this.toastUtil = toastUtil;
            this.mainMenuHelper = mainMenuHelper;
            this.postListState = postListState;
            this.postListScreenEmptyItemController = postListScreenEmptyItemController;
            this.profileListController = profileListController;
            this.meUser = meUser;
            this.postListController = postListController;
            this.metricsLogger = metricsLogger;
            this.loadMoreItemControllerForPosts = loadMoreItemControllerForPosts;
            this.configManager = configManager;
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // The load-more controller is bound to the list first, so its listener is in place
            // before any posts can arrive.
            loadMoreItemControllerForPosts.init(getView().getPostListView());
            loadMoreItemControllerForPosts.setOnLoadMoreListener(new LoadMoreItemController.OnLoadMoreListener() {
                @Override
                public void onLoadMore(CursorParams cursorParams) {
                    // A null last post means the list is empty, and then no older page is
                    // requested.
                    Post lastPostItem = postListController.getPostListAdapter().getLastPostItem();
                    if (lastPostItem != null) {
                        // Nearby pages by cursorParams together with the location saved from the
                        // first nearby reply, while every other feed pages by the last post's
                        // internalId and its feed type.
                        if (currentMenuItem == MainMenuHelper.MenuItem.NEARBY) {
                            dataManager.fetchOlderNearbyPosts(cursorParams, postListState.nearbyLocation,
                                    new Action1<NearbyPostsReply>() {
                                        @Override
                                        public void call(NearbyPostsReply nearbyPostsReply) {
                                            // An empty nearby page clears the cursor params, the
                                            // same null value updateUI uses to reset load-more.
                                            if (nearbyPostsReply.posts == null || nearbyPostsReply.posts.isEmpty()) {
                                                loadMoreItemControllerForPosts.updateCursorParams(null);
                                                return;
                                            }
                                            handleAddingOlderPosts(nearbyPostsReply.posts);
                                            loadMoreItemControllerForPosts.updateCursorParams(nearbyPostsReply.cursorParams);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            loadMoreItemControllerForPosts.updateLoadMoreForFailure();
                                        }
                                    });
                        } else {
                            dataManager.fetchOlderPosts(
                                    currentMenuItem.getConfig().postFeedType,
                                    lastPostItem.internalId,
                                    new Action1<PostsReply>() {
                                        @Override
                                        public void call(PostsReply postsReply) {
                                            // A feed page stops paging only when it carries no
                                            // posts and no cursor; a reply that still has a cursor
                                            // goes on to update it, so paging can continue.
                                            if ((postsReply.posts == null || postsReply.posts.isEmpty()) && postsReply.cursorParams == null) {
                                                loadMoreItemControllerForPosts.updateCursorParams(null);
                                                return;
                                            }
                                            handleAddingOlderPosts(postsReply.posts);
                                            loadMoreItemControllerForPosts.updateCursorParams(postsReply.cursorParams);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            loadMoreItemControllerForPosts.updateLoadMoreForFailure();
                                        }
                                    });
                        }
                    }
                }
            });

            // The empty-state controller needs the list and both empty views before initUI,
            // because the loaders immediately call initLoadingView and the other loading-state
            // setters.
            postListScreenEmptyItemController.onLoad(getView().getPostListView(), getView().getEmptyListItemView(), getView().getFindFriendsEmptyListItemView());
            getView().setProfileListAdapter(profileListController.getListAdapter());

            // Must run before initUI, since the action bar, visibility and loader choice all read
            // currentMenuItem.
            currentMenuItem = mainMenuHelper.getMenuItemByOrdinal(postListState.feedTypeOrdinal);

            postListController.init(getView().getPostListView());
            // Assigned before initUI because both reset helpers clear this adapter as their first
            // list operation.
            postListAdapter = postListController.getPostListAdapter();
            getView().setListAdapter(postListAdapter);

            initUI();
        }

        @Override
        public void dropView(PostListView view) {
            updatePostListState(); // before dropView! will crash if view is null otherwise
            // The helper controllers release their views before super.dropView nulls the view;
            // subscriptions are cancelled after that.
            loadMoreItemControllerForPosts.dropView();
            profileListController.dropView();
            postListController.dropView();
            postListScreenEmptyItemController.dropView();
            super.dropView(view);
            maybeUnsubscribeAllSubscriptions();
            if (floatingMainMenu != null) {
                // Tears down a menu that is still open so it does not outlive the view it was
                // built on.
                floatingMainMenu.destroyMenu();
            }
        }

        @Override
        protected void onSave(Bundle outState) {
            super.onSave(outState);
            // Writes the current feed, posts and scroll position into the shared state, so the
            // serialized screen reflects what was on display.
            updatePostListState();
        }

        private void initUI() {
            updateActionBarConfigForCurrentMenuItem();
            updateUIVisibility();
            updateUI();
        }

        /**
         * Same steps as initUI, plus saving state. Example: if the saved ordinal was 0 and the
         * user picks the item with ordinal 2, updatePostListState sees the mismatch, clears the
         * cached posts and position, and stores 2.
         */
        private void updateUIForMenuSelection() {
            updateActionBarConfigForCurrentMenuItem();
            updateUIVisibility();
            updateUI();
            updatePostListState();
        }

        /**
         * Post list view or user's profile view
         */
        private void updateUIVisibility() {
            // Only the ME item shows the profile view; every other item shows the post list.
            if (currentMenuItem == MainMenuHelper.MenuItem.ME) {
                getView().showProfileView();
            } else {
                getView().showPostListView();
            }
        }

        private void updateUI() {
            // The only view access here that is guarded against a missing view; the branches below
            // call getView() without a check.
            if (getView() != null) {
                getView().hideFindFriendsBanner();
            }
            // Clears the load-more cursor so paging stays idle until a reply for the newly chosen
            // feed supplies one.
            loadMoreItemControllerForPosts.updateCursorParams(null);

            if (currentMenuItem == MainMenuHelper.MenuItem.NEARBY) {
                maybeResetAndSetupNearbyLoading();
            } else if (currentMenuItem == MainMenuHelper.MenuItem.ME) {
                // The profile branch drops any stored nearby location and reloads the profile list
                // from scratch for the signed-in user's id.
                postListState.nearbyLocation = null;
                profileListController.getListAdapter().clear();
                profileListController.init(getView().getProfileListView(), meUser.id, null);
            } else {
                maybeResetAndSetupPostLoading();
            }

            // Both reset helpers unsubscribe and null this field first, so for Nearby and the
            // other feeds it is re-registered here after every reload; the ME branch keeps
            // whatever observer already exists.
            if (observeDeletedPosts == null) {
                observeDeletedPosts = dataManager.observeDeletedPosts(new Action1<Post>() {
                    @Override
                    public void call(Post post) {
                        postListController.removePost(post);
                    }
                });
            }
        }

        /**
         * Restores cached posts when there are any; otherwise it fetches fresh ones. A fresh reply
         * saves its location for later paging and goes straight to prependNewPosts, which skips
         * the scroll restore and the new-posts pill.
         */
        private void maybeResetAndSetupNearbyLoading() {
            loadMoreItemControllerForPosts.updateCursorParams(null);
            getView().enableRefresh();
            maybeUnsubscribeAllSubscriptions();
            postListAdapter.clear();
            postListScreenEmptyItemController.initLoadingView();
            if (postListState.posts != null && !postListState.posts.isEmpty()) {
                handleAddingNewPosts(postListState.posts);
            } else {
                nearbyPostSubscription = dataManager.fetchNearbyPosts(new Action1<NearbyPostsReply>() {
                    @Override
                    public void call(NearbyPostsReply postsReply) {
                        if (getView() != null) getView().stopRefreshIndicator();
                        postListState.nearbyLocation = postsReply.location;
                        if (postsReply.posts == null || postsReply.posts.isEmpty()) {
                            // A reply with no posts leaves the list empty and the cursor unset,
                            // and shows the no-results state instead.
                            postListScreenEmptyItemController.setLoadingViewNoSearchResults();
                            return;
                        }
                        postListAdapter.prependNewPosts(postsReply.posts);
                        loadMoreItemControllerForPosts.updateCursorParams(postsReply.cursorParams);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() != null) getView().stopRefreshIndicator();
                        postListScreenEmptyItemController.setLoadingViewFailed();
                    }
                });
            }
        }

        /**
         * Used for every feed except Nearby and ME. It clears the nearby location, then either
         * restores cached posts with default cursor params or starts loadOlderPostsAndFetchNewer,
         * whose callbacks may add several batches of posts.
         */
        private void maybeResetAndSetupPostLoading() {
            postListState.nearbyLocation = null;
            maybeUnsubscribeAllSubscriptions();
            getView().enableRefresh();
            postListAdapter.clear();
            postListScreenEmptyItemController.initLoadingView();

            // The find-friends banner appears only on the FRIENDS feed and only when the remote
            // config flag is on; updateUI hid it beforehand.
            if (currentMenuItem == MainMenuHelper.MenuItem.FRIENDS && configManager.getConfig().showFindFriendsBanner) {
                getView().showFindFriendsBanner();
            }
            if (postListState.posts == null || postListState.posts.isEmpty()) {
                // The refresh indicator shows only when there is nothing cached to display.
                getView().startRefreshIndicator();
            }

            if (postListState.posts != null && !postListState.posts.isEmpty()) {
                handleAddingNewPosts(postListState.posts);
                loadMoreItemControllerForPosts.maybeUpdateCursorParamsWithDefault();
            } else {
                loadOlderPostsAndFetchNewerSubscription = dataManager.loadOlderPostsAndFetchNewer(
                        currentMenuItem.getConfig().postFeedType, new Action1<PostsReply>() {
                            @Override
                            public void call(PostsReply postsReply) {
                                // A reply with no posts and no cursor shows the no-posts state;
                                // one with no posts but a cursor changes nothing.
                                if ((postsReply.posts == null || postsReply.posts.isEmpty()) && postsReply.cursorParams == null) {
                                    postListScreenEmptyItemController.setLoadingViewForNoPosts();
                                    return;
                                }
                                if (postsReply.posts != null && !postsReply.posts.isEmpty()) {
                                    handleAddingNewPosts(postsReply.posts);
                                    loadMoreItemControllerForPosts.updateCursorParams(postsReply.cursorParams);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getView().stopRefreshIndicator();
                                postListScreenEmptyItemController.setLoadingViewFailed();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                // This is the Action0 callback. If no post has been added by the
                                // time it runs, load-more falls back to default cursor params so
                                // the user can still try to page.
                                getView().stopRefreshIndicator();
                                if (postListAdapter.isEmpty()) {
                                    loadMoreItemControllerForPosts.maybeUpdateCursorParamsWithDefault();
                                }
                            }
                        });
            }
        }

        /**
         * Cancels only subscriptions that are still active. All are nulled except the first, which
         * refreshPosts still treats as idle through its isUnsubscribed check. Cancelling
         * observeDeletedPosts is why updateUI registers it again.
         */
        private void maybeUnsubscribeAllSubscriptions() {
            if (loadOlderPostsAndFetchNewerSubscription != null && !loadOlderPostsAndFetchNewerSubscription.isUnsubscribed()) {
                loadOlderPostsAndFetchNewerSubscription.unsubscribe();
            }
            if (nearbyPostSubscription != null && !nearbyPostSubscription.isUnsubscribed()) {
                nearbyPostSubscription.unsubscribe();
                nearbyPostSubscription = null;
            }
            if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
                refreshSubscription.unsubscribe();
                refreshSubscription = null;
            }
            if (observeDeletedPosts != null && !observeDeletedPosts.isUnsubscribed()) {
                observeDeletedPosts.unsubscribe();
                observeDeletedPosts = null;
            }
        }

        private void handleAddingNewPosts(final List<Post> posts) {
            // Emptiness has to be checked before adding, because it decides between restoring the
            // saved position and showing the new-posts pill.
            boolean isAdapterEmptyBeforeNewPosts = postListAdapter.isEmpty();
            addNewPostsAndMaintainPosition(posts);
            // Don't show "new post" pill if the list was empty before posts were added
            if (isAdapterEmptyBeforeNewPosts &&
                    !postListAdapter.isEmpty() &&
                    postListState.firstVisiblePostId != null) {

                // Example: with 20 cached posts, a saved id at index 7 and an offset of -30, the
                // list scrolls to row 7 at -30, then the saved position is cleared so it is
                // applied only once. An index of -1 leaves the saved id in place.
                final int indexOfPost = postListAdapter.getIndexOfPostId(postListState.firstVisiblePostId);
                if (indexOfPost >= 0) {
                    getView().setListViewScrollPositionAndOffset(indexOfPost, postListState.scrollOffset);

                    postListState.firstVisiblePostId = null;
                    postListState.scrollOffset = 0;
                }
            } else if (!isAdapterEmptyBeforeNewPosts && !posts.isEmpty()) {
                getView().showNewPostsPill();
            }
        }

        private void handleAddingOlderPosts(List<Post> posts) {
            postListAdapter.appendOlderPosts(posts);
        }

        private void updateActionBarConfigForCurrentMenuItem() {
            // Capacity is 2 because a branch adds at most two actions: settings alone for ME, or
            // notifications and compose for any other item.
            List<ActionBarOwner.MenuAction> menuActions = new ArrayList<>(2);

            if (currentMenuItem == MainMenuHelper.MenuItem.ME) {
                menuActions.add(getMenuActionForSettings());
            } else {
                menuActions.add(getMenuActionForNotifications());
                menuActions.add(getMenuActionForCompose());
            }

            // The title text and background come from the current item's config, and clicking the
            // title opens or closes the floating feed menu.
            actionBarOwner.setConfig(
                    ActionBarOwner.Config.builder()
                            .setTitleResourceId(currentMenuItem.getConfig().textResourceId)
                            .setTitleAction(getTitleClickedAction())
                            .setBackgroundResourceId(currentMenuItem.getConfig().backgroundColorResourceId)
                            .setActionItems(menuActions)
                            .build()
            );
        }

        /**
         * Toggles the floating menu. An open menu is destroyed and forgotten; otherwise any stale
         * menu is destroyed and a new one is built around the current item. The clicked view must
         * contain action_bar_title, since its arrow drawable is changed.
         */
        private Action1 getTitleClickedAction() {
            return new Action1<View>() {
                @Override
                public void call(View view) {
                    final TextView textView = (TextView) view.findViewById(R.id.action_bar_title);
                    if (floatingMainMenu != null && floatingMainMenu.isShowing()) {
                        floatingMainMenu.destroyMenu();
                        floatingMainMenu = null;

                    } else {
                        if (floatingMainMenu != null) {
                            floatingMainMenu.destroyMenu();
                        }

                        List<MainMenuHelper.MenuItem> menuItems = mainMenuHelper.getMenuItems(currentMenuItem);
                        floatingMainMenu = new FloatingMainMenu(
                                getView().getContext(),
                                menuItems,
                                createFloatingMenuItemClickedAction(),
                                getView(), currentMenuItem);

                        // The dismiss action turns the arrow back down however the menu closes,
                        // while showing it turns the arrow up.
                        floatingMainMenu.show(view, createDismissAction(textView));
                        updateRightDrawable(textView, R.drawable.triangle_up);
                    }
                }
            };
        }

        public Action0 createDismissAction(final TextView textView) {
            return new Action0() {
                @Override
                public void call() {
                    updateRightDrawable(textView, R.drawable.triangle);
                }
            };
        }

        /**
         * Sets only the right-hand drawable and passes null for the other three sides, clearing
         * any drawable there.
         */
        private void updateRightDrawable(final TextView textView, int drawableResourceId) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, // left
                    null, // top
                    textView.getResources().getDrawable(drawableResourceId), // right
                    null); // bottom
        }

        public Action1<MainMenuHelper.MenuItem> createFloatingMenuItemClickedAction() {
            return new Action1<MainMenuHelper.MenuItem>() {
                @Override
                public void call(MainMenuHelper.MenuItem menuItem) {

                    Resources resources = getView().getResources();

                    // Logs the chosen item's label text, upper-cased, as the navigation analytics
                    // property before acting on the choice.
                    metricsLogger.logProperty(
                            resources.getString(R.string.analytics_event_navigation_choose_menu_item),
                            resources.getString(R.string.analytics_params_navigation_choose_menu_item_key),
                            resources.getString(menuItem.getConfig().textResourceId).toUpperCase());

                    // Search navigates away and leaves currentMenuItem and the feed untouched.
                    if (menuItem == MainMenuHelper.MenuItem.SEARCH) {
                        mainFlow.getMainFlow().goTo(new SearchScreen());
                    } else {
                        currentMenuItem = menuItem;
                        // Dropping the cached posts makes the reset helpers fetch the new feed
                        // instead of redisplaying the old list.
                        postListState.posts = null;
                        updateUIForMenuSelection();
                    }
                }
            };
        }

        // Action bar menu actions

        private ActionBarOwner.MenuAction getMenuActionForNotifications() {
            return ActionBarOwner.MenuAction.builder()
                    .setTitleResourceId(R.string.menu_option_notification)
                    .setIconResourceId(R.drawable.notification_icon)
                    .setAction(new Action0() {
                        @Override
                        public void call() {
                            // Logs the tap before navigating, so the event is recorded even though
                            // this presenter's view is about to change.
                            metricsLogger.logProperty(R.string.analytics_event_navigation_notifications_button_tapped);
                            mainFlow.getFlow().goTo(new NotificationScreen());
                        }
                    })
                    .build();
        }

        private ActionBarOwner.MenuAction getMenuActionForCompose() {
            return ActionBarOwner.MenuAction.builder()
                    .setTitleResourceId(R.string.menu_option_compose)
                    .setIconResourceId(R.drawable.ic_action_new)
                    .setAction(new Action0() {
                        @Override
                        public void call() {
                            metricsLogger.logProperty(R.string.analytics_event_navigation_compose_button_tapped);
                            // Compose logs two events: the navigation tap and a compose-clicked
                            // event tagged as a new post.
                            metricsLogger.logProperty(R.string.analytics_event_compose_clicked, R.string.analytics_params_compose_clicked_key, R.string.analytics_params_compose_clicked_value_new);
                            mainFlow.getFlow().goTo(new ComposeFlowScreen());
                        }
                    })
                    .build();
        }

        private ActionBarOwner.MenuAction getMenuActionForSettings() {
            return ActionBarOwner.MenuAction.builder()
                    .setTitleResourceId(R.string.menu_option_settings)
                    .setIconResourceId(R.drawable.post_list_me_settings_ic)
                    .setAction(new Action0() {
                        @Override
                        public void call() {
                            // Settings is offered only on the ME view and logs no metric.
                            mainFlow.getFlow().goTo(new SettingsScreen());
                        }
                    })
                    .build();
        }

        private void updatePostListState() {
            // Comparing the stored ordinal with the current item detects a feed switch, so a saved
            // list or position from another feed is never reused.
            if (postListState.feedTypeOrdinal != currentMenuItem.ordinal()) {
                postListState.posts = null; // user switched to a different feed; reset the list stored in mem
                postListState.firstVisiblePostId = null;
                postListState.scrollOffset = 0;
            }

            postListState.feedTypeOrdinal = currentMenuItem.ordinal();
            if (!postListAdapter.isEmpty()) {
                // Requires a live view whenever the adapter has posts, and assumes the row at the
                // first visible position is a Post.
                final int listViewFirstVisiblePosition = getView().getListViewFirstVisiblePosition();
                final Post post = (Post) postListAdapter.getItem(listViewFirstVisiblePosition);
                postListState.firstVisiblePostId = post.id;
                postListState.scrollOffset = getView().getListViewFirstVisibleItemOffset();
                // Stores a new list built from the adapter's posts rather than the adapter's own
                // list, so the saved state does not change when the adapter does.
                postListState.posts = new ArrayList<>(postListAdapter.getPosts());
            }
        }

        private void addNewPostsAndMaintainPosition(List<Post> posts) {
            // Without a view the posts are not added at all, so the adapter stays as it was.
            if (posts.isEmpty() || getView() == null) {
                return;
            }

            if (postListAdapter.isEmpty()) {
                postListAdapter.prependNewPosts(posts);

            } else {
                // Example: 30 rows with the list at index 4 and top -12; after 5 rows are
                // prepended the count is 35, so it scrolls to index 9 at -12 and keeps the same
                // post in place. The shift uses the count change rather than posts.size().
                int countBefore = postListAdapter.getCount();
                int index = getView().getListScrolledIndex();
                int top = getView().getListTopOffset();

                postListAdapter.prependNewPosts(posts);

                int indexDiff = (postListAdapter.getCount() - countBefore);
                getView().setListScrollIndexAndOffset(index + indexDiff, top);
            }
        }

        // Public methods

        public void refreshPosts() {
            // The pull is logged even when it is then ignored because a load is still running.
            metricsLogger.logProperty(R.string.analytics_event_pulled_to_refresh);

            if (currentMenuItem == MainMenuHelper.MenuItem.NEARBY) {
                // Nearby refreshes only when idle, by discarding the cached posts and running the
                // full nearby reload rather than an incremental fetch.
                if ((nearbyPostSubscription == null || nearbyPostSubscription.isUnsubscribed())
                        && (refreshSubscription == null || refreshSubscription.isUnsubscribed())) {
                    postListState.posts = null;
                    maybeResetAndSetupNearbyLoading();
                }

            } else if ((loadOlderPostsAndFetchNewerSubscription == null || loadOlderPostsAndFetchNewerSubscription.isUnsubscribed())
                    && (refreshSubscription == null || refreshSubscription.isUnsubscribed())) {

                // Other feeds fetch only newer posts and prepend them through
                // handleAddingNewPosts, which can show the new-posts pill; an empty reply only
                // shows a toast.
                refreshSubscription = dataManager.fetchNewerPosts(
                        currentMenuItem.getConfig().postFeedType, new Action1<PostsReply>() {
                            @Override
                            public void call(PostsReply postsReply) {
                                if (getView() != null) getView().stopRefreshIndicator();

                                if (postsReply.posts == null || postsReply.posts.isEmpty()) {
                                    toastUtil.showShortToastInternal("No newer posts available!");
                                } else {
                                    handleAddingNewPosts(postsReply.posts);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() != null) getView().stopRefreshIndicator();
                                toastUtil.showShortToastInternal("Post fetch failed!");
                            }
                        });
            }
        }

        public void goToFollowFlow() {
            mainFlow.getFlow().goTo(new FollowFlowScreen());
        }

        public void onNewPostsPillClicked() {
            getView().hideNewPostsPill();
            // Newer posts are prepended, so scrolling to the top brings them into view.
            getView().setSmoothScrollListToTop();
        }
    }
}
