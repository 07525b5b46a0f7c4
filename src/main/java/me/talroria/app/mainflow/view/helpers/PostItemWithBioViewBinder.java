/*
 * Fills a PostItemWithBioView from a BioPost and handles the view's heart and edit actions.
 * bindView loads the image, lays out the themed text overlay and resets an in-flight flag stored
 * as a view tag. It then installs listeners and shows the edit button only when the signed-in user
 * matches the given user id. A heart click flips the post's metadata at once, redraws and asks
 * DataManager to store the change; on failure it restores the old metadata and redraws again. One
 * instance serves every item, so all per-item state lives in the post object and the view tag
 * captured by the listeners.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.BioPostId;
import co.renmenex.taco.model.PostMetadata;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;

import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.plattysoft.leonids.ParticleSystem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.UserListScreen;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.TacoDisplaySize;

import rx.functions.Action0;
import rx.functions.Action1;

@Singleton
public class PostItemWithBioViewBinder {
    private final User meUser;
    private final TacoImageLoader tacoImageLoader;
    private final TextLineSplitHelper textLineSplitHelper;
    private final CustomDialogHelper customDialogHelper;
    private final PostTextOverlaySizingHelper postTextOverlaySizingHelper;
    private final Point displaySize;
    private final MetricsLogger metricsLogger;
    private final SuperAppActivity superAppActivity;
    private final ToastUtil toastUtil;
    private final DataManager dataManager;

    /**
     * Left package-visible, unlike the other fields. It is used to reach the main flow for
     * navigation and to read the current screen on the back stack.
     */
    final MainFlowScreen.Presenter mainFlowScreenPresenter;

    @Inject
    public PostItemWithBioViewBinder(TacoImageLoader tacoImageLoader, MainFlowScreen.Presenter mainFlowScreenPresenter,
                                     TextLineSplitHelper textLineSplitHelper, @MeUser User meUser,
                                     CustomDialogHelper customDialogHelper, @TacoDisplaySize Point displaySize,
                                     PostTextOverlaySizingHelper postTextOverlaySizingHelper, MetricsLogger metricsLogger,
                                     SuperAppActivity superAppActivity, ToastUtil toastUtil, DataManager dataManager) {
        this.tacoImageLoader = tacoImageLoader;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.textLineSplitHelper = textLineSplitHelper;
        this.meUser = meUser;
        this.customDialogHelper = customDialogHelper;
        this.displaySize = displaySize;
        this.postTextOverlaySizingHelper = postTextOverlaySizingHelper;
        this.metricsLogger = metricsLogger;
        this.superAppActivity = superAppActivity;
        this.toastUtil = toastUtil;
        this.dataManager = dataManager;
    }

    /**
     * Each call replaces the view's heart listener and sets the edit button's visibility, so a
     * recycled view only reacts for the latest post. currentUserId is compared with the signed-in
     * user to decide on editing. isFirstBioPost picks the edit route, and deleteAction only
     * reaches the edit dialog.
     */
    public void bindView(final BioPost post, final PostItemWithBioView view, UserId currentUserId,
                         final boolean isFirstBioPost, final Action0 deleteAction) {
        // Without an image URL the loader is not called, so the image view is left as it was.
        if(post.imageURL == null) {
            Jog.d("Feed", "post did not have a imageUrl.");
        } else {
            tacoImageLoader.loadPostImage(post.imageURL.uri, view.getImageView(), R.drawable.feed_placeholder);
        }

        PostTextOverlayBioView postTextOverlayBioView = view.getPostTextOverlayBioView();
        // The overlay is shown only when the theme, its superlative and its text are all non-null.
        // Otherwise it is hidden and no sizing or line splitting is done.
        if(post.theme != null && post.theme.superlative != null && post.theme.text != null) {
            // Sizing is derived from the screen width alone. The post text is then split into
            // lines to fit that sizing.
            PostItemSizing postItemSizing = postTextOverlaySizingHelper.getSizingForWidth(displaySize.x);
            List<String> lineStrings = textLineSplitHelper.splitText(post.text, postItemSizing);

            postTextOverlayBioView.setLineText(lineStrings, post.theme.text, postItemSizing);
            postTextOverlayBioView.setSuperlative(post.superlative, post.theme.superlative, postItemSizing);
            postTextOverlayBioView.setVisibility(View.VISIBLE);
        } else {
            postTextOverlayBioView.setVisibility(View.GONE);
        }

        // Starts the item with no pending heart request. handleHeartClicked unboxes this tag, so
        // an unset tag would throw there. Resetting it also keeps a recycled view from inheriting
        // a true flag from an earlier post.
        view.setTag(R.id.feed_post_image_view_controller_is_hearting, false);

        view.setOnHeartButtonClickedListener(new PostItemWithBioView.OnHeartButtonClickedListener() {
            @Override
            public void onHeartButtonClicked() {
                handleHeartClicked(post, view);
            }

            @Override
            public void onHeartButtonLongPressed() {
                // Opens the list of users who loved this post, titled "Loves". The post's id value
                // is rewrapped as a BioPostId for that screen.
                UserListScreen userListScreen = new UserListScreen(new BioPostId(post.id.getValue()), "Loves");
                mainFlowScreenPresenter.getMainFlow().goTo(userListScreen);
            }
        });

        updateUiElements(post, view);

        // Only the signed-in user's own posts offer editing. For anyone else the button is set to
        // GONE and cannot be tapped.
        if(meUser.id.equals(currentUserId)) {
            view.showEditButton();
            view.setOnEditButtonClickedListener(new PostItemWithBioView.OnEditButtonClickedListener() {
                @Override
                public void onEditButtonClicked() {
                    // The first bio post goes straight to compose. Other posts go through the edit
                    // dialog, which also receives deleteAction.
                    if (isFirstBioPost) {
                        metricsLogger.logProperty(R.string.analytics_event_bio_post_compose_clicked,
                                R.string.analytics_params_bio_post_key, R.string.analytics_params_bio_post_value_edit);
                        ComposeFlowState state = new ComposeFlowState(post);
                        state.isFirstBioPostEdit = isFirstBioPost;
                        // Tells compose whether the edit began on the post list, by comparing the
                        // current back-stack screen's string form with "PostListScreen". This
                        // depends on that screen's toString output.
                        state.isBioPostEditFromPostList = mainFlowScreenPresenter.getMainFlow().getFlow().getBackstack().current().getScreen().toString().equals("PostListScreen");
                        mainFlowScreenPresenter.getMainFlow().goTo(new ComposeFlowScreen(state));
                    } else {
                        // The dialog receives deleteAction and a callback that opens compose with
                        // the same state as the first-post path. This path does not log the
                        // compose-clicked metric.
                        customDialogHelper.showEditDialog(view.getContext(), post, deleteAction,
                                new Action0() {
                                    @Override
                                    public void call() {
                                        ComposeFlowState state = new ComposeFlowState(post);
                                        state.isFirstBioPostEdit = isFirstBioPost;
                                        state.isBioPostEditFromPostList = mainFlowScreenPresenter.getMainFlow().getFlow().getBackstack().current().getScreen().toString().equals("PostListScreen");
                                        mainFlowScreenPresenter.getMainFlow().goTo(new ComposeFlowScreen(state));
                                    }
                                });
                    }
                }

                @Override
                public void onEditButtonLongPressed() {
                }
            });
        } else {
            view.hideEditButton();
        }
    }

    private void handleHeartClicked(final BioPost post, final PostItemWithBioView view) {
        // Without metadata there is no count or state to toggle, so nothing happens and the
        // in-flight flag is left unchanged.
        if (post.metadata == null) {
            return;
        }
        // Relies on bindView having stored a Boolean under this tag.
        boolean isHearting = Boolean.class.cast(view.getTag(R.id.feed_post_image_view_controller_is_hearting));

        // While a request is pending, further taps only show a toast and change nothing.
        if (isHearting) {
            toastUtil.showShortToastInternal("Slow down...we are already processing your " +
                    "hearting wish");
        } else {
            view.setTag(R.id.feed_post_image_view_controller_is_hearting, true);
            final boolean oldViewerLoved = post.metadata.viewerLoved;
            // Keeps the previous metadata object for rollback. The post's metadata is replaced
            // with a new object rather than modified, so this reference stays intact.
            final PostMetadata oldMetaData = post.metadata;

            // The comment count is carried over unchanged. For example, 5 loves with viewerLoved
            // true becomes 4 and false, while 5 with false becomes 6 and true.
            if (oldViewerLoved) {
                post.metadata = new PostMetadata(post.metadata.numberOfLoves - 1,
                        post.metadata.numberOfComments, false);
            } else {
                post.metadata = new PostMetadata(post.metadata.numberOfLoves + 1,
                        post.metadata.numberOfComments, true);

                // Trigger light effect
                ParticleSystem lightSplosionParticleSystem = new ParticleSystem(superAppActivity, 50, R.drawable.heart_light_selected, 800);
                // The system holds up to 50 particles, each living 800 ms. They are emitted from
                // the view at 100 per second for 300 ms, with random speed and scale in the given
                // ranges, fading over their last 200 ms.
                lightSplosionParticleSystem.setSpeedRange(0.5f, 1.5f)
                        .setScaleRange(0.7f, 1.3f)
                        .setFadeOut(200, new AccelerateInterpolator())
                        .emit(view, 100, 300);
            }

            // Logs the new state, so a mark or an unmark event follows whichever way the toggle
            // went.
            if (post.metadata.viewerLoved) {
                metricsLogger.logProperty(R.string.analytics_event_bio_post_mark_heart);
            } else {
                metricsLogger.logProperty(R.string.analytics_event_bio_post_unmark_heart);
            }

            // Sends the new state rather than the old one. On success only the flag is cleared,
            // keeping the optimistic metadata and leaving the view as drawn.
            dataManager.heartBioPost(post.id, post.metadata.viewerLoved, new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                    view.setTag(R.id.feed_post_image_view_controller_is_hearting, false);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Restores the pre-click object, so the count and hearted state return exactly
                    // to what they were before the tap.
                    post.metadata = oldMetaData;
                    view.setTag(R.id.feed_post_image_view_controller_is_hearting, false);
                    toastUtil.showShortToastInternal("Hmmm...hearting failed. Try " +
                            "again.");
                    updateUiElements(post, view);
                }
            });


            // Redraws from the optimistic metadata right after the request is started, without
            // waiting for its result.
            updateUiElements(post, view);
        }
    }

    private void updateUiElements(final BioPost post, final PostItemWithBioView view) {
        // Without metadata the heart count and icon are left as they were.
        if (post.metadata != null) {
            view.setHeartCount(post.metadata.numberOfLoves);
            view.setIsHearted(post.metadata.viewerLoved);
        }
    }
}
