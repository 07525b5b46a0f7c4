/*
 * Coordinates comments between the remote service and the in-memory container. Fetching, posting
 * and hearting call the service on the calling thread, then feed the results into the container.
 * The container's subjects deliver notifications to subscribers on the Android main thread.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.CommentId;
import co.renmenex.taco.model.CommentMetadata;
import co.renmenex.taco.model.CommentsReply;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.PostId;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Singleton public class CommentDataManager {

  public final TacoService tacoService;

  public final CommentContainer commentContainer;

  private static final int MAX_COMMENT_TO_FETCH = 50;

  @Inject public CommentDataManager(TacoService tacoService, CommentContainer commentContainer) {
    this.tacoService = tacoService;
    this.commentContainer = commentContainer;
  }

  public void fetchCommentsForPost(PostId postId, AuthToken userToken) {
    // Cached comments are published before the network call, so subscribers can show them at once.
    // The newer batch then arrives as a separate notification.
    commentContainer.maybeNotifyAboutCachedComments(postId);
    // A post never fetched gives 0 here, so up to 50 comments are requested from the start.
    long since = commentContainer.getLastFetchTimeForPostId(postId);
    CommentsReply commentsReply = tacoService.fetchCommentsByPostId(postId, userToken, since, MAX_COMMENT_TO_FETCH);
    commentContainer.addComments(postId, commentsReply.comments);
  }

  public Comment createNewComment(PostId postId, String text, String nametag, AuthToken userToken) {
    Comment newComment = tacoService.createNewComment(postId, userToken, text, nametag);
    commentContainer.addNewComment(postId, newComment);
    return newComment;
  }

  public Subscription observeCommentChanges(final Action1<CommentContainer.CommentNotification> onNext) {
    // The source is a PublishSubject, so a subscriber sees only notifications published after it
    // subscribes.
    return commentContainer.getNewCommentsObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
  }

  public Subscription observeCommentMetadataChanges(final Action1<CommentId> onNext) {
    return commentContainer.getCommentMetadataUpdatedObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
  }

  public void heartComment(CommentId commentId, boolean turnHeartOn, AuthToken token) {
    // The server's returned metadata replaces the cached comment's metadata, but only if that
    // comment is held in the container.
    CommentMetadata commentMetadata = tacoService.markComment(commentId, token, MarkType.LOVE, turnHeartOn);
    commentContainer.updateCommentMetadata(commentId, commentMetadata);
  }
}
