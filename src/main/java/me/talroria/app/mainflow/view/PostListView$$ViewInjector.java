/*
 * Binds each child view of a PostListView to its matching field by resource ID, and clears those
 * fields again. inject looks up every ID in turn on the given source through the finder and casts
 * the result to the field's type. reset sets all nine fields back to null so the target no longer
 * holds those views.
 */
package me.talroria.app.mainflow.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;
import me.talroria.app.mainflow.view.helpers.FindFriendsEmptyListItemView;
import me.talroria.ui.widget.list.TouchInteractionListView;

public class PostListView$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final me.talroria.app.mainflow.view.PostListView target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is missing, and the quoted text
    // names the field in that failure message; a found view of another type fails at the cast
    // instead.
    view = finder.findRequiredView(source, R.id.posts_list, "field 'postListView'");
    target.postListView = (TouchInteractionListView) view;
    view = finder.findRequiredView(source, R.id.empty_list_item, "field 'emptyListItemView'");
    target.emptyListItemView = (EmptyListItemView) view;
    view = finder.findRequiredView(source, R.id.find_friends_empty_list_item, "field 'findFriendsEmptyListItemView'");
    target.findFriendsEmptyListItemView = (FindFriendsEmptyListItemView) view;
    view = finder.findRequiredView(source, R.id.posts_refresh_container, "field 'refreshContainer'");
    target.refreshContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.new_posts_pill, "field 'newPostsPill'");
    target.newPostsPill = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_list_container, "field 'postListContainer'");
    target.postListContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.profile_container, "field 'profileContainer'");
    target.profileContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.profile_list, "field 'profileListView'");
    target.profileListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.main_post_list_find_friends_banner, "field 'findFriendsBannerView'");
    target.findFriendsBannerView = (FindFriendsBannerView) view;
  }

  /**
   * Leaves the target with null fields, so any of its methods that use them will throw until
   * inject runs again.
   */
  public static void reset(me.talroria.app.mainflow.view.PostListView target) {
    target.postListView = null;
    target.emptyListItemView = null;
    target.findFriendsEmptyListItemView = null;
    target.refreshContainer = null;
    target.newPostsPill = null;
    target.postListContainer = null;
    target.profileContainer = null;
    target.profileListView = null;
    target.findFriendsBannerView = null;
  }
}
