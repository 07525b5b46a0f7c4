/*
 * Fills a NotificationItemView from a CombinedNotification and turns taps into screen changes.
 * bind builds the upper-cased text and timestamp, then calls setNotificationIcon and
 * setNotificationRightImageOrAction, which both switch on the notification type. The click
 * handlers go through the main flow presenter to open user lists, profiles or post details. For
 * follow-type notifications, the right action icon tracks the relatedUser's viewerFollows flag: a
 * tap flips it at once, and it flips back if followFriend reports failure. The binder is a
 * singleton, so every row it binds shares its state.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.BioPostId;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.NotificationType;
import co.renmenex.taco.model.TextPart;
import co.renmenex.taco.model.UserMetadata;

import com.seltefen.urchin.util.JellyTextUtils;
import com.seltefen.urchin.util.ToastUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostDetailScreen;
import me.talroria.app.mainflow.screen.ProfileScreen;
import me.talroria.app.mainflow.screen.UserListScreen;

import rx.functions.Action1;

@Singleton
public class NotificationItemViewBinder {

    private final TacoImageLoader tacoImageLoader;
    private final JellyTextUtils jellyTextUtils;
    private final ToastUtil toastUtil;
    private final DataManager dataManager;
    private final MainFlowScreen.Presenter mainFlowScreenPresenter;
    private final Resources resources;
    /**
     * Holds the follow listener created most recently by any bind call. Each row's icon keeps its
     * own listener instance, so this field only reflects the last one made.
     */
    private View.OnClickListener followClickListener;

    @Inject
    public NotificationItemViewBinder(TacoImageLoader tacoImageLoader, JellyTextUtils jellyTextUtils, ToastUtil toastUtil, DataManager dataManager, MainFlowScreen.Presenter mainFlowScreenPresenter, Resources resources) {
        this.tacoImageLoader = tacoImageLoader;
        this.jellyTextUtils = jellyTextUtils;
        this.toastUtil = toastUtil;
        this.dataManager = dataManager;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.resources = resources;
    }

    /**
     * Each call replaces the row's click listener, so a recycled row acts only on the notification
     * it was last bound to.
     */
    public void bind(final NotificationItemView notificationItemView, final CombinedNotification notification) {
        SpannableStringBuilder notificationText = new SpannableStringBuilder();
        // Text parts are joined with nothing between them and upper-cased one at a time, so parts
        // "Someone" and " replied" give "SOMEONE REPLIED"; no spans are added.
        for (TextPart textPart : notification.textParts) {
            notificationText.append(textPart.text.toUpperCase());
        }
        notificationItemView.setNotificationText(notificationText);
        // The timestamp is in seconds; jellyTextUtils turns it into text, which is then
        // upper-cased like the body.
        notificationItemView.setTimeStamp(jellyTextUtils.timeTextFromTimestampSec(notification.updatedAtSec).toUpperCase());
        setNotificationIcon(notificationItemView, notification);
        setNotificationRightImageOrAction(notificationItemView, notification);
        notificationItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Heart notifications open the list of users who gave the hearts, titled Loves. A
                // heart on a bio post wraps the bio post's raw id in a new BioPostId, while a
                // heart on a post passes post.id as it is.
                if (notification.type == NotificationType.NEW_HEART_ON_BIO_POST) {
                    mainFlowScreenPresenter.getMainFlow().goTo(new UserListScreen(new BioPostId(notification.bioPost.id.getValue()), "Loves"));
                } else if (notification.type == NotificationType.NEW_HEART_ON_POST) {
                    mainFlowScreenPresenter.getMainFlow().goTo(new UserListScreen(notification.post.id, "Loves"));
                } else {
                    // Every other type opens a profile: the related user's when there is one,
                    // otherwise the post author's. With neither, the tap does nothing. This branch
                    // goes through getFlow, while the post-author branch goes through getMainFlow.
                    if(notification.relatedUser != null) {
                        mainFlowScreenPresenter.getFlow().goTo(new ProfileScreen(notification.relatedUser.id));
                    } else if (notification.post != null && notification.post.user != null) {
                        mainFlowScreenPresenter.getMainFlow().goTo(new ProfileScreen(notification.post.user.id));
                    }
                }
            }
        });
    }

    /**
     * Only the listed types touch the right views; for any other type the right image and the
     * action keep whatever content and listener they already had.
     */
    private void setNotificationRightImageOrAction(NotificationItemView notificationItemView, final CombinedNotification notification) {
        switch (notification.type) {
            case NEW_BIO_POST_UPDATE:
                // For a bio post update, a tap opens the related user's profile at that bio post,
                // so relatedUser and bioPost must both be non-null when the tap happens.
                notificationItemView.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainFlowScreenPresenter.getMainFlow().goTo(new ProfileScreen(notification.relatedUser.id, notification.bioPost.id));
                    }
                });
                tacoImageLoader.loadBioPostNotificationImage(notification, notificationItemView.getRightImage());
                break;
            case NEW_COMMENT_ON_POST:
            case NEW_POST_REPLY:
            case NEW_HEART_ON_COMMENT:
            case NEW_HEART_ON_POST:
                notificationItemView.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainFlowScreenPresenter.getMainFlow().goTo(new PostDetailScreen(notification.post, false));
                    }
                });
                // The row height is passed as the image size, the same value NotificationItemView
                // uses for each side of the right slot, so the loaded image fits that square.
                tacoImageLoader.loadNotificationImage(notification, notificationItemView.getRightImage(), resources.getDimensionPixelSize(R.dimen.activity_item_row_height));
                break;
            // Here the profile opened belongs to the bio post's own user, not to relatedUser as in
            // NEW_BIO_POST_UPDATE.
            case NEW_HEART_ON_BIO_POST:
                notificationItemView.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainFlowScreenPresenter.getMainFlow().goTo(new ProfileScreen(notification.bioPost.user.id, notification.bioPost.id));
                    }
                });
                tacoImageLoader.loadBioPostNotificationImage(notification, notificationItemView.getRightImage());
                break;
            case USER_FOLLOWED_YOU:
            case FRIEND_JOINED:
                // Declared final so the click callback and the failure callback below can both
                // update this same icon.
                final ImageView actionIcon = notificationItemView.getRightAction();
                // For these two types relatedUser and its userMetadata must be non-null; the flag
                // decides which icon is shown and whether the icon responds to taps.
                boolean viewerFollows = notification.relatedUser.userMetadata.viewerFollows;
                if (viewerFollows) {
                    actionIcon.setImageResource(R.drawable.activity_following_button);
                    // Clearing the listener matters on a recycled row, which may still hold a
                    // follow listener from an earlier notification.
                    actionIcon.setOnClickListener(null);
                } else {
                    actionIcon.setImageResource(R.drawable.activity_follow_button);
                    followClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // keep this row's own listener; the shared field may belong to another row by now
                            final View.OnClickListener ownListener = this;
                            // The model and the icon switch to following before the request
                            // returns, and removing the listener stops a second tap from sending
                            // another request while one is pending.
                            notification.relatedUser.userMetadata.viewerFollows = true;
                            actionIcon.setImageResource(R.drawable.activity_following_button);
                            actionIcon.setOnClickListener(null);
                            // The success callback is empty because the following state was
                            // already set before the request.
                            dataManager.followFriend(notification.relatedUser.id, new Action1<UserMetadata>() {
                                @Override
                                public void call(UserMetadata userMetadata) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure, the model and icon return to the follow state and
                                    // this row's own listener is put back so the user can tap again.
                                    notification.relatedUser.userMetadata.viewerFollows = false;
                                    actionIcon.setImageResource(R.drawable.activity_follow_button);
                                    actionIcon.setOnClickListener(ownListener);
                                    toastUtil.showShortToastInternal("Follow request failed. :(");
                                }
                            });
                        }
                    };
                    // The icon gets the same instance that was just stored in followClickListener.
                    actionIcon.setOnClickListener(followClickListener);
                }
                break;
        }
    }

    /**
     * Picks the left icon by type, and all three heart types share the heart icon. A type not
     * listed here leaves the icon as it was.
     */
    private void setNotificationIcon(NotificationItemView notificationItemView, CombinedNotification notification) {
        switch (notification.type) {
            case NEW_COMMENT_ON_POST:
            case NEW_POST_REPLY:
                notificationItemView.setIcon(R.drawable.activity_comment_ic);
                break;
            case NEW_BIO_POST_UPDATE:
            case FRIEND_JOINED:
                notificationItemView.setIcon(R.drawable.activity_joined_ic);
                break;
            case NEW_HEART_ON_BIO_POST:
            case NEW_HEART_ON_COMMENT:
            case NEW_HEART_ON_POST:
                notificationItemView.setIcon(R.drawable.activity_heart_ic);
                break;
            case USER_FOLLOWED_YOU:
                notificationItemView.setIcon(R.drawable.activity_followed_ic);
                break;
        }
    }
}
