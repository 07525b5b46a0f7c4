/*
 * Builds a search screen with a people tab and a posts tab whose presenter keeps results and
 * scroll positions across view teardown by copying them into a SearchState owned by the screen and
 * marked as a JSON property. The screen's Dagger module hands that same SearchState to the graph,
 * so the injected presenter reads and writes the screen's own instance. onLoad restores tab,
 * query, lists and scroll positions from it and fetches suggested users when none are cached;
 * dropView and onSave write everything back through updateSearchState. handleSearch drives
 * queries: empty ones show cached suggestions, repeated people queries are skipped, and a new
 * query of either type cancels the pending request of that type.
 */
package me.talroria.app.mainflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.state.SearchState;
import co.renmenex.taco.state.SearchType;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.screen.helpers.PostListController;
import me.talroria.app.mainflow.view.SearchView;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaLargeView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;
import me.talroria.app.mainflow.view.helpers.ProfileFeedImageView;
import me.talroria.app.mainflow.view.helpers.UserListItemView;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

import mortar.ViewPresenter;

import rx.Subscription;
import rx.functions.Action1;

@Layout(R.layout.main_flow_search_layout)
public class SearchScreen extends DefaultScopeNameBlueprintScreen {
    /**
     * Created with the screen and exposed through the module below, so it outlives each presenter
     * view and carries results from one load to the next.
     */
    @JsonProperty("searchState")
    public final SearchState searchState = new SearchState();

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * A non-static inner class so providesSearchState can return the enclosing screen's field;
     * addsTo extends the main-flow graph, and the listed views can be injected from this one.
     */
    @dagger.Module(addsTo = MainFlowScreen.Module.class, injects = {
            SearchView.class,
            PostItemFeedWithMetaLargeView.class,
            PostTextOverlayFeedLargeView.class,
            ProfileFeedImageView.class,
    })
    @Singleton
    public class Module {
        @Provides
        public SearchState providesSearchState() { return searchState; }
    }

    /**
     * All collaborators arrive through the constructor, while the people adapter and the
     * deleted-post subscription are created anew in each onLoad.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<SearchView> {
        private final ActionBarHelper actionBarHelper;
        private final DataManager dataManager;
        private final UserListItemViewBinder userListItemViewBinder;
        private final ToastUtil toastUtil;
        private final PostListController postListController;
        private final SearchState searchState;
        private final MetricsLogger metricsLogger;

        /**
         * Null until onLoad runs, which is why maybeClearSearchResults checks it before use.
         */
        private ResultListAdapter peopleListAdapter;
        private PostListController.PostListAdapter postListAdapter;
        /**
         * Current tab; it reaches searchState only through updateSearchState.
         */
        private SearchType searchType;
        /**
         * Pending people query, cancelled and replaced whenever a different people query starts.
         */
        private Subscription peopleSearchSubscription;
        private Subscription postSearchSubscription;
        /**
         * Last people query sent, used to skip repeating an identical search;
         * maybeClearSearchResults resets it to null so the same text can run again.
         */
        private String lastPeopleQuery;
        /**
         * Live only between onLoad and dropView.
         */
        private Subscription observeDeletedPosts;

        @Inject
        public Presenter(ActionBarHelper actionBarHelper, DataManager dataManager,
                UserListItemViewBinder userListItemViewBinder, ToastUtil toastUtil,
                PostListController postListController, SearchState searchState,
                MetricsLogger metricsLogger) {
            this.actionBarHelper = actionBarHelper;
            this.dataManager = dataManager;
            this.userListItemViewBinder = userListItemViewBinder;
            this.toastUtil = toastUtil;
            this.postListController = postListController;
            this.searchState = searchState;
            this.metricsLogger = metricsLogger;

        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // Falls back to the people tab when no type has been saved, as on a first load.
            if (searchState.searchType != null) {
                this.searchType = searchState.searchType;
            } else {
                this.searchType = SearchType.PEOPLE;
            }

            if (!Strings.isNullOrEmpty(searchState.query)) {
                getView().updateSearchQuery(searchState.query);
            }

            actionBarHelper.hideActionBar();

            // create the people list
            peopleListAdapter = new ResultListAdapter();
            getView().setListAdapter(peopleListAdapter);

            // create the post list
            postListAdapter = postListController.getPostListAdapter();
            getView().setPostListAdapter(postListAdapter);
            postListController.init(getView().getPostSwipeListView());

            // for loading spinner
            getView().getEmptyListItemViewPeople().setLoadingText("");  // display nothing initially
            getView().getEmptyListItemViewPeople().hideSpinner();       // hide the spinner

            getView().getEmptyListItemViewPost().setLoadingText("");  // display nothing initially
            getView().getEmptyListItemViewPost().hideSpinner();       // hide the spinner

            // populate the search results
            if (searchState.users != null) {
                // The header placeholder must go in before the users so that adapter positions
                // match the ones recorded by updateSearchState.
                if (searchState.hasSuggestedAddAllBanner) {
                    peopleListAdapter.addSuggestedHeader();
                }

                peopleListAdapter.addItems(searchState.users);

                ListView peopleResultsListView = getView().getPeopleResultsListView();
                // Yields the adapter index, counting the header, or -1 when no listed user matches
                // the saved id.
                int selectionIndex = peopleListAdapter.getIndexOfUserId(searchState.usersFirstVisibleUserId);

                // with the suggested header shown, the saved user was taken one position after the
                // first visible one (see updateSearchState), so step back by one
                if (searchState.hasSuggestedAddAllBanner) {
                    // For example, with the header shown and first visible position 2,
                    // updateSearchState saved the user at index 3; the lookup returns 3 and
                    // stepping back gives 2 again.
                    selectionIndex--;
                }

                // The offset is the saved top of the first visible row, so a row that was partly
                // scrolled off is restored the same way.
                peopleResultsListView.setSelectionFromTop(selectionIndex, searchState.usersScrollOffset);
            }

            if (searchState.posts != null) {
                // The saved posts go back into the controller's adapter first, since the index
                // lookup below searches that adapter.
                postListAdapter.prependNewPosts(searchState.posts);

                ListView postResultsListView = getView().getPostSwipeListView();
                int selectionIndex = postListAdapter.getIndexOfPostId(searchState.postsFirstVisiblePostId);
                postResultsListView.setSelectionFromTop(selectionIndex, searchState.postsScrollOffset);
            }

            // update the tab bars
            getView().updateTabs(searchType);

            // Kept so dropView can unsubscribe; while it is live, each deleted post reported by
            // the data manager is removed from the post list.
            this.observeDeletedPosts = dataManager.observeDeletedPosts(new Action1<Post>() {
                @Override
                public void call(Post deletedPost) {
                    postListController.removePost(deletedPost);
                }
            });

            // populate the users might enjoy tab and add header
            if (searchState.suggestedUsers == null || searchState.suggestedUsers.isEmpty()) {
                // Fetched only when no suggestions are cached, so a reload reuses the earlier list
                // instead of asking again.
                dataManager.fetchSuggestedUserList(new Action1<UsersReply>() {
                    @Override
                    public void call(UsersReply suggestedUserList) {
                        if (suggestedUserList.users == null || suggestedUserList.users.isEmpty()) {
                            toastUtil.showShortToastInternal("No suggested users. :(");
                        } else {
                            // Cached even when not shown, so a later empty query can display them
                            // through handleSearch.
                            searchState.suggestedUsers = suggestedUserList.users;

                            // Suggestions fill the people list only while it is empty, so they are
                            // not appended to results already on screen.
                            if (peopleListAdapter.getCount() <= 0) {
                                peopleListAdapter.addSuggestedHeader();
                                peopleListAdapter.addItems(suggestedUserList.users);
                                // notifyDataSetChanged has already been called by addItems
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the people list stays as it was.
                        Crashlytics.logException(throwable);
                    }
                });
            }
        }

        @Override
        public void dropView(SearchView searchView) {
            // updateSearchState reads the query and list positions from the view, so it must run
            // before super.dropView detaches it.
            getView().hideKeyboard();
            updateSearchState();

            // Unsubscribing stops deleted-post callbacks from reaching the post list once the view
            // is gone.
            if (this.observeDeletedPosts != null && !this.observeDeletedPosts.isUnsubscribed()) {
                this.observeDeletedPosts.unsubscribe();
                this.observeDeletedPosts = null;
            }

            super.dropView(searchView);
            postListController.dropView();
        }

        @Override
        protected void onSave(Bundle outState) {
            super.onSave(outState);
            // Refreshes searchState from the live view and adapters; nothing extra is written to
            // the bundle here.
            updateSearchState();
        }

        /**
         * Copies tab, lists and query into searchState, and for each non-empty list the id of the
         * first visible item plus its top offset; ids are stored rather than positions, so onLoad
         * can find the item again with getIndexOfPostId or getIndexOfUserId.
         */
        private void updateSearchState() {
            searchState.searchType = searchType;
            // A fresh ArrayList keeps later adapter changes from altering the saved list.
            searchState.posts = new ArrayList<>(postListAdapter.getPosts());
            // getItems drops the header placeholder, so the saved users hold only User objects.
            searchState.users = new ArrayList<>(peopleListAdapter.getItems());
            searchState.query = getView().getQuery();

            if (!postListAdapter.isEmpty()) {
                int postFirstVisibleIndex =
                        getView().getPostSwipeListView().getFirstVisiblePosition();
                Post firstVisiblePost = (Post)(postListAdapter.getItem(postFirstVisibleIndex));

                searchState.postsFirstVisiblePostId = firstVisiblePost.id;

                // get the post offset
                View firstVisibleChild = getView().getPostSwipeListView().getChildAt(0);
                // The first child is the first visible row; its top goes negative when that row is
                // partly scrolled off, and with no child the offset is 0.
                searchState.postsScrollOffset = (firstVisibleChild == null ? 0 : firstVisibleChild.getTop());
            } else {
                searchState.postsFirstVisiblePostId = null;
                searchState.postsScrollOffset = 0;
            }

            if (!peopleListAdapter.isEmpty()) {
                // get the user item
                int usersFirstVisibleIndex =
                        getView().getPeopleResultsListView().getFirstVisiblePosition();
                // With the header at position 0, a first visible position of 0 would be the plain
                // placeholder, and casting it to User would fail; adding one picks the next entry,
                // e.g. position 0 becomes index 1. onLoad undoes this by subtracting one.
                int adjustedIndex = usersFirstVisibleIndex + (searchState.hasSuggestedAddAllBanner ? 1 : 0);
                User firstVisibleUser = (User)(peopleListAdapter.getItem(adjustedIndex));
                searchState.usersFirstVisibleUserId = firstVisibleUser.id;

                // get the user list offset
                View firstVisibleChild = getView().getPeopleResultsListView().getChildAt(0);
                searchState.usersScrollOffset = (firstVisibleChild != null ? firstVisibleChild.getTop() : 0);
            } else {
                searchState.usersFirstVisibleUserId = null;
                searchState.usersScrollOffset = 0;
            }
        }

        /**
         * Backs the people list; items mixes User objects with a plain Object placeholder at index
         * 0 for the suggested-users header, and the two are told apart with instanceof.
         */
        public class ResultListAdapter extends BaseAdapter {
            private List<Object> items = new ArrayList<>(20);

            private ResultListAdapter() {}

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Position doubles as the id, so ids shift by one whenever the header is inserted.
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;   // user list view and the Add all friends button
            }

            @Override
            public int getItemViewType(int position) {
                // Anything that is not a User is the header placeholder and gets type 1.
                return (getItem(position) instanceof User ? 0 : 1);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = getItemViewType(position);
                final View view;

                if (type == 0) {
                    // The list recycles only views of the same type, so convertView here is a
                    // UserListItemView or null, and Class.cast passes null through unchanged.
                    UserListItemView uliView = UserListItemView.class.cast(convertView);
                    view = (uliView != null ? uliView : new UserListItemView(parent.getContext()));

                    User user = (User) getItem(position);

                    userListItemViewBinder.bind(UserListItemView.class.cast(view), user);
                } else {
                    // The header row has no data to bind, so a recycled one is returned as is.
                    view = (convertView != null ? convertView :
                            View.inflate(parent.getContext(), R.layout.suggested_user_might_love_item_view, null));
                }

                return view;
            }

            public void addItems(List<User> userList) {
                items.addAll(userList);
                notifyDataSetChanged();
            }

            public void clearItems() {
                // Clearing the flag as well lets a later empty query add the suggestions back.
                searchState.hasSuggestedAddAllBanner = false;
                items.clear();
                notifyDataSetChanged();
            }

            public List<User> getItems() {
                List<User> users = new ArrayList<>(items.size());

                for (Object item : items) {
                    if (item instanceof User) {
                        users.add((User)item);
                    }
                }

                return users;
            }

            /**
             * The index counts the header placeholder, so it is one higher than the user's
             * position among users alone when the header is present.
             */
            public int getIndexOfUserId(UserId userId) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof User) {
                        if (((User)items.get(i)).id.equals(userId)) {
                            return i;
                        }
                    }
                }

                return -1;
            }

            /**
             * No notifyDataSetChanged here; every caller follows with addItems, which notifies
             * once for both changes.
             */
            public void addSuggestedHeader() {
                searchState.hasSuggestedAddAllBanner = true;
                items.add(0, new Object());
            }
        }

        /**
         * Runs only on the people tab, so automatic searches never start a post search.
         */
        public void handleAutomaticSearch(String query) {
            if (searchType == SearchType.PEOPLE)  {
                handleSearch(query);
            }
        }

        public void handleSearch(String query) {
            // An empty query shows the cached suggestions, unless the header is already present,
            // so they are not added twice, or none have come.
            if (Strings.isNullOrEmpty(query)) {
                if (!searchState.hasSuggestedAddAllBanner && searchState.suggestedUsers != null) {
                    peopleListAdapter.addSuggestedHeader();
                    peopleListAdapter.addItems(searchState.suggestedUsers);
                }
            } else {
                // Logged for every non-empty query, including people repeats that are then
                // skipped.
                metricsLogger.logProperty(R.string.analytics_event_search_executed_search);

                if (searchType == SearchType.PEOPLE) {
                    // A repeat of the last people query does nothing, so the current list and any
                    // pending request stay untouched.
                    if (!query.equals(lastPeopleQuery)) {
                        // query is different
                        if (peopleSearchSubscription != null && !peopleSearchSubscription.isUnsubscribed()) {
                            // Cancelling keeps an older reply from adding its users to the list
                            // cleared for this query.
                            peopleSearchSubscription.unsubscribe();
                        }

                        getView().getEmptyListItemViewPeople().setLoadingText("Loading results");
                        getView().getEmptyListItemViewPeople().showSpinner();

                        lastPeopleQuery = query;
                        // Also removes the header and resets its flag.
                        peopleListAdapter.clearItems();

                        peopleSearchSubscription = dataManager.queryForUsers(query, new Action1<UsersReply>() {
                            @Override
                            public void call(UsersReply usersReply) {
                                // The reply may arrive after dropView; with no view, nothing is
                                // updated and the users are discarded.
                                if (getView() == null) {
                                    return;
                                }
                                if (usersReply.users == null || usersReply.users.isEmpty()) {
                                    getView().getEmptyListItemViewPeople().setLoadingText("No results found");
                                    getView().getEmptyListItemViewPeople().hideSpinner();
                                } else {
                                    peopleListAdapter.addItems(usersReply.users);
                                    if (getView().getEmptyListItemViewPeople() != null) {
                                        getView().getEmptyListItemViewPeople().setLoadingText("");
                                        getView().getEmptyListItemViewPeople().hideSpinner();
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Wrapped so the logged exception names people search as its
                                // source.
                                Crashlytics.logException(new IllegalStateException("People Search", throwable));
                                if (getView() != null && getView().getEmptyListItemViewPeople() != null) {
                                    getView().getEmptyListItemViewPeople().setLoadingText("No results found");
                                    getView().getEmptyListItemViewPeople().hideSpinner();
                                }
                            }
                        });
                    }
                } else {    // POST search
                    getView().getEmptyListItemViewPost().setLoadingText("Loading results");
                    getView().getEmptyListItemViewPost().showSpinner();

                    // Post search has no repeat check, so the same query clears the list and
                    // fetches again.
                    postListAdapter.clear();
                    if (postSearchSubscription != null && !postSearchSubscription.isUnsubscribed()) {
                        postSearchSubscription.unsubscribe();
                    }

                    postSearchSubscription = dataManager.executePostSearch(query, new Action1<List<Post>>() {
                        @Override
                        public void call(List<Post> posts) {
                            // A reply arriving after the view is dropped is ignored, and its posts
                            // are not added.
                            if (getView() == null) {
                                return;
                            }
                            if (posts == null || posts.isEmpty()) {
                                getView().getEmptyListItemViewPost().setLoadingText("No results found");
                                getView().getEmptyListItemViewPost().hideSpinner();
                            } else {
                                postListAdapter.prependNewPosts(posts);
                                getView().getEmptyListItemViewPost().setLoadingText("");
                                getView().getEmptyListItemViewPost().hideSpinner();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            toastUtil.showShortToastInternal("user search failed: " + throwable.getMessage());
                            if (getView() == null) {
                                return;
                            }
                            getView().getEmptyListItemViewPost().setLoadingText("No results found");
                            getView().getEmptyListItemViewPost().hideSpinner();
                        }
                    });
                }
            }
        }

        public void handleTabBarClicked(SearchType newSearchType) {
            if (this.searchType != newSearchType) {
                this.searchType = newSearchType;

                // Only the tab bar changes; existing results stay and no new search starts.
                getView().updateTabs(searchType);
            }
        }

        public void maybeClearSearchResults() {
            // Only the people tab is cleared; forgetting lastPeopleQuery lets the next identical
            // query run again.
            if (searchType == SearchType.PEOPLE && peopleListAdapter != null) {
                peopleListAdapter.clearItems();
                lastPeopleQuery = null;
            }
        }

    }



}
