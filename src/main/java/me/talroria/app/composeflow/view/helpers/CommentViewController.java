/*
 * Binds a Comment model to a CommentView and drives the heart toggle. The view's tags hold the
 * per-row state: an in-flight flag that heartComment reads, and the current metadata subscription.
 * bindView fills the view and replaces any earlier subscription, so a recycled row follows only
 * its newest comment. The heart callbacks compare that subscription to tell whether the row still
 * shows the same comment.
 */
package me.talroria.app.composeflow.view.helpers;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.CommentId;

import com.seltefen.urchin.util.JellyTextUtils;
import com.seltefen.urchin.util.ToastUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;

import rx.Subscription;
import rx.functions.Action1;

@Singleton
public class CommentViewController {

  private final JellyTextUtils jellyTextUtils;
  private final DataManager dataManager;
  private final ToastUtil toastUtil;

  @Inject public CommentViewController(JellyTextUtils jellyTextUtils, DataManager dataManager, ToastUtil toastUtil) {
    this.jellyTextUtils = jellyTextUtils;
    this.dataManager = dataManager;
    this.toastUtil = toastUtil;
  }

  public void bindView(final CommentView commentView, final Comment comment) {
    commentView.setNametag(comment.nametag);
    // createdAt is multiplied by 1000 because the formatter takes milliseconds; for example,
    // 1500000000 becomes 1500000000000. The long literal makes the product long, so it cannot
    // overflow an int.
    commentView.setCreatedAt(jellyTextUtils.timeTextFromTimestampMs(comment.createdAt * 1000L));
    commentView.setComment(comment.text);

    updateHeartUiElements(comment, commentView);

    commentView.setOnHeartClickedListener(new CommentView.OnHeartClickedListener() {
      @Override public void onHeartClicked() {
        heartComment(comment, commentView);
      }
    });

    // Each bind resets the in-flight flag, so a request left over from the previous comment cannot
    // block taps. heartComment unboxes this tag, so it must be set before any tap.
    commentView.setTag(R.id.comment_view_controller_is_hearting, false);

    // Drops the old observer before subscribing again; otherwise a recycled row would keep
    // redrawing for the comment it showed before.
    Subscription subscription = (Subscription) commentView.getTag(R.id.comment_view_controller_subscriber);
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }

    subscription = dataManager.observeCommentMetadataChanges(new Action1<CommentId>() {
      @Override public void call(CommentId commentId) {
        // Only changes for this comment's id redraw the heart, and a comment without an id never
        // matches.
        if (comment.id != null && comment.id.equals(commentId)) {
          updateHeartUiElements(comment, commentView);
        }
      }
    });
    commentView.setTag(R.id.comment_view_controller_subscriber, subscription);
  }

  private void heartComment(final Comment comment, final CommentView view) {
    boolean isAlreadyHearting = (Boolean) view.getTag(R.id.comment_view_controller_is_hearting);
    if (isAlreadyHearting) {
      // Guard against repeated taps while a heart request is still in flight.
      toastUtil.showShortToastInternal("Slow down...we are already processing your hearting wish");
    } else {
      view.setTag(R.id.comment_view_controller_is_hearting, true);
      // Each bind stores a new subscription, so it identifies the comment this row still shows.
      final Object boundSubscription = view.getTag(R.id.comment_view_controller_subscriber);
      // Asks for the opposite of the current loved state. The heart UI is not changed here; it is
      // redrawn by the metadata observer or by the error path below.
      dataManager.heartComment(comment.id, !comment.commentMetadata.viewerLoved, new Action1<Boolean>() {
        @Override public void call(Boolean result) {
          if (view.getTag(R.id.comment_view_controller_subscriber) == boundSubscription) {
            view.setTag(R.id.comment_view_controller_is_hearting, false);
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          toastUtil.showShortToastInternal("Hmmm...hearting failed. Try again.");
          if (view.getTag(R.id.comment_view_controller_subscriber) == boundSubscription) {
            view.setTag(R.id.comment_view_controller_is_hearting, false);
            // Restore the heart UI to the comment's current state.
            updateHeartUiElements(comment, view);
          }
        }
      });
    }
  }

  private void updateHeartUiElements(Comment comment, CommentView commentView) {
    commentView.setHeartCount(comment.commentMetadata.numberOfLoves);
    commentView.setIsHearted(comment.commentMetadata.viewerLoved);
  }

}
