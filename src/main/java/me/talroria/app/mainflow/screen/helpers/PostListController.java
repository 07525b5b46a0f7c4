/*
 * Keeps an ordered list of posts for a feed and renders each one in a ListView through a
 * FeedPostWithProfileViewBinder together with the MeUser-qualified user. The adapter is an inner
 * class, so getView can reach the controller's list view, binder and user. It is created once in
 * the constructor, so its posts survive dropView and a later init. Most changes go through adapter
 * methods that notify the list.
 */
package me.talroria.app.mainflow.screen.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileView;
import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder;
import me.talroria.app.topflow.MeUser;
import me.talroria.ui.widget.list.TouchInteractionListView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostListController {

    public class PostListAdapter extends BaseAdapter {
        /**
         * Starts with room for 50 posts; the list still grows past that.
         */
        private List<Post> posts = new ArrayList<>(50);

        public PostListAdapter() {
        }

        public void prependNewPosts(@NotNull List<Post> posts) {
            // An empty batch returns without notifying, so no redraw happens.
            if (!posts.isEmpty()) {
                this.posts.addAll(0, posts);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return (getCount() == 0) ? null : posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift when posts are prepended or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedPostWithProfileView postView = FeedPostWithProfileView.class.cast(convertView);
            // A recycled row is reused as is and only a missing one is created; every row is
            // rebound below.
            if (convertView == null) {
                postView = new FeedPostWithProfileView(parent.getContext());
            }

            ((TouchInteractionListView) postListView).recycle(postView);

            feedPostWithProfileViewBinder.bind(postView, (Post) getItem(position), meUser);

            return postView;
        }

        public void clear() {
            posts.clear();
            notifyDataSetChanged();
        }

        /**
         * Linear scan that compares ids with equals; returns -1 when no post matches.
         */
        public int getIndexOfPostId(@NotNull PostId postId) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).id.equals(postId)) {
                    return i;
                }
            }
            return -1;
        }

        public List<Post> getPosts() {
            // Returns the backing list itself, so edits made through it reach the adapter without
            // a change notification.
            return posts;
        }

        public void removePost(Post post) {
            // Removes the first equal post, and notifies even when nothing matched.
            posts.remove(post);
            notifyDataSetChanged();
        }

        public Post getLastPostItem() {
            // On an empty list, getItem sees a zero count and returns null instead of indexing -1.
            return (Post) getItem(getCount() - 1);
        }

        public void appendOlderPosts(@NotNull List<Post> posts) {
            this.posts.addAll(posts);
            notifyDataSetChanged();
        }
    }

    private PostListAdapter postListAdapter;
    private final FeedPostWithProfileViewBinder feedPostWithProfileViewBinder;
    private final User meUser;
    @Nullable private ListView postListView;

    @Inject
    public PostListController(FeedPostWithProfileViewBinder feedPostWithProfileViewBinder,
                              @MeUser User meUser) {
        this.feedPostWithProfileViewBinder = feedPostWithProfileViewBinder;
        this.meUser = meUser;
        postListAdapter = new PostListAdapter();
    }

    public void init(@NotNull ListView postListView) {
        this.postListView = postListView;
    }

    public void dropView() {
        postListView = null;
    }

    public void removePost(@NotNull Post post) {
        postListAdapter.removePost(post);
    }

    public PostListAdapter getPostListAdapter() {
        return postListAdapter;
    }
}
