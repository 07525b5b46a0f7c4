/*
 * Shows a paged list of users: the followers or followings of a user, the love on a post, or the
 * love on a bio post. The screen owns a UserListState, and its inner Module hands that same object
 * to Dagger, so the Presenter reads and writes the state that travels with the screen. In onLoad
 * the presenter builds a fresh adapter, wires the load-more controller, restores cached users,
 * cursor and scroll position, picks the fetch type and id, and starts the first fetch only when
 * nothing is cached. Replies append users and advance the cursor. dropView and onSave copy the
 * adapter's users and the first visible row back into the state.
 */
package me.talroria.app.mainflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.UserDataManager;
import co.renmenex.taco.model.BioPostId;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.state.UserListState;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.screen.helpers.LoadMoreItemController;
import me.talroria.app.mainflow.view.UserListView;
import me.talroria.app.mainflow.view.helpers.LoadMoreListItemView;
import me.talroria.app.mainflow.view.helpers.UserListItemView;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.main_user_list_screen_layout)
public class UserListScreen extends DefaultScopeNameBlueprintScreen {

    /**
     * Jackson reads and writes this field under the "userListState" key, so the cached users,
     * cursor and scroll position are saved with the screen.
     */
    @JsonProperty("userListState")
    UserListState userListState;

    /**
     * All-null arguments give a state with no id; unless the field is later replaced by one
     * holding an id or users, Presenter.onLoad throws IllegalStateException.
     */
    public UserListScreen() {
        this(null, null, null, null);
    }

    /**
     * Construct with UserId for fetching followers and following.
     */
    public UserListScreen(UserId userId, String title) {
        this(userId, null, null, title);
    }

    /**
     * Construct with PostId for fetching Post Love.
     */
    public UserListScreen(PostId postId, String title) {
        this(null, postId, null, title);
    }

    /**
     * Construct with BioPostId for fetching Bio Love.
     */
    public UserListScreen(BioPostId bioPostId, String title) {
        this(null, null, bioPostId, title);
    }

    /**
     * One id is expected to be non-null; onLoad checks userId, then postId, then bioPostId and
     * uses the first one present.
     */
    private UserListScreen(UserId userId, PostId postId, BioPostId bioPostId, String title) {
        this.userListState = new UserListState(userId, postId, bioPostId, title);
    }

    @Override
    public Object getDaggerModule() {
        // A new Module is made on each call, but it reads the enclosing screen's field, so all
        // modules from one screen provide the same state.
        return new Module();
    }

    /**
     * Module is an inner, non-static class so providesUserListState can return the enclosing
     * screen's field.
     */
    @dagger.Module(
            addsTo = MainFlowScreen.Module.class,
            injects = {
                    UserListView.class,
                    UserListItemView.class,
                    LoadMoreListItemView.class
            }
    )
    @Singleton
    public class Module {
        @Provides
        public UserListState providesUserListState() {
            return userListState;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<UserListView> {
        private final DataManager dataManager;
        private final ToastUtil toastUtil;
        private final ActionBarHelper actionBarHelper;
        private final UserListState userListState;
        private final UserListItemViewBinder userListItemViewBinder;
        private final LoadMoreItemController loadMoreItemController;

        /**
         * Rebuilt in every onLoad; the state object, not the adapter, carries users across view
         * changes.
         */
        private UserListAdapter userListAdapter;
        /**
         * userFetchType and hashId are set together in onLoad and stay null when the state has
         * cached users but no id, in which case loadUsers refuses to fetch.
         */
        private UserDataManager.UserFetchType userFetchType;
        private GenericHashId hashId;

        @Inject
        public Presenter(DataManager dataManager, ToastUtil toastUtil, UserListState userListState,
                         ActionBarHelper actionBarHelper, UserListItemViewBinder userListItemViewBinder,
                         LoadMoreItemController loadMoreItemController) {
            this.dataManager = dataManager;
            this.toastUtil = toastUtil;
            this.userListState = userListState;
            this.actionBarHelper = actionBarHelper;
            this.userListItemViewBinder = userListItemViewBinder;
            this.loadMoreItemController = loadMoreItemController;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            userListAdapter = new UserListAdapter();
            getView().setListAdapter(userListAdapter);

            // The controller is bound to the list view before its listener is set; the listener
            // passes each cursor it is given back to loadUsers for the next page.
            loadMoreItemController.init(getView().getListView());
            loadMoreItemController.setOnLoadMoreListener(new LoadMoreItemController.OnLoadMoreListener() {
                @Override
                public void onLoadMore(CursorParams cursorParams) {
                    loadUsers(cursorParams);
                }
            });

            actionBarHelper.setupActionBarWithTitleOnly( userListState.title,
                    R.color.screen_title_text_color_black,
                    R.color.screen_title_background_white);

            // Cached users go into the adapter before the scroll is restored, so getIndexOfUserId
            // can find the saved id. For example, a saved id at index 7 with offset -40 leads to
            // setSelectionFromTop(7, -40).
            if (!userListState.users.isEmpty()) {
                userListAdapter.addItems(userListState.users);
                loadMoreItemController.updateCursorParams(userListState.cursorParams);

                if (userListState.listScrollState != null &&
                        (userListState.listScrollState.firstVisibleId != null) &&
                        (userListState.listScrollState.firstVisibleId instanceof UserId)) {

                    // Scroll to the old position.
                    UserId firstVisibleUserId =
                            UserId.class.cast(userListState.listScrollState.firstVisibleId);

                    // Yields 0 when the id is no longer in the list, which scrolls back to the
                    // top.
                    int firstVisiblePosition =
                            userListAdapter.getIndexOfUserId(firstVisibleUserId);

                    // Scroll to that position with offset.
                    getView().getListView().setSelectionFromTop(
                            firstVisiblePosition, userListState.listScrollState.scrollOffset);
                }
            }
            // The id is resolved even when users are cached, so later load-more requests know what
            // to fetch; only a state with neither users nor any id reaches the throw.
            if (userListState.users.isEmpty() || userListState.userId != null
                    || userListState.postId != null || userListState.bioPostId != null) {
                if (userListState.userId != null) {
                    // Only a title equal to "followers" after lower-casing selects USER_FOLLOWERS,
                    // so "Followers" matches, while any other title, such as "Following", selects
                    // USER_FOLLOWING.
                    userFetchType = userListState.title.toLowerCase().equals("followers")
                            ? UserDataManager.UserFetchType.USER_FOLLOWERS : UserDataManager.UserFetchType.USER_FOLLOWING;
                    hashId = userListState.userId;
                } else if (userListState.postId != null) {
                    userFetchType = UserDataManager.UserFetchType.POST_LOVE;
                    hashId = userListState.postId;
                } else if (userListState.bioPostId != null) {
                    userFetchType = UserDataManager.UserFetchType.BIO_POST_LOVE;
                    hashId = userListState.bioPostId;
                } else {
                    throw new IllegalStateException("UserListScreen called with wrong parameters");
                }

                // With cached users no request is sent here; further pages come only through the
                // load-more controller, starting from the restored cursor.
                if (userListState.users.isEmpty()) {
                    // Kick off fetching.
                    loadUsers(CursorParams.emptyCursorForInitialFetch(5));
                }
            }
        }

        private void loadUsers(CursorParams cursorParams) {
            // Both values are set in onLoad whenever the state holds an id. When they are null, a
            // load-more request is logged here and nothing is fetched.
            if (userFetchType == null || hashId == null) {
                Crashlytics.logException(new IllegalStateException("loadUsers called before userFetchType or hashId set."));
                return;
            }

            // On success, new users are appended and the cursor is kept in both the state and the
            // controller, so a saved screen resumes from the same page.
            dataManager.getUserList(userFetchType, hashId, cursorParams,
                    new Action1<UsersReply>() {
                        @Override
                        public void call(UsersReply usersReply) {
                            // A reply that comes after the view was dropped is left out, as its
                            // users were not saved with the list.
                            if (getView() == null) {
                                return;
                            }
                            if (usersReply.users != null) {
                                userListAdapter.addItems(usersReply.users);
                                userListState.cursorParams = usersReply.cursorParams;
                                loadMoreItemController.updateCursorParams(usersReply.cursorParams);
                            } else {
                                // A reply with a null user list clears the cursor in both places,
                                // so neither the controller nor a restored screen has a cursor to
                                // continue from.
                                userListState.cursorParams = null;
                                loadMoreItemController.updateCursorParams(null);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Crashlytics.logException(throwable);
                            toastUtil.showShortToastInternal("Fetching failed. :(");
                            // Users already shown stay in the adapter; only the controller is told
                            // that this page failed.
                            loadMoreItemController.updateLoadMoreForFailure();
                        }
                    });
        }

        @Override
        public void dropView(UserListView view) {
            // The state is captured before the controller and the superclass drop the view,
            // because updateListState reads the list through getView(), which gives null once
            // mortar has dropped the view.
            updateListState();
            loadMoreItemController.dropView();
            super.dropView(view);
        }

        @Override
        protected void onSave(Bundle outState) {
            // Saving also copies the current list and scroll position, so a bundle written while
            // the view is shown holds up-to-date state.
            updateListState();
            super.onSave(outState);
        }

        private void updateListState() {
            // With no view there is no list to read, so the state keeps whatever was copied into
            // it last.
            if (getView() != null) {
                // Only update the scroll state if we have users and view:

                if ((userListAdapter != null) && userListAdapter.getCount() > 0){
                    // Save the top-most visible element (User) and its scroll offset
                    int firstVisiblePosition = getView().getListView().getFirstVisiblePosition();
                    // If the first visible position is 12, the saved id is that of the user at
                    // index 12 of the adapter's list.
                    User firstVisibleUser = User.class.cast(
                            userListAdapter.getItem(firstVisiblePosition));

                    if (firstVisibleUser != null) {
                        userListState.listScrollState.firstVisibleId = firstVisibleUser.id;
                        View firstView = getView().getListView().getChildAt(0);
                        // The first child is the top visible row; its top is zero or negative when
                        // it is partly scrolled off, e.g. -40 when 40 pixels are hidden, and
                        // onLoad reapplies it through setSelectionFromTop.
                        userListState.listScrollState.scrollOffset = (firstView == null) ? 0 : firstView.getTop();
                    }
                }

                // Clearing before adding replaces the saved list with the adapter's current one,
                // so repeated saves do not duplicate users.
                userListState.users.clear();
                userListState.users.addAll(userListAdapter.getItems());
            }
        }

        public class UserListAdapter extends BaseAdapter {

            /**
             * 30 is only the starting capacity; the list grows as pages are appended.
             */
            private List<User> items = new ArrayList<>(30);

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                // With an empty list any position yields null rather than an index error.
                if (items != null && !items.isEmpty()) {
                    return items.get(position);
                }
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound as it is; a new UserListItemView is created only when
                // there is none to reuse.
                UserListItemView view = (UserListItemView) convertView;
                if (view == null) {
                    view = new UserListItemView(parent.getContext());
                }

                User item = (User) getItem(position);
                userListItemViewBinder.bind(view, item);

                return view;
            }

            public void addItems(List<User> users) {
                // Users are appended without a duplicate check, then the list is told to redraw.
                items.addAll(users);
                notifyDataSetChanged();
            }

            /**
             * Returns the index of the first user whose id equals userId, or 0 when none matches
             * or the list is empty; for ids [a, b, c], searching for c returns 2.
             */
            public int getIndexOfUserId(UserId userId) {
                int index = 0;
                if (items != null && !items.isEmpty()) {
                    for (User user : items) {
                        if (user.id.equals(userId)) {
                            index = items.indexOf(user);
                            break;
                        }
                    }
                }
                return index;
            }

            /**
             * Returns the adapter's own list, not a copy; updateListState copies its contents into
             * the state.
             */
            public List<User> getItems() {
                return items;
            }
        }
    }
}
