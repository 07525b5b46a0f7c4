/*
 * Screen that shows one post with its responses and comments, built on Flow and Mortar with a
 * Dagger 1 module. PostDetailScreen is the value passed around in navigation: Jackson serializes
 * its post and flag, its Mortar scope is named after the post id, and its inner Module puts that
 * post and flag into the scope's graph. Presenter, a singleton in that scope, receives them by
 * injection. Its onLoad sets the action bar, installs CommentListAdapter on the view's list,
 * subscribes to DataManager streams for new responses, new comments and deleted posts, and starts
 * fetches for the responses and the refreshed post; dropView ends the subscriptions.
 * CommentListAdapter shows fixed rows above either the reply rows or the comment rows, switched by
 * the tab row.
 */
package me.talroria.app.mainflow.screen;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import co.renmenex.taco.data.CommentContainer;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.PostResponseContainer;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostRowWrapper;
import co.renmenex.taco.model.User;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.HasParent;
import flow.Layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.composeflow.view.helpers.CommentView;
import me.talroria.app.composeflow.view.helpers.CommentViewController;
import me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView;
import me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView;
import me.talroria.app.composeflow.view.helpers.TwoTabsItemView;
import me.talroria.app.mainflow.view.PostDetailView;
import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileView;
import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaLargeView;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaSmallView;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaViewBinder;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;
import me.talroria.app.mainflow.view.helpers.ProfileFeedImageView;
import me.talroria.app.topflow.MeUser;
import me.talroria.ui.widget.list.TouchInteractionListView;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.Subscription;
import rx.functions.Action1;

@Layout(R.layout.post_detail_layout)
public class PostDetailScreen implements Blueprint, HasParent<PostListScreen> {
  /**
   * Both fields are the screen's persisted state, written and read by Jackson under these names;
   * the Module below hands them to the graph.
   */
  @JsonProperty("post") private Post post;
  @JsonProperty("inheritActionBarBackground")
  private boolean inheritActionBarBackground;

  /**
   * Defaults to inheriting the action bar background, so the presenter keeps the current bar
   * colors and only sets the title.
   */
  public PostDetailScreen(Post post) {
    this(post,true);
  }

  public PostDetailScreen(Post post, boolean inheritActionBarBackground) {
    this.post = post;
    this.inheritActionBarBackground = inheritActionBarBackground;
  }

  /**
   * Leaves post null; Jackson can create the screen through this constructor and then fill the
   * annotated fields. getMortarScopeName needs post set, or it throws NullPointerException.
   */
  public PostDetailScreen() {
  }

  @Override public String getMortarScopeName() {
    // One scope per post: for example, post id 42 gives "PostDetailScreen42", so each post gets
    // its own Presenter singleton, and the same post reuses its scope.
    return PostDetailScreen.class.getSimpleName() + post.id;
  }

  @Override public Object getDaggerModule() {
    // Returns a new Module on each call; as an inner class it reads this screen's fields when its
    // provides methods run.
    return new Module();
  }

  @Override public PostListScreen getParent() {
    // A fresh PostListScreen each time, reported through HasParent as this screen's parent.
    return new PostListScreen();
  }

  /**
   * Equality and hashCode use only the post, so two screens for the same post with different flags
   * are equal and share one scope name.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PostDetailScreen that = (PostDetailScreen) o;

    // True when both posts are null or when Post.equals says they match.
    return !(post != null ? !post.equals(that.post) : that.post != null);

  }

  @Override public String toString() {
    return "PostDetailScreen";
  }

  @Override public int hashCode() {
    // Returns 0 for a null post, consistent with equals treating two null posts as equal.
    return post != null ? post.hashCode() : 0;
  }

  @Singleton public static class Presenter extends ViewPresenter<PostDetailView> {
    /**
     * Created in onLoad and null until then, so updateListTo and the stream callbacks depend on
     * onLoad having run first.
     */
    private CommentListAdapter commentListAdapter;

    public enum ItemShowing {
      REPLIES,
      COMMENTS,
    }

    /**
     * The last tab chosen through updateListTo; the adapter keeps its own copy, which drives its
     * row counts.
     */
    private ItemShowing itemShowing;

    private final boolean inheritActionBarBackground;

    private final Post post;

    private final ActionBarOwner actionBarOwner;
    private final CommentViewController commentViewController;
    private final MetricsLogger metricsLogger;
    private final DataManager dataManager;
    private final ToastUtil toastUtil;
    private final MainFlowScreen.Presenter mainFlowPresenter;
    private final FeedPostWithProfileViewBinder feedPostWithProfileViewBinder;
    private final Point displaySize;
    private final PostItemFeedWithMetaViewBinder postItemFeedWithMetaViewBinder;
    private final User meUser;
    private final Resources resources;

    /**
     * @param inheritActionBarBackground this tells us if this screen inherits a titlebar background or
     *                                   sets up its own
     */
    @Inject public Presenter(Post post, ActionBarOwner actionBarOwner,
        CommentViewController commentViewController, DataManager dataManager,
        ToastUtil toastUtil, MainFlowScreen.Presenter mainFlowPresenter,
        FeedPostWithProfileViewBinder feedPostWithProfileViewBinder,
        Point displaySize,
        PostItemFeedWithMetaViewBinder postItemFeedWithMetaViewBinder,
        @Named("inheritActionBarBackground") boolean inheritActionBarBackground,
        @MeUser User meUser, Resources resources, MetricsLogger metricsLogger) {
      this.post = post;
      this.actionBarOwner = actionBarOwner;
      this.commentViewController = commentViewController;
      this.dataManager = dataManager;
      this.toastUtil = toastUtil;
      this.mainFlowPresenter = mainFlowPresenter;
      this.feedPostWithProfileViewBinder = feedPostWithProfileViewBinder;
      this.displaySize = displaySize;
      this.postItemFeedWithMetaViewBinder = postItemFeedWithMetaViewBinder;
      this.inheritActionBarBackground = inheritActionBarBackground;
      this.meUser = meUser;
      this.resources = resources;
      this.metricsLogger = metricsLogger;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      metricsLogger.logProperty(R.string.analytics_event_post_detail_viewed);
      ActionBarOwner.Config.Builder config = ActionBarOwner.Config.builder()
          .setTitleResourceId(R.string.screen_title_detail);
      // Only when not inheriting does the screen set its own background and title color; otherwise
      // only the title is set.
      if (!inheritActionBarBackground) {
        config.setBackgroundResourceId(R.color.main_post_detail_title_background);
        config.setTextColorResourceId(R.color.main_post_detail_title_color);
      }
      actionBarOwner.setConfig(config.build());

      // Built anew on each load, so rows from an earlier view are not carried over; it must exist
      // before updateListTo, which reads it.
      commentListAdapter = new CommentListAdapter();
      getView().getListView().setAdapter(commentListAdapter);
      // Starts on the replies tab; with a nonzero response count this also puts the count row at
      // the top of the replies.
      updateListTo(ItemShowing.REPLIES);

      newReplySubscription = dataManager.observeResponseChanges(
          new Action1<PostResponseContainer.ResponseNotification>() {
            @Override
            public void call(PostResponseContainer.ResponseNotification responseNotification) {
              // Notifications cover all posts, so only those for this post id are taken.
              // Afterwards the list switches to replies, even if comments were showing, and the
              // count row is added if needed.
              if (responseNotification.postId.equals(post.id)) {
                commentListAdapter.addResponses(responseNotification.responses);
                updateListTo(ItemShowing.REPLIES);
              }
            }
          });

      newCommentSubscription = dataManager.observeCommentChanges(

          new Action1<CommentContainer.CommentNotification>() {
            @Override
            public void call(CommentContainer.CommentNotification commentNotification) {
              // Matching comments are prepended without switching tabs, so they appear only when
              // the comments tab is showing.
              if (commentNotification.postId.equals(post.id)) {
                commentListAdapter.addComments(commentNotification.comments);
              }
            }
          });

      // The success callback ignores its result; only the failure path acts, with a toast.
      dataManager.fetchPostResponses(post.id, new Action1<Boolean>() {
        @Override public void call(Boolean aBoolean) {
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          toastUtil.showShortToastInternal("Failed to load post responses. :(");
        }
      });

      // Fetches the latest version of the post; for now only its ancestor chain is used.
      dataManager.fetchPost(post.id.toString(), new Action1<Post>() {
        @Override
        public void call(Post post) {
          // The parameter shadows the field, so post here is the fetched copy. If the view was
          // dropped before the fetch returned, addAncestors could not reach the list, so the
          // result is ignored.
          if (getView() == null) {
            return;
          }
          if (post.ancestors != null) {
            commentListAdapter.addAncestors(post.ancestors);
          } else {
            // Without ancestors, the rows stay as they are and are only redrawn.
            commentListAdapter.notifyDataSetChanged();
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          toastUtil.showShortToastInternal("Post Update Fetch Failed.");
        }
      });

      // If the post you are on is deleted then u must leave
      this.observeDeletedPosts = dataManager.observeDeletedPosts(new Action1<Post>() {
        @Override
        public void call(Post deletedPost) {
          // Here post is the field, since the parameter is named deletedPost; a match pops this
          // screen off the main flow.
          if (post.id.equals(deletedPost.id)) {
            mainFlowPresenter.getMainFlow().goBack();
          }
        }
      });

    }

    /**
     * Set in onLoad and ended in dropView; the null checks there cover a drop that happens before
     * the first load.
     */
    private Subscription newCommentSubscription;
    private Subscription newReplySubscription;
    private Subscription observeDeletedPosts;

    @Override
    public void dropView(PostDetailView view) {
      // The two one-shot fetches are not cancelled here; the post fetch callback returns early
      // when no view is attached.
      super.dropView(view);
      if (newCommentSubscription != null && !newCommentSubscription.isUnsubscribed()) {
        newCommentSubscription.unsubscribe();
      }
      if (newReplySubscription != null && !newReplySubscription.isUnsubscribed()) {
        newReplySubscription.unsubscribe();
      }
      if (this.observeDeletedPosts != null && !this.observeDeletedPosts.isUnsubscribed()) {
        this.observeDeletedPosts.unsubscribe();
      }
    }

    public void handleCreateResponse() {
      metricsLogger.logProperty(R.string.analytics_event_compose_clicked,
          R.string.analytics_params_compose_clicked_key,
          R.string.analytics_params_compose_clicked_value_response);
      // After logging the click, opens the compose flow for a response to this post.
      ComposeFlowState composeFlowState = new ComposeFlowState(post, true);
      mainFlowPresenter.getMainFlow().goTo(new ComposeFlowScreen(composeFlowState));
    }

    public void onSendClicked(String comment) {
      // Sends the text as given, with the post id. Nothing is added to the list here; comments
      // reach the list only through the comment stream set up in onLoad.
      dataManager.createComment(post.id, comment);
    }

    /**
     * Updates both the adapter and the controls around the list. On replies, the comment box is
     * hidden and the response button shown. If the post reports responses or any reply rows exist,
     * the count row is ensured at index 0 and the share/love row hidden; otherwise that row is
     * shown, as for a post with 0 responses and no loaded rows. On comments, the comment box is
     * shown and the response button and share row are hidden.
     */
    public void updateListTo(ItemShowing itemShowing) {
      this.itemShowing = itemShowing;
      commentListAdapter.updateItemShowing(this.itemShowing);

      if (this.itemShowing == ItemShowing.REPLIES) {
        getView().getCommentBoxContainer().setVisibility(View.GONE);
        getView().getResponseButtonContainer().setVisibility(View.VISIBLE);
        if (post.metadata.numberOfPosts > 0 || !commentListAdapter.replyItems
            .isEmpty()) {
          // Guards against a second count row; addResponseCounter repeats the same check.
          if (commentListAdapter.replyItems.isEmpty() ||
              commentListAdapter.replyItems.get(0) != commentListAdapter.RESPONSE_COUNT) {
              commentListAdapter.addResponseCounter();
          }
          getView().hideShareLoveRow();
        } else {
          getView().showShareLoveRow();
        }
      } else {
        getView().getCommentBoxContainer().setVisibility(View.VISIBLE);
        getView().getResponseButtonContainer().setVisibility(View.GONE);
        getView().hideShareLoveRow();
      }
    }

    /**
     * Adapter over three lists. fixedItems (ancestors, the "in response to" marker, the post, then
     * the tab row) is always shown first, followed by either replyItems or commentItems depending on
     * itemShowing.
     */
    public class CommentListAdapter extends BaseAdapter {
      /**
       * Sentinel rows, matched only by identity with ==; each adapter instance has its own set.
       */
      private final Object TAB = new Object();
      private final Object RESPONSE_COUNT = new Object();
      private final Object RESPONSE_TO = new Object();

      /**
       * fixedItems starts as [post, TAB], and addAncestors prepends the ancestors and the
       * RESPONSE_TO marker. replyItems holds RESPONSE_COUNT and PostRowWrapper rows; commentItems
       * holds Comment objects.
       */
      private List<Object> fixedItems;
      private List<Object> replyItems;
      private List<Object> commentItems;

      private ItemShowing itemShowing;

      private CommentListAdapter() {
        super();
        this.fixedItems = new ArrayList<>();
        this.fixedItems.add(post);
        this.fixedItems.add(TAB);
        this.replyItems = new ArrayList<>();
        this.commentItems = new ArrayList<>();
        // Starts on replies, matching the presenter's first updateListTo call.
        this.itemShowing = ItemShowing.REPLIES;
      }

      /**
       * Example: 2 ancestors, the marker, the post and the tabs make 5 fixed rows; with 3 reply rows
       * the count is 8.
       */
      @Override public int getCount() {
        int fixedItemsCount = fixedItems.size();
        int dynamicItemsCount = itemShowing == ItemShowing.REPLIES ? replyItems.size()
            : commentItems.size();
        return fixedItemsCount + dynamicItemsCount;
      }

      @Override public Object getItem(int position) {
        // Positions past the fixed rows index into the visible list: with 2 fixed rows, position 3
        // on the replies tab returns replyItems.get(1).
        if (position < fixedItems.size()) {
          return fixedItems.get(position);
        } else {
          if (itemShowing == ItemShowing.REPLIES) {
            return replyItems.get(position - fixedItems.size());
          } else {
            return commentItems.get(position - fixedItems.size());
          }
        }
      }

      @Override public long getItemId(int position) {
        // The id is just the position, so it shifts whenever rows are inserted above, such as
        // ancestors or prepended comments.
        return position;
      }

      @Override public int getViewTypeCount() {
        // Must be one more than the largest value getItemViewType returns (6), because ListView
        // uses these values as indices into its recycle bins.
        return 7;
      }

      // View types: 0 comment, 1 post, 2 response count, 3 two-column responses,
      // 4 tabs, 5 "in response to" header, 6 ancestor post.
      @Override
      public int getItemViewType(int position) {
        // Sentinels are checked first by identity, then row types by class; what remains is a Post
        // in fixedItems. A post placed before the main post is an ancestor: with fixedItems [A2,
        // A1, RESPONSE_TO, post, TAB], A1 at index 1 is below 3 and gets 6, while the post at
        // index 3 gets 1.
        Object item = getItem(position);
        if (item == RESPONSE_TO) {
          return 5;
        } else if (item == TAB) {
          return 4;
        } else if (item == RESPONSE_COUNT) {
          return 2;
        } else if (item instanceof PostRowWrapper) {
          return 3;
        } else if (item instanceof Comment) {
          return 0;
        } else {
          if (fixedItems.indexOf(getItem(position))
              < fixedItems.indexOf(post)) {
            return 6;
          } else {
            return 1;
          }
        }
      }

      @Override public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Only the main post and ancestor rows take clicks; sentinel, comment and two-column rows
        // are disabled.
        return viewType == 1
            || viewType == 6;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        View rv;
        // Each case casts convertView to its own class. Class.cast passes null through and throws
        // on a mismatch, so every view type must map to a single view class. Types 2 and 5 both
        // use ResponseTextWithArrowItemView but keep separate numbers, since type 5 builds it with
        // the extra true argument.
        switch (getItemViewType(position)) {
          case 0:
            CommentView commentView = CommentView.class.cast(convertView);
            if (commentView == null) {
              commentView = new CommentView(parent.getContext());
            }
            commentViewController.bindView(commentView, (Comment) getItem(position));
            rv = commentView;
            break;
          case 1:
            FeedPostWithProfileView postPictureView =
                FeedPostWithProfileView.class.cast(convertView);
            if (postPictureView == null) {
              postPictureView = new FeedPostWithProfileView(parent.getContext());
            }

            Post currentPost;

            if (getItem(position) instanceof Post) {
              currentPost = (Post) getItem(position);
            } else {
              currentPost = ((PostRowWrapper) getItem(position)).leftPost;
            }

            // Posts earlier in fixedItems than the main post get the full binding with the current
            // user; the main post itself, at equal index, gets the heart-only binding. The list is
            // then cast to TouchInteractionListView and given this row through recycle, so the
            // layout's list must be of that class.
            if (fixedItems.indexOf(currentPost)
                < fixedItems.indexOf(post)) {
              feedPostWithProfileViewBinder.bind(postPictureView, currentPost, meUser);
            } else {
              feedPostWithProfileViewBinder.bindWithHeartOnly(postPictureView, currentPost);
            }

            ((TouchInteractionListView) Presenter.this.getView().getListView()).recycle(postPictureView);

            rv = postPictureView;
            break;
          case 2:
            ResponseTextWithArrowItemView responseTextItemView =
                ResponseTextWithArrowItemView.class.cast(convertView);
            if (responseTextItemView == null) {
              responseTextItemView =
                  new ResponseTextWithArrowItemView(parent.getContext());
            }
            // Prefers the post's reported count and falls back to counting loaded posts. With
            // count 0 and rows [RESPONSE_COUNT, (A,B), (C,null)], the result is 3 and "3
            // Responses"; exactly 1 gives "One Response", and 0 in both gives "0 Responses".
            int responseCount = post.metadata.numberOfPosts;
            if (responseCount == 0) {
              responseCount = getReplyItems();
            }
            if (responseCount == 1) {
              responseTextItemView.setText("One Response");
            } else {
              responseTextItemView.setText(responseCount + " Responses");
            }
            rv = responseTextItemView;
            break;
          case 3:
            TwoColumnPostFeedItemView twoColumnPostFeedItemView =
                TwoColumnPostFeedItemView.class.cast(convertView);
            if (twoColumnPostFeedItemView == null) {
              twoColumnPostFeedItemView =
                  new TwoColumnPostFeedItemView(parent.getContext());
            }
            PostRowWrapper postRowWrapper =  ((PostRowWrapper) getItem(position));
            postItemFeedWithMetaViewBinder.bindViewWithHeartOnly(
                postRowWrapper.leftPost,
                twoColumnPostFeedItemView.getLeftPost());
            // A missing right post hides the right cell, so a recycled row does not keep showing
            // an earlier post.
            if (postRowWrapper.rightPost != null) {
              twoColumnPostFeedItemView.getRightPost().setVisibility(View.VISIBLE);
              postItemFeedWithMetaViewBinder.bindViewWithHeartOnly(
                  postRowWrapper.rightPost,
                  twoColumnPostFeedItemView.getRightPost());
            } else {
              twoColumnPostFeedItemView.getRightPost().setVisibility(View.GONE);
            }
            rv = twoColumnPostFeedItemView;
            break;
          case 4:
            TwoTabsItemView twoTabsItemView =
                TwoTabsItemView.class.cast(convertView);
            if (twoTabsItemView == null) {
              twoTabsItemView = new TwoTabsItemView(parent.getContext());
            }
            // Listeners are set on every bind, so a recycled tab row calls this presenter: the
            // left tab switches to replies, the right to comments.
            twoTabsItemView.getTabLeft().setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                updateListTo(ItemShowing.REPLIES);
              }
            });
            twoTabsItemView.getTabRight().setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                updateListTo(ItemShowing.COMMENTS);
              }
            });
            rv = twoTabsItemView;
            break;
          case 5:
            ResponseTextWithArrowItemView upResponseText =
                ResponseTextWithArrowItemView.class.cast(convertView);
            if (upResponseText == null) {
              upResponseText =
                  new ResponseTextWithArrowItemView(parent.getContext(), true);
            }
            upResponseText.setText("In response to");
            rv = upResponseText;
            break;
          case 6:
            FeedPostWithProfileView ancestorPictureView =
                FeedPostWithProfileView.class.cast(convertView);
            if (ancestorPictureView == null) {
              ancestorPictureView = new FeedPostWithProfileView(parent.getContext());
            }
            Post ancestorPost = (Post) getItem(position);
            // Ancestor rows always get the full binding with the current user, and they are passed
            // to the list's recycle like the main post row.
            feedPostWithProfileViewBinder.bind(ancestorPictureView, ancestorPost, meUser);

            ((TouchInteractionListView) Presenter.this.getView().getListView()).recycle(ancestorPictureView);

            rv = ancestorPictureView;
            break;
          default:
            // Not reached, because getItemViewType returns only 0 to 6.
            rv = null;
            break;
        }
        return rv;
      }

      /**
       * Packs responses two per row, first filling the right half of a trailing single-post row.
       * For example, with last row (A,null) and responses [B,C,D], the tail becomes (A,B), offset
       * is 1, and the loop adds (C,D). An empty list changes nothing and skips the redraw.
       */
      public void addResponses(List<Post> responses) {
        if (!responses.isEmpty()) {
          int offset = 0;

          // The tail is read from replyItems whichever tab is showing; an empty list has no tail.
          Object leftTailObject = replyItems.isEmpty() ? null : replyItems.get(replyItems.size() - 1);

          // Fill the right half of a trailing row that only has a left post
          if (leftTailObject instanceof PostRowWrapper) {
            if (((PostRowWrapper) leftTailObject).hasOnlyLeftPost()) {
              ((PostRowWrapper) leftTailObject).rightPost = responses.get(offset);
              offset++;
            }
          }

          // Steps by two; an odd remainder yields a final row with a null right post, which the
          // next batch fills.
          for (int i = offset; i < responses.size(); i += 2) {
            PostRowWrapper postRowWrapper = new PostRowWrapper(
                responses.get(i),
                i + 1 < responses.size() ? responses.get(i + 1) : null);
            replyItems.add(postRowWrapper);
          }
          notifyDataSetChanged();
        }
      }

      /**
       * Idempotent: the count row is inserted only when index 0 does not already hold it, so it
       * stays the first reply row.
       */
      public void addResponseCounter() {
        if (replyItems.size() > 0 &&
            replyItems.get(0) == RESPONSE_COUNT) {
          return;
        }

        replyItems.add(0, RESPONSE_COUNT);
        notifyDataSetChanged();
      }

      public void updateItemShowing(ItemShowing itemShowing) {
        // getCount and getItem read this field, so the redraw must follow the change.
        this.itemShowing = itemShowing;
        notifyDataSetChanged();
      }

      public void addComments(List<Comment> comments) {
        // Each batch goes in front of the earlier ones and keeps its own order: [c1] then [c2, c3]
        // gives [c2, c3, c1].
        commentItems.addAll(0, comments);
        notifyDataSetChanged();
      }

      /**
       * Prepends the ancestor posts and the "In response to" marker above the post, then restores
       * the scroll position onto the post row.
       */
      public void addAncestors(List<Post> ancestors) {
        final ListView listView = Presenter.this.getView().getListView();

        // Get first visible view
        int index = listView.getFirstVisiblePosition();

        final View v = listView.getChildAt(0);
        final int top = (v == null) ? 0 : (v.getTop());

        List<Post> postsReverse = new ArrayList<>(ancestors);
        Collections.reverse(postsReverse);
        fixedItems.add(0, RESPONSE_TO);
        // The marker goes in first, then the reversed ancestors in front of it: ancestors [P1, P2]
        // yield [P2, P1, RESPONSE_TO, post, TAB], so the list's last ancestor shows at the top.
        fixedItems.addAll(0, postsReverse);
        notifyDataSetChanged();

        // We want to jump to the post we were on
        final int position = index + 1 + postsReverse.size();
        listView.setSelection(position);

        // Then scroll it down by the height of the response count row
        Presenter.this.getView().getListView().post(new Runnable() {
          @Override public void run() {
            // Queued on the list, this runs after addAncestors returns and the selection above is
            // set. It then smooth-scrolls the same row so it sits the response count row's height
            // below the top.
            Presenter.this.getView().getListView().smoothScrollToPositionFromTop(position, resources.getDimensionPixelSize(R.dimen.post_detail_response_count_row));
          }
        });

      }

      /**
       * Counts posts rather than rows: one for a row with only a left post, two otherwise, and the
       * count sentinel is skipped. An empty list gives 0.
       */
      private int getReplyItems() {
        int replyCount = 0;
        for (Object objs : replyItems) {
          if (objs instanceof PostRowWrapper) {
            if (((PostRowWrapper) objs).hasOnlyLeftPost()) {
              replyCount++;
            } else {
              replyCount += 2;
            }
          }
        }
        return replyCount;
      }
    }
  }

  /**
   * Added on top of MainFlowScreen.Module's graph; injects lists the classes this scope's graph
   * may inject members into. As a non-static inner class, each instance reads the fields of the
   * screen that created it in getDaggerModule.
   */
  @dagger.Module(
      addsTo = MainFlowScreen.Module.class,
      injects = {
          PostDetailView.class,
          CommentView.class,
          TwoColumnPostFeedItemView.class,
          ResponseTextWithArrowItemView.class,
          ProfileFeedImageView.class,
          PostItemFeedWithMetaLargeView.class,
          PostTextOverlayFeedLargeView.class,
          TwoColumnPostFeedItemView.class,
          PostItemFeedWithMetaSmallView.class,
          PostTextOverlayFeedSmallView.class,
      }
  )
  @Singleton public class Module {
    // Supplies the Post parameter of Presenter's constructor.
    @Provides public Post providesPost() {
      return post;
    }
    // Provides the flag under the same @Named key that the presenter's constructor parameter uses.
    @Provides @Named("inheritActionBarBackground")
    public boolean providesInheritActionBarBackground() { return inheritActionBarBackground; }
  }
}
