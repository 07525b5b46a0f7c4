/*
 * Drives the list on a profile screen. init stores the profile's user id, requests the profile
 * (bio posts, stats and user) and requests the first page of recent posts, and each reply is fed
 * into the single ListAdapter. The adapter shows a bio-posts row and a stats row, then the recent
 * posts two per row. LoadMoreItemController asks for further pages with the cursor from the last
 * reply, and each page is appended. Click handlers in the rows navigate through the presenter's
 * main flow, and dropView detaches the load-more controller and the title listener.
 */
package me.talroria.app.mainflow.screen.helpers;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.ProfileReply;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserStats;
import co.renmenex.widget.CustomBaseAdapterWithTwoColumnDynamicSection;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.UserListScreen;
import me.talroria.app.mainflow.view.helpers.PostItemFeedViewBinder;
import me.talroria.app.mainflow.view.helpers.ProfileBioPostsView;
import me.talroria.app.mainflow.view.helpers.ProfileStatsView;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.TacoDisplaySize;

import rx.functions.Action1;

public class ProfileListController {
    private final Point displaySize;
    private final TacoImageLoader tacoImageLoader;
    private final DataManager dataManager;
    private final PostItemFeedViewBinder postItemFeedViewBinder;
    private final MainFlowScreen.Presenter mainFlowScreenPresenter;
    private final LoadMoreItemController loadMoreItemController;
    private final MetricsLogger metricsLogger;
    private final User meUser;
    /**
     * Created once in the constructor and kept for the controller's lifetime; init never clears
     * it, so a second init appends its posts to rows already present.
     */
    private ListAdapter listAdapter;
    private OnUpdateTitleListener onUpdateTitleListener;
    private UserId userId;
    /**
     * Optional post to preselect in the bio view; getView clears it the first time it binds bio
     * posts.
     */
    private PostId bioPostId;

    @Inject
    public ProfileListController(
        @TacoDisplaySize Point displaySize,
        TacoImageLoader tacoImageLoader,
        MainFlowScreen.Presenter mainFlowScreenPresenter,
        PostItemFeedViewBinder postItemFeedViewBinder,
        DataManager dataManager,
        @MeUser User meUser,
        LoadMoreItemController loadMoreItemController,
        MetricsLogger metricsLogger)
    {
        this.displaySize = displaySize;
        this.tacoImageLoader = tacoImageLoader;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.postItemFeedViewBinder = postItemFeedViewBinder;
        this.dataManager = dataManager;
        this.meUser = meUser;
        this.loadMoreItemController = loadMoreItemController;
        this.metricsLogger = metricsLogger;

        listAdapter = new ListAdapter();
    }

    //region Lifecycle

    public void init(ListView listView, UserId userId, PostId bioPostId) {
        // Stored before any fetch starts, because fetchRecentPosts and the row click handlers read
        // these fields.
        this.userId = userId;
        this.bioPostId = bioPostId;

        loadMoreItemController.init(listView);
        // Each later page goes through fetchRecentPosts with the cursor the load-more controller
        // holds, so paging keeps using this userId.
        loadMoreItemController.setOnLoadMoreListener(new LoadMoreItemController.OnLoadMoreListener() {
            @Override
            public void onLoadMore(CursorParams cursorParams) {
                fetchRecentPosts(cursorParams);
            }
        });
        // The profile and the first page are requested without waiting on each other; each reply
        // updates its own part of the adapter, so they may land in either order.
        dataManager.fetchProfile(
            userId,
            new Action1<ProfileReply>() {
                @Override
                public void call(ProfileReply repl) {
                    listAdapter.updateBioPostsAndStats(repl.bioPosts, repl.userStats);

                    if (onUpdateTitleListener != null) {
                        // For the user's own profile the listener gets only the title: when
                        // meUser.id equals repl.user.id the call is (displayName, null), otherwise
                        // the profile's User is passed as well.
                        onUpdateTitleListener.onUpdateTitle(
                            repl.user.displayName,
                            meUser.id.equals(repl.user.id) ? null : repl.user
                        );
                    }
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // Profile fetch errors are logged.
                    Crashlytics.logException(error);
                }
            }
        );

        // An empty cursor starts paging from the first page of recent posts.
        fetchRecentPosts(CursorParams.emptyCursorForInitialFetch());
    }

    private void fetchRecentPosts(CursorParams cursorParams) {
        dataManager.fetchRecentPosts(
            userId,
            cursorParams,
            new Action1<PostsReply>() {
                @Override
                public void call(PostsReply reply) {
                    // A reply without posts adds nothing to the list and hands the load-more
                    // controller a null cursor instead of reply.cursorParams.
                    if (reply.posts != null) {
                        listAdapter.updateRecentPosts(reply.posts);
                        loadMoreItemController.updateCursorParams(reply.cursorParams);
                    } else {
                        loadMoreItemController.updateCursorParams(null);
                    }
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // On failure the load-more controller is told through
                    // updateLoadMoreForFailure, and no rows are added.
                    Crashlytics.logException(error);
                    loadMoreItemController.updateLoadMoreForFailure();
                }
            }
        );
    }

    public void dropView() {
        loadMoreItemController.dropView();
        // A profile reply that lands after the screen is left must not retitle the next screen.
        onUpdateTitleListener = null;
    }

    //region Adapter

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Rows come from the base class's fixedSingleColumnItems and dynamicTwoColumnItems;
     * getItemViewType expects getItem to return either one of the two marker objects or a
     * TwoColumnWrapper.
     */
    public class ListAdapter extends CustomBaseAdapterWithTwoColumnDynamicSection {
        private static final int BIO_POSTS = 0;
        private static final int STATS = 1;
        private static final int RECENT_POSTS = 2;
        private static final int NUM_TYPES = 3;
        /**
         * The markers hold no data: their rows are matched by identity and drawn from the bioPosts
         * and userStats fields.
         */
        private final Object BIO_POSTS_OBJECT = new Object();
        private final Object STATS_OBJECT = new Object();

        private List<BioPost> bioPosts;
        private UserStats userStats;

        public ListAdapter() {
            fixedSingleColumnItems.add(BIO_POSTS_OBJECT);
            fixedSingleColumnItems.add(STATS_OBJECT);
        }

        @Override
        public int getItemViewType(int position) {
            // The type is chosen by reference identity against the markers; any other item that is
            // not a TwoColumnWrapper throws.
            Object object = getItem(position);

            int type;
            if (object == BIO_POSTS_OBJECT) {
                type = BIO_POSTS;
            } else if (object == STATS_OBJECT) {
                type = STATS;
            } else if (object instanceof TwoColumnWrapper) {
                type = RECENT_POSTS;
            } else {
                throw new IllegalStateException("Unknown ViewType");
            }

            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), since
            // ListView keeps recycled views apart by type.
            return NUM_TYPES;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout view;

            int viewType = getItemViewType(position);
            switch (viewType) {
                case BIO_POSTS:
                    // Class.cast returns null for a null convertView; ListView only hands back a
                    // recycled view of the same item type, so the cast matches.
                    ProfileBioPostsView profileBioPostsView = ProfileBioPostsView.class.cast(convertView);
                    if (profileBioPostsView == null) {
                        profileBioPostsView = new ProfileBioPostsView(parent.getContext());
                        // The row is square at the display width; for example, a display 1080 px
                        // wide gives a 1080×1080 row.
                        profileBioPostsView.setLayoutParams(
                            new AbsListView.LayoutParams(
                                displaySize.x,
                                displaySize.x)
                        );
                    }

                    // Listeners are set again on every bind, recycled views included, so they read
                    // the controller's current fields.
                    profileBioPostsView.setOnCreateNewBioClickedListener(new ProfileBioPostsView.OnCreateNewBioClickedListener() {
                        @Override
                        public void onCreateNewBioClicked() {
                            metricsLogger.logProperty(R.string.analytics_event_bio_post_compose_clicked,
                                R.string.analytics_params_bio_post_key,
                                R.string.analytics_params_bio_post_value_new);

                            final ComposeFlowState composeFlowState = new ComposeFlowState(true);
                            // This flag is true only when the current backstack screen's
                            // toString() is exactly "PostListScreen".
                            composeFlowState.isBioPostEditFromPostList = mainFlowScreenPresenter.getMainFlow().
                                    getFlow().
                                    getBackstack().
                                    current().
                                    getScreen().
                                    toString().
                                    equals("PostListScreen");
                            mainFlowScreenPresenter.getMainFlow()
                                .goTo(new ComposeFlowScreen(composeFlowState));
                        }
                    });
                    profileBioPostsView.setCurrentUserId(userId);

                    // Until the profile reply arrives, bioPosts is null and the view gets only the
                    // listener and the user id.
                    if (bioPosts != null) {
                        profileBioPostsView.setPosts(bioPosts);

                        if (bioPostId != null) {
                            // Linear search for the requested id: with ids [a, b, c] and bioPostId
                            // b, setSelectedIndex(1) is called; with no match, no index is set.
                            int index = 0;
                            for (BioPost bioPost : bioPosts) {
                                if (bioPost.id.equals(bioPostId)) {
                                    profileBioPostsView.setSelectedIndex(index);
                                    break;
                                }

                                index++;
                            }

                            // We only want to set this once
                            bioPostId = null;
                        }
                    }
                    view = profileBioPostsView;
                    break;
                case STATS:
                    ProfileStatsView profileStatsView = ProfileStatsView.class.cast(convertView);
                    if (profileStatsView == null) {
                        profileStatsView = new ProfileStatsView(parent.getContext());
                        // The height comes from a dimension resource in pixels, and the width
                        // fills the parent.
                        int profileStatsHeight = parent.getResources().getDimensionPixelSize(R.dimen.profile_stats_container_height);
                        profileStatsView.setLayoutParams(
                            new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                profileStatsHeight)
                        );
                    }

                    // Before stats arrive each count shows 0.
                    profileStatsView.setFollowersCount(userStats == null ? 0: userStats.followersCount);
                    profileStatsView.setFollowingCount(userStats == null ? 0: userStats.followingCount);
                    profileStatsView.setLoveCount(userStats == null ? 0: userStats.loveCount);

                    profileStatsView.setOnFollowingClickedListener(new ProfileStatsView.OnFollowingClickedListener() {
                        @Override
                        public void onFollowingClicked() {
                            // Both stats taps open a UserListScreen for the shown profile's
                            // userId, and the second argument tells the list which relation to
                            // show.
                            mainFlowScreenPresenter.getMainFlow().
                                goTo(new UserListScreen(
                                    userId,
                                    "Following"));
                        }
                    });

                    profileStatsView.setOnFollowersClickedListener(new ProfileStatsView.OnFollowersClickedListener() {
                        @Override
                        public void onFollowersClicked() {
                            mainFlowScreenPresenter.getMainFlow().
                                goTo(new UserListScreen(
                                    userId,
                                    "Followers"));
                        }
                    });

                    view = profileStatsView;
                    break;
                case RECENT_POSTS:
                    TwoColumnPostRecentItemView recentPosts = TwoColumnPostRecentItemView.class.cast(convertView);
                    if (recentPosts == null) {
                        recentPosts = new TwoColumnPostRecentItemView(parent.getContext());
                    }

                    // The RECENT_POSTS type means this item is a TwoColumnWrapper; its items are
                    // cast to Post because updateRecentPosts is where this class adds dynamic
                    // items.
                    final TwoColumnWrapper wrapper = (TwoColumnWrapper) getItem(position);
                    final Post leftPost = (Post) wrapper.leftItem;
                    final Post rightPost = (Post) wrapper.rightItem;

                    tacoImageLoader.loadRecentPosts(recentPosts.getLeftPost().getImageView(), leftPost.imageURL.toString());
                    postItemFeedViewBinder.bindView(leftPost, recentPosts.getLeftPost());

                    // With an odd number of posts the last row has no right item: for 5 posts the
                    // third row shows one post and hides the right half with GONE. VISIBLE is
                    // restored when a recycled view gets a full row.
                    if (rightPost != null) {
                        tacoImageLoader.loadRecentPosts(recentPosts.getRightPost().getImageView(), rightPost.imageURL.toString());
                        postItemFeedViewBinder.bindView(rightPost, recentPosts.getRightPost());
                        recentPosts.getRightPost().setVisibility(View.VISIBLE);
                    } else {
                        recentPosts.getRightPost().setVisibility(View.GONE);
                    }

                    view = recentPosts;
                    break;
                default:
                    throw new IllegalStateException("Unhandled ViewType");
            }

            return view;
        }

        //region DataMutation

        public void updateBioPostsAndStats(List<BioPost> bioPosts, UserStats userStats) {
            // Both fields are replaced together, and notifyDataSetChanged makes the list rebind
            // the bio and stats rows from them.
            this.userStats = userStats;
            this.bioPosts = bioPosts;

            notifyDataSetChanged();
        }

        public void updateRecentPosts(List<Post> posts) {
            // Pages are appended as they come, and the same posts arriving twice are added twice.
            dynamicTwoColumnItems.addAll(posts);
            notifyDataSetChanged();
        }

        public void clear() {
            // The two markers are added back after the clear so the bio and stats rows remain;
            // bioPosts and userStats keep their values.
            fixedSingleColumnItems.clear();
            fixedSingleColumnItems.add(BIO_POSTS_OBJECT);
            fixedSingleColumnItems.add(STATS_OBJECT);

            dynamicTwoColumnItems.clear();

            notifyDataSetChanged();
        }
    }

    public interface OnUpdateTitleListener {
        /**
         * user is null when the profile belongs to the current user.
         */
        public void onUpdateTitle(String title, User user);
    }

    public void setOnUpdateTitleListener(OnUpdateTitleListener onUpdateTitleListener) {
        // Must be set before the profile reply lands, or that reply updates no title; dropView
        // resets it to null.
        this.onUpdateTitleListener = onUpdateTitleListener;
    }
}
