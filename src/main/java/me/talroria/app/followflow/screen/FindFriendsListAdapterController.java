/*
 * Backs the find-friends list: the controller owns one list adapter and forwards add, clear and
 * header-insert calls to it, and callers hand getListAdapter to an Android list view. The adapter
 * keeps one mixed list in which User entries render as user rows and any other object renders as
 * the "People you might love" row. Each mutation calls notifyDataSetChanged so the view redraws.
 * The follow and unfollow callback classes reach this controller's toast helper through the static
 * accessor.
 */
package me.talroria.app.followflow.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.UserListItemView;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

public class FindFriendsListAdapterController {
    private final DataManager dataManager;
    private final ToastUtil toastUtil;
    private final UserListItemViewBinder userListItemViewBinder;
    private FollowListAdapter followListAdapter;

    @Inject
    public FindFriendsListAdapterController(
            DataManager dataManager,
            ToastUtil toastUtil,
            UserListItemViewBinder userListItemViewBinder
    ) {
        this.dataManager = dataManager;
        this.toastUtil = toastUtil;
        this.userListItemViewBinder = userListItemViewBinder;
        // The adapter is created once here, so the BaseAdapter handed out by getListAdapter stays
        // the same object across clear and add.
        followListAdapter = new FollowListAdapter();
    }

    // gives the follow/unfollow actions access to the private toast helper
    static ToastUtil getToastUtil(FindFriendsListAdapterController controller) {
        return controller.toastUtil;
    }

    public void add(List<User> users) {
        followListAdapter.add(users);
    }

    public BaseAdapter getListAdapter() {
        return followListAdapter;
    }

    public void clear() {
        followListAdapter.clear();
    }

    /**
     * The returned list may mix User objects with header placeholders; changing it leaves the
     * adapter untouched, but its elements are the same instances.
     */
    public List<Object> getData() {
        // remember, this is a shallow copy!
        return new ArrayList<>(followListAdapter.getItems());
    }

    /**
     * Appends through the same path as add, so items already present stay in the list.
     */
    public void setData(List<User> items) {
        followListAdapter.add(items);
    }

    public List<User> getUsers() {
        return followListAdapter.getUsers();
    }

    public void addUserMayLoveRow() {
        followListAdapter.addUsersMightLoveRow();
    }


    private class FollowListAdapter extends BaseAdapter {
        /**
         * Holds User entries plus plain Object placeholders for the header row; an index in this
         * list is the row position.
         */
        private List<Object> items;

        public FollowListAdapter() {
            items = new ArrayList<>();
        }

        /**
         * This method returns the total number of items in the data set
         * @return The total number of items in this adapter.
         */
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
            // Ids equal positions, so inserting the header at index 0 shifts every existing row's
            // id by one.
            return position;
        }

        /**
         * User rows are view type 0, the "People you might love" row is view type 1.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position) instanceof User ? 0 : 1;
        }

        /**
         * Two view types: user rows and the "People you might love" row.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            switch(getItemViewType(position)) {
                case 0:
                    // Class.cast returns null for a null convertView, which falls into the
                    // creation branch below; the list view only recycles views of the same type,
                    // so a non-null view here came from a user row.
                    UserListItemView userListItemView = UserListItemView.class.cast(convertView);
                    view = userListItemView;
                    if(view == null) {
                        userListItemView = new UserListItemView(parent.getContext());
                        view = userListItemView;
                    }


                    User user = (User)getItem(position);
                    userListItemViewBinder.bind(userListItemView, user, true);
                    break;

                default:
                    // mightLoveItem branch
                    view = convertView;
                    if(view == null) {
                        // Inflated without a parent so the list view can attach it; header rows
                        // carry no data, so a recycled view is returned unchanged.
                        view =
                                View.inflate(
                                        parent.getContext(),
                                        R.layout.suggested_user_might_love_item_view,
                                        null
                                );
                    }
                    break;
            }

            return view;
        }

        public void add(List<User> following) {
            items.addAll(following);
            notifyDataSetChanged();
        }

        /**
         * Adds a "People you might love" row to top of adapter
         */
        public void addUsersMightLoveRow() {
            // Each call inserts another placeholder; for example [u1, u2] becomes [header, u1,
            // u2], getCount gives 3 and getUsers still gives [u1, u2].
            items.add(0, new Object());
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        public List<Object> getItems() {
            // Returns the live list, not a copy; the controller's getData wraps it in a new list.
            return items;
        }

        // returns users in current iteration of findFriends adapter
        public List<User> getUsers() {
            List<User> users = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof User) {
                    users.add((User) item);
                }
            }

            return users;
        }
    }
}
