/*
 * Groups up to two posts into one row. The left post is required and fixed, while the right post
 * may be null and can be set later.
 */
package co.renmenex.taco.model;

import javax.annotation.Nullable;

public class PostRowWrapper {
    public final Post leftPost;
    public Post rightPost;
    public PostRowWrapper(Post leftPost, @Nullable Post rightPost) {
        this.leftPost = leftPost;
        this.rightPost = rightPost;
    }

    /**
     * True when the row holds only one post.
     */
    public boolean hasOnlyLeftPost() {
        return rightPost == null;
    }
}
