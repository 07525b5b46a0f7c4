/*
 * Caches comments per post in memory and publishes each change through two Rx subjects. Each
 * post's list is kept newest first: a fetched batch is inserted at the front, and a single new
 * comment goes to index 0. Every added comment also goes into a flat set, so a metadata update can
 * find it by id and then fire the metadata subject. The last fetch time for a post is taken from
 * the first comment of each non-empty batch.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.CommentId;
import co.renmenex.taco.model.CommentMetadata;
import co.renmenex.taco.model.PostId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class CommentContainer {

  private final PublishSubject<CommentNotification> newCommentsObservable;

  private final PublishSubject<CommentId> commentMetadataUpdatedObservable;

  private Map<PostId, List<Comment>> postIdToCommentsMap;

  /** keeps the time of the latest fetch for a particular post id */
  private Map<PostId, Long> postIdToLastFetchedTime;

  /** for applying updates like metadata without having to find the post that the comment belonged to */
  private Set<Comment> allComments;

  public static class CommentNotification {

    public final PostId postId;

    /**
     * The list passed in is stored as is, so a notification from maybeNotifyAboutCachedComments
     * shares the cache's own list.
     */
    public final List<Comment> comments;

    public CommentNotification(final PostId postId, List<Comment> comments) {
      this.postId = postId;
      this.comments = comments;
    }

    public CommentNotification(final PostId postId, final Comment comment) {
      this.postId = postId;
      this.comments = new ArrayList<>();
      this.comments.add(comment);
    }
  }

  @Inject public CommentContainer() {
    newCommentsObservable = PublishSubject.create();
    commentMetadataUpdatedObservable = PublishSubject.create();
    postIdToCommentsMap = new HashMap<>();
    postIdToLastFetchedTime = new HashMap<>();
    allComments = new HashSet<>();
  }

  public void addComments(PostId postId, List<Comment> newerComments) {

    if (!newerComments.isEmpty()) {
      List<Comment> cachedComments = postIdToCommentsMap.get(postId);
      if (cachedComments == null) {
        cachedComments = new ArrayList<>();
      }
      // Prepending assumes the batch is newer than everything cached, e.g. cached [c3, c2] plus
      // batch [c5, c4] gives [c5, c4, c3, c2].
      cachedComments.addAll(0, newerComments);
      allComments.addAll(newerComments);
      // Uses the batch's first comment as the newest one. An empty batch skips this, so the
      // previous time stays.
      postIdToLastFetchedTime.put(postId, newerComments.get(0).createdAt);
      postIdToCommentsMap.put(postId, cachedComments);
      newCommentsObservable.onNext(new CommentNotification(postId, newerComments));
    }
  }

  public void addNewComment(PostId postId, Comment newComment) {
    List<Comment> comments = postIdToCommentsMap.get(postId);
    if (comments == null) {
      comments = new ArrayList<>();
      postIdToCommentsMap.put(postId, comments);
    }
    // Unlike addComments, this leaves the last fetch time unchanged, so the next fetch still
    // starts from the last fetched batch.
    comments.add(0, newComment);
    allComments.add(newComment);
    newCommentsObservable.onNext(new CommentNotification(postId, newComment));
  }

  public long getLastFetchTimeForPostId(PostId postId) {
    Long lastFetchTime = postIdToLastFetchedTime.get(postId);
    // A post that was never fetched yields 0.
    return lastFetchTime == null ? 0 : lastFetchTime;
  }

  public PublishSubject<CommentNotification> getNewCommentsObservable() {
    return newCommentsObservable;
  }

  public PublishSubject<CommentId> getCommentMetadataUpdatedObservable() {
    return commentMetadataUpdatedObservable;
  }

  /**
   * will immediately publish cached comments on the {@link #newCommentsObservable} if there are any
   */
  public void maybeNotifyAboutCachedComments(PostId postId) {
    // Sends the whole cached list rather than only new items, and sends nothing for a post with no
    // cache entry.
    List<Comment> comments = postIdToCommentsMap.get(postId);
    if (comments != null) {
      newCommentsObservable.onNext(new CommentNotification(postId, comments));
    }
  }

  public void updateCommentMetadata(final CommentId commentId, final CommentMetadata commentMetadata) {
    // Linear scan that stops at the first id match. If no comment matches, nothing changes and
    // nothing is published.
    for (Comment comment : allComments) {
      if (comment.id.equals(commentId)) {
        comment.commentMetadata = commentMetadata;
        commentMetadataUpdatedObservable.onNext(commentId);
        break;
      }
    }
  }
}
