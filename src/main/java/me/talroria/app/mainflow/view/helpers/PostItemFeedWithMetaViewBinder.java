/*
 * Binds one feed post onto a reusable row view. It loads the image, toggles the place and link
 * charms, lays out the themed text overlay and shows the heart and comment counts. It also wires
 * every tap handler on the row. Both public methods run bindView and then adjust only the comment
 * button. State for each row lives in view tags rather than fields: an in-flight hearting marker
 * and the metadata-change subscription, so rebinding a recycled row drops the old subscription.
 * heartPost changes post.metadata before the server replies and restores it on error, and
 * updateUiElements pushes whatever metadata the post currently holds into the view.
 */
package me.talroria.app.mainflow.view.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.BasePost;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostMetadata;

import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.plattysoft.leonids.ParticleSystem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostDetailScreen;
import me.talroria.app.mainflow.screen.UserListScreen;
import me.talroria.app.topflow.TacoDisplaySize;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A single shared instance serves every row, so its fields hold only injected collaborators;
 * anything tied to a particular row must go into that row's view tags.
 */
@Singleton
public class PostItemFeedWithMetaViewBinder {

    private final TacoImageLoader tacoImageLoader;
    private final DataManager dataManager;
    private final ToastUtil toastUtil;
    private final MainFlowScreen.Presenter mainFlowScreenPresenter;
    private final Activity activity;
    private final TextLineSplitHelper textLineSplitHelper;
    /**
     * Only the x component is read, as the widest space the text overlay may use; small rows use
     * half of it.
     */
    private final Point displaySize;
    private final PostTextOverlaySizingHelper postTextOverlaySizingHelper;
    private final SuperAppActivity superAppActivity;
    private final MetricsLogger metricsLogger;

    @Inject
    public PostItemFeedWithMetaViewBinder(
            TacoImageLoader tacoImageLoader,
            DataManager dataManager,
            ToastUtil toastUtil,
            MainFlowScreen.Presenter mainFlowScreenPresenter,
            Activity activity,
            TextLineSplitHelper textLineSplitHelper,
            SuperAppActivity superAppActivity,
            @TacoDisplaySize Point displaySize,
            PostTextOverlaySizingHelper postTextOverlaySizingHelper,
            MetricsLogger metricsLogger) {

        this.tacoImageLoader = tacoImageLoader;
        this.dataManager = dataManager;
        this.toastUtil = toastUtil;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.activity = activity;
        this.textLineSplitHelper = textLineSplitHelper;
        this.superAppActivity = superAppActivity;
        this.displaySize = displaySize;
        this.postTextOverlaySizingHelper = postTextOverlaySizingHelper;
        this.metricsLogger = metricsLogger;
    }

    /**
     * Takes a Post because the comment handler set in bindView casts the bound post to Post before
     * opening the detail screen.
     */
    public void bindViewWithCommentToRightOfHeart(Post post, PostItemFeedWithMetaBaseView postItemFeedWithMetaBaseView) {
        bindView(post, postItemFeedWithMetaBaseView);
        // place the comment button to the right of the heart
        postItemFeedWithMetaBaseView.alignCommentButtonToRightOfHeart();
    }

    /**
     * Accepts any BasePost and hides the comment button afterwards, so the comment-to-detail path
     * is not offered on this row.
     */
    public void bindViewWithHeartOnly(BasePost basePost, PostItemFeedWithMetaBaseView postItemFeedWithMetaBaseView) {
        bindView(basePost, postItemFeedWithMetaBaseView);
        // hide the comment button
        postItemFeedWithMetaBaseView.hideCommentButton();
    }

    /**
     * Each call replaces every listener, resets the hearting marker and swaps the subscription, so
     * calling it again on a recycled view fully repoints the row at the new post.
     */
    private void bindView(final BasePost basePost, final PostItemFeedWithMetaBaseView postItemFeedWithMetaBaseView) {
        if (basePost.imageURL == null) {
            Jog.d("Feed", "post did not have a imageUrl.");
        } else {
            // The placeholder drawable is shown while the post image loads into the row's image
            // view.
            tacoImageLoader.loadPostImage(basePost.imageURL.uri, postItemFeedWithMetaBaseView.getImageView(), R.drawable.feed_placeholder);
        }

        if (basePost.place == null) {
            postItemFeedWithMetaBaseView.hidePlaceCharm();
        } else {
            postItemFeedWithMetaBaseView.showPlaceCharm();
        }

        if (basePost.link == null) {
            postItemFeedWithMetaBaseView.hideLinkCharm();
        } else {
            postItemFeedWithMetaBaseView.showLinkCharm();
        }

        // Heart and comment counts are only written here for a Post; for other BasePost types the
        // count widgets are not touched by this bind.
        if (basePost instanceof Post) {
            // Only post object contains meta-data for the user to interact with
            updateUiElements((Post) basePost, postItemFeedWithMetaBaseView);
        }

        postItemFeedWithMetaBaseView.setOnCommentClickedListener(new PostItemFeedWithMetaBaseView.OnCommentClickedListener() {
            @Override
            public void onCommentClicked() {
				metricsLogger.logProperty(R.string.analytics_event_post_comment_button_tapped);
                mainFlowScreenPresenter.getFlow().goTo(new PostDetailScreen((Post) basePost));
            }
        });

        postItemFeedWithMetaBaseView.setOnHeartClickedListener(new PostItemFeedWithMetaBaseView.OnHeartClickedListener() {
            @Override
            public void onHeartClicked() {
                heartPost((Post) basePost, postItemFeedWithMetaBaseView);
            }
        });

        postItemFeedWithMetaBaseView.setOnHeartLongClickedListener(new PostItemFeedWithMetaBaseView.OnHeartLongClickedListener() {
            @Override
            public void onHeartLongClicked() {
                // Prime the cache
                dataManager.fetchPostAndForget(basePost.id);

                // Opens the user list for this post id under the title "Loves".
                mainFlowScreenPresenter
                        .getMainFlow()
                        .goTo(new UserListScreen(basePost.id, "Loves"));
            }
        });

        postItemFeedWithMetaBaseView.setOnDoubleTappedListener(new PostItemFeedWithMetaBaseView.OnDoubleTappedListener() {
            @Override
            public void onDoubleTapped() {
                heartPost((Post) basePost, postItemFeedWithMetaBaseView);
            }
        });

        postItemFeedWithMetaBaseView.setOnLinkCharmClickedListener(new PostItemFeedWithMetaBaseView.OnLinkCharmClickedListener() {
            @Override
            public void onLinkCharmClicked() {
                // The charm is hidden at bind time when there is no link, so this branch only
                // reports an unexpected state with an internal toast.
                if (basePost.link == null) {
                    // Should never happen
                    toastUtil.showShortToastInternal("Link charm clicked but post has no link attached");
                } else {
                    // ACTION_VIEW lets the system choose an app for the link's URI; startActivity
                    // throws when no app can handle it, and the catch turns that into a toast
                    // instead of a crash.
                    Uri url = Uri.parse(basePost.link.url);
                    Intent i = new Intent(Intent.ACTION_VIEW, url);
                    try {
                        activity.startActivity(i);
                    } catch (Exception e) {
						toastUtil.showShortToastInternal("No activity found to handle the intent.");
                    }
                }
            }
        });

        postItemFeedWithMetaBaseView.setOnLocationCharmClickedListener(new PostItemFeedWithMetaBaseView.OnLocationCharmClickedListener() {
            @Override
            public void onLocationCharmClicked() {
                if (basePost.place == null) {
                    // Should never happen
                    toastUtil.showShortToastInternal("Location charm clicked but post has no location");
                } else {
                    // Create a geo-uri:
                    Uri uri = Uri.parse("geo:0,0?q=" + basePost.place.latitude + ","
                            + basePost.place.longitude + "(" + basePost.place.name + ")");

                    // The geo URI puts the coordinates and place name into the query, e.g.
                    // latitude 48.1, longitude 11.5 and name Cafe give geo:0,0?q=48.1,11.5(Cafe),
                    // which a maps app can open as a labelled pin.
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                    i.setData(uri);
                    try {
                        activity.startActivity(i);
                    } catch (Exception e) {
						toastUtil.showShortToastInternal("No activity found to handle the intent.");
                    }
                }
            }
        });

        // Set a tag to track if it's hearting
        postItemFeedWithMetaBaseView.setTag(R.id.feed_post_image_view_controller_is_hearting, false);

        // Dispose the previous subscription and listen to post metadata updates
        Subscription previousSubscription = Subscription.class.cast(postItemFeedWithMetaBaseView.getTag(R.id.feed_post_image_view_controller_subscriber));
        // The tag is null the first time this view is bound; on later binds it holds the
        // subscription for the previous post, which must be ended or that post's updates would
        // keep redrawing this row.
        if (previousSubscription != null) {
            if (!previousSubscription.isUnsubscribed()) {
                previousSubscription.unsubscribe();
            }
        }
        // The stream reports the id of any post whose metadata changed, so the callback filters by
        // this row's post id.
        Subscription subscription = dataManager.observePostMetadataChanges(new Action1<PostId>() {
            @Override
            public void call(PostId postId) {
                // Rereads the same post object, so counts changed elsewhere on this instance (for
                // example by heartPost) are picked up.
                if (basePost.id != null && basePost.id.equals(postId)) {
                    // Use the cached post to update the view.
                    updateUiElements((Post) basePost, postItemFeedWithMetaBaseView);
                }
            }
        });
        // Stored on the view so the next bindView call on this view can find and unsubscribe it.
        postItemFeedWithMetaBaseView.setTag(R.id.feed_post_image_view_controller_subscriber, subscription);

        // Bind superlative and overlay text
        PostTextOverlayFeedBaseView postTextOverlayFeedBaseView = postItemFeedWithMetaBaseView.getPostTextOverlayFeedBaseView();
        // The overlay appears only when the post has a theme whose superlative and text values are
        // both set; otherwise it is hidden with GONE so it takes no space.
        if ((basePost.theme != null) && (basePost.theme.superlative != null) && (basePost.theme.text != null)) {
            int deviceMaxWidth = 0;
            // Small rows are laid out at half the display width, e.g. a 1080 px wide display gives
            // a 540 px limit before sizing is chosen.
            if (postItemFeedWithMetaBaseView instanceof PostItemFeedWithMetaSmallView) {
                deviceMaxWidth = displaySize.x / 2;
            } else {
                deviceMaxWidth = displaySize.x;
            }
            PostItemSizing postItemSizing = postTextOverlaySizingHelper.getSizingForWidth(deviceMaxWidth);

            List<String> lines = textLineSplitHelper.splitText(basePost.text, postItemSizing);
            // At most six lines are shown: eight split lines become the first six, and anything
            // past them is dropped without a marker.
            if (lines.size() > 6) {
                lines = lines.subList(0, 6);
            }
            postTextOverlayFeedBaseView.setLineText(lines, basePost.theme.text, postItemSizing);
			postTextOverlayFeedBaseView.setSuperlative(basePost.superlative, basePost.theme.superlative, postItemSizing);

            // Only a Post carries a name tag.
            if (basePost instanceof Post) {
                Post postWithNameTag = Post.class.cast(basePost);
                postTextOverlayFeedBaseView.setSigningText(postWithNameTag.nametag, basePost.theme.text, postItemSizing);
            }

            postTextOverlayFeedBaseView.setVisibility(View.VISIBLE);
        } else {
            postTextOverlayFeedBaseView.setVisibility(View.GONE);
        }

        // Only small Post rows open the detail screen on a single tap.
        if (postItemFeedWithMetaBaseView instanceof PostItemFeedWithMetaSmallView && basePost instanceof Post) {
            postItemFeedWithMetaBaseView.setOnPostSingleTappedListener(new PostItemFeedBaseView.OnPostSingleTappedListener() {
                @Override
                public void onPostSingleTapped() {
                    mainFlowScreenPresenter.getMainFlow().goTo(new PostDetailScreen((Post) basePost));
                }
            });
        }
    }

    /**
     * Toggles the viewer's heart on a post. It updates the counts right away, sends the new state,
     * and relies on the view's hearting tag to ignore repeat taps while a request is open.
     */
    private void heartPost(final Post post, final PostItemFeedWithMetaBaseView postItemFeedWithMetaBaseView) {
        // bindView always sets this tag to false first, so the value here is either that false or
        // a Boolean set by an earlier call.
        Boolean isHearting = Boolean.class.cast(postItemFeedWithMetaBaseView.getTag(R.id.feed_post_image_view_controller_is_hearting));

        // Heart the post. If it's already processing ongoing hearting/unhearting request, simply drop the action
        if (isHearting) {
            toastUtil.showShortToastInternal("Slow down...we are already processing your hearting wish");
        } else if (post.metadata != null) {
            // Marks a request in flight; both API callbacks reset it while the row still carries it,
            // so taps and double taps are ignored until the call finishes.
            // A distinct instance lets the callbacks tell whether the view still carries this request.
            final Boolean hearting = new Boolean(true);
            // Stored before the request is made, so any tap arriving before a callback sees a
            // request in flight.
            postItemFeedWithMetaBaseView.setTag(R.id.feed_post_image_view_controller_is_hearting, hearting);

            // Kept so the error callback can put the counts back exactly as they were before this
            // tap.
            final PostMetadata oldMetaData = post.metadata;

            // Optimistically update the view, and when the api call comes back, adjust it in case of errors.
            if (post.metadata.viewerLoved) {
                // Change the numberOfLoves in the UI immediately and update in the API later.
                post.metadata = new PostMetadata(
                        post.metadata.numberOfLoves - 1,
                        post.metadata.numberOfComments,
                        /* viewer loved = */ false);
            } else {
                // Loving adds one, e.g. 12 loves not loved by the viewer become 13 loved; unloving
                // above does the reverse, 12 becoming 11. The comment count is carried over
                // unchanged either way.
                post.metadata = new PostMetadata(
                        post.metadata.numberOfLoves + 1,
                        post.metadata.numberOfComments,
                        /* viewer loved = */ true);
                // A burst of at most 50 heart particles, each living 800 ms, emitted from the row
                // at 100 per second for 300 ms; it plays only when adding a heart.
                new ParticleSystem(superAppActivity, 50, R.drawable.heart_light_selected, 800)
                        .setSpeedRange(0.5f, 1.5f)
                        .setScaleRange(0.7f, 1.3f)
                        .setFadeOut(200, new AccelerateInterpolator())
                        .emit(postItemFeedWithMetaBaseView, 100, 300);
            }
            // Logs from the state just set, so the event matches what is sent to the server.
            if (post.metadata.viewerLoved) {
				metricsLogger.logProperty(R.string.analytics_event_post_mark_heart);
			} else {
				metricsLogger.logProperty(R.string.analytics_event_post_unmark_heart);
			}

            // Sends the target loved state rather than a toggle instruction, so the request
            // reflects exactly what the UI now shows.
            dataManager.heartPost(post.id, post.metadata.viewerLoved,
                    new Action1<Boolean>() {
                        // On success the optimistic metadata stays; the marker is cleared only if
                        // the view still holds this request's instance, so a rebound row or a
                        // newer request is left alone.
                        @Override
                        public void call(Boolean aBoolean) {
                            // Hearting is not in progress anymore
                            if (postItemFeedWithMetaBaseView.getTag(R.id.feed_post_image_view_controller_is_hearting) == hearting) {
                                postItemFeedWithMetaBaseView.setTag(R.id.feed_post_image_view_controller_is_hearting, false);
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        // On error the post's metadata is always restored; the row is cleared and
                        // redrawn only if it still carries this request, since a recycled row may
                        // now show another post.
                        @Override
                        public void call(Throwable throwable) {
                            post.metadata = oldMetaData;

                            // Notify user.
                            toastUtil.showShortToastInternal("Hmmm...hearting failed. Try again.");

                            // Hearting is not in progress anymore
                            if (postItemFeedWithMetaBaseView.getTag(R.id.feed_post_image_view_controller_is_hearting) == hearting) {
                                postItemFeedWithMetaBaseView.setTag(R.id.feed_post_image_view_controller_is_hearting, false);
                                updateUiElements(post, postItemFeedWithMetaBaseView);
                            }
                        }
                    });
            // Shows the optimistic counts straight after the request is issued.
            updateUiElements(post, postItemFeedWithMetaBaseView);
        }
    }

    /**
     * When metadata is null nothing is written, and the view keeps whatever counts it last showed.
     */
    private void updateUiElements(Post post, PostItemFeedWithMetaBaseView postItemFeedWithMetaBaseView) {
        if (post.metadata != null) {
            postItemFeedWithMetaBaseView.setHeartCount(post.metadata.numberOfLoves);
            postItemFeedWithMetaBaseView.setIsHearted(post.metadata.viewerLoved);
            postItemFeedWithMetaBaseView.setCommentCount(post.metadata.numberOfPosts);
        }
    }
}
