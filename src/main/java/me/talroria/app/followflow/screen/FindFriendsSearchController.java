/*
 * Drives the search tab of the find-friends screen. It lazily builds a FindFriendsSearchView,
 * wires its search bar to user queries through DataManager, and fills the shared
 * FindFriendsListAdapterController with either search results or a suggested-users list headed by
 * a "may love" row. searchRequestId is shared by the text-changed listener and each query's
 * callbacks, so only the newest request may change the list. getView must create the view before
 * initView restores a saved query or saveTabData reads one. saveTabData, setSavedData and the
 * getters carry list, query and suggestion state across view rebuilds.
 */
package me.talroria.app.followflow.screen;

import android.content.Context;
import android.view.ViewGroup;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.widget.SearchBarView;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import me.talroria.app.followflow.view.helpers.FindFriendsSearchView;

import rx.functions.Action1;

public class FindFriendsSearchController implements FindFriendsTabItem {
    private final DataManager dataManager;
    private final FindFriendsListAdapterController findFriendsListAdapterController;
    private final ToastUtil toastUtil;

    /**
     * Query last sent by doUserSearch, used to skip an identical repeat; a text edit resets it to
     * null so retyping the same text searches again.
     */
    private String lastSearch;

    /**
     * Bumped on every new search and text edit, so replies to earlier requests are ignored.
     */
    private int searchRequestId;

    private FindFriendsSearchView findFriendsSearchView;

    /**
     * lastQuery and lastData are saved by saveTabData or setSavedData and replayed by initView.
     */
    private String lastQuery;
    private List<User> lastData;
    /**
     * True when the list holds suggestions rather than search results; initView then treats the
     * restored list as the suggested users.
     */
    private boolean isSuggestedListShowing;

    /**
     * Cached suggestions from fetchSuggestedUserList; initView refetches only while this is null
     * or empty, and an empty query shows them again.
     */
    private List<User> suggestedUsers;

    @Inject
    public FindFriendsSearchController(DataManager dataManager,
                                       FindFriendsListAdapterController findFriendsListAdapterController,
                                       ToastUtil toastUtil) {
        this.dataManager = dataManager;
        this.findFriendsListAdapterController = findFriendsListAdapterController;
        this.toastUtil = toastUtil;
    }

    /**
     * Drops the view reference so the next getView builds a fresh view with new listeners;
     * in-flight query callbacks then meet a null view, which they check for.
     */
    public void destoryView() {
        if (findFriendsSearchView != null) {
            findFriendsSearchView.setSearchBarOnActionListener(null);
        }
        findFriendsSearchView = null;
    }

    @Override
    public void saveTabData() {
        // Requires a view, since the query is read from it.
        lastData = findFriendsListAdapterController.getUsers();
        lastQuery = findFriendsSearchView.getSearchQuery();
    }

    public void setSavedData(List<User> users, String searchQuery, boolean isSuggestedListShowing) {
        lastData = users;
        lastQuery = searchQuery;
        this.isSuggestedListShowing = isSuggestedListShowing;
    }

    public List<User> getUserListData() {
        return findFriendsListAdapterController.getUsers();
    }

    /**
     * Returns null when no view exists, unlike lastQuery, which keeps the saved value.
     */
    public String getLastQuery() {
        return findFriendsSearchView == null ? null : findFriendsSearchView.getSearchQuery();
    }

    public boolean getIsSuggestedListShowing() {
        return isSuggestedListShowing;
    }

    @Override
    public void initView() {
        // Clearing first keeps restored data from being appended to whatever the shared adapter
        // already holds.
        findFriendsListAdapterController.clear();
        if (findFriendsSearchView != null) {
            findFriendsSearchView.hideLoadingIndicator();
        }

        // Restored suggestions become the cache, so a non-empty saved list skips the fetch below.
        if (isSuggestedListShowing) {
            suggestedUsers = lastData;
        }

        if (lastData != null) {
            if (isSuggestedListShowing) {
                findFriendsListAdapterController.addUserMayLoveRow();
            }
            findFriendsListAdapterController.setData(lastData);
        }

        if (lastQuery != null) {
            findFriendsSearchView.setSearchQuery(lastQuery);
        }

        // The reply may arrive after a search has filled the list, which is why the callback
        // checks for an empty adapter before showing suggestions.
        if (suggestedUsers == null || suggestedUsers.isEmpty()) {
            dataManager.fetchSuggestedUserList(new Action1<UsersReply>() {
                @Override
                public void call(UsersReply reply) {
                    suggestedUsers = reply.users;

                    // Suggestions are cached either way, but shown only if nothing else is in the
                    // list yet.
                    if (findFriendsListAdapterController.getListAdapter().isEmpty() && suggestedUsers != null && !suggestedUsers.isEmpty()) {
                        isSuggestedListShowing = true;
                        findFriendsListAdapterController.addUserMayLoveRow();
                        findFriendsListAdapterController.setData(suggestedUsers);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Crashlytics.logException(throwable);
                }
            });
        }
    }

    @Override
    public ViewGroup getView(Context context) {
        // The view and its listeners are built once and reused until destoryView drops them.
        if (findFriendsSearchView == null) {
            findFriendsSearchView = new FindFriendsSearchView(context);

            findFriendsSearchView.setListAdapter(findFriendsListAdapterController.getListAdapter());

            findFriendsSearchView.setSearchBarOnActionListener(new SearchBarView.OnEditorActionListener() {
                @Override
                public void onEditorAction(int actionId, String searchQuery) {
                    // Both a search-key action and a typing pause call doUserSearch; for the same
                    // text the second call returns at once on the lastSearch check.
                    doUserSearch(searchQuery);
                }
            });

            findFriendsSearchView.setSearchBarTypingStoppedListener(new SearchBarView.OnTypingStoppedListener() {
                @Override
                public void onTypingStoppedListener(String query) {
                    doUserSearch(query);
                }
            });

            findFriendsSearchView.setSearchBarTextChangedListener(new SearchBarView.OnTextChangedListener() {
                @Override
                public void onTextChanged(String newQuery) {
                    // Bumping the id makes any reply still pending fail its requestId check, and
                    // clearing lastSearch lets the same text be searched again.
                    lastSearch = null;
                    searchRequestId++;
                    findFriendsListAdapterController.clear();
                }
            });
        }

        return findFriendsSearchView;
    }

    private void doUserSearch(final String query) {
        // Example: typing pauses on "ann" and then the search key is pressed with no edit between;
        // the second call stops here.
        if (lastSearch != null && lastSearch.equals(query)) {
            return;
        }

        lastSearch = query;
        // Captured for the callbacks. Example: "an" gets id 3, an edit raises it to 4, and "ann"
        // gets 5; when the reply for 3 arrives, 3 != 5 and it is dropped.
        final int requestId = ++searchRequestId;
        // Reset before the empty-query branch, which sets it back only if suggestions are actually
        // shown.
        isSuggestedListShowing = false;

        findFriendsListAdapterController.clear();

        // An empty query falls back to the suggested users list
        if (Strings.isNullOrEmpty(query)) {
            // With an empty query and no cached suggestions the list stays empty and no loading
            // indicator is shown.
            if (suggestedUsers != null && !suggestedUsers.isEmpty()) {
                isSuggestedListShowing = true;
                findFriendsListAdapterController.addUserMayLoveRow();
                findFriendsListAdapterController.setData(suggestedUsers);
            }
            return;
        }

        // Needs a live view; the callbacks below check for null because the view may be dropped
        // before they run.
        findFriendsSearchView.showLoadingIndicator();

        dataManager.queryForUsers(query, new Action1<UsersReply>() {
            @Override
            public void call(UsersReply reply) {
                if (requestId != searchRequestId) {
                    return;
                }
                // A null user list shows the no-results indicator; an empty non-null list adds
                // nothing and just hides the loading indicator.
                if (reply.users == null) {
                    noResults();
                } else {
                    findFriendsListAdapterController.add(reply.users);
                    if (findFriendsSearchView == null) {
                        Crashlytics.logException(new IllegalStateException("FindFriendsSearchController - findFriendsSearchView is null"));
                    } else {
                        findFriendsSearchView.hideLoadingIndicator();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every failure is logged, but only the newest request may switch the view to no
                // results.
                Crashlytics.logException(new IllegalStateException("Friend Search", throwable));
                if (requestId == searchRequestId) {
                    noResults();
                }
            }
        });
    }

    /**
     * Shows the no-results indicator, or logs when the view has already been dropped.
     */
    private void noResults() {
        if (findFriendsSearchView == null) {
            Crashlytics.logException(new IllegalStateException("FindFriendsSearchController - findFriendsSearchView is null"));
        } else {
            findFriendsSearchView.updateIndicatorForNoResults();
        }
    }
}
