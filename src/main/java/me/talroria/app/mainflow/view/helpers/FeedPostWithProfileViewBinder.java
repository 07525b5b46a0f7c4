/*
 * Turns a square feed cell into a full post card. It sizes the cell from the display width and
 * sets up the swipe-revealed actions: Delete for the viewer's own posts, Report or Un-report for
 * anyone else's, and Share on every card. It hands the post body to
 * PostItemFeedWithMetaViewBinder. It then fills a profile overlay with the author, link preview
 * and place, and wires their taps to profile navigation or an external app. Sharing refetches the
 * post and loads its rendered image before firing a share chooser. Reporting flips the flag
 * locally first and reverts it if the server call fails.
 */
package me.talroria.app.mainflow.view.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.DeletePostReply;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.User;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.CachedFileContentProvider;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.ProfileScreen;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.TacoDisplaySize;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A single instance serves every row, so no per-row state lives in fields. Each listener captures
 * the post and view it was bound with, and binding a recycled view again replaces those listeners.
 */
@Singleton
public class FeedPostWithProfileViewBinder {
    private final Activity                      activity;
    /**
     * The x component sets both the width and the height of each cell, and also the requested
     * width of map images.
     */
    private final Point                         displaySize;
    private final PostItemFeedWithMetaViewBinder postItemFeedWithMetaViewBinder;

    private final TacoImageLoader               tacoImageLoader;
    private final MainFlowScreen.Presenter mainFlowScreenPresenter;
    private final ToastUtil                     toastUtil;
    private final Resources                     resources;
    /**
     * Its id is compared with the post author's id to decide between the delete and report
     * actions.
     */
    private final User                          meUser;
    private final DataManager                   dataManager;
    private final SchedulerUtil                 schedulerUtil;
    private final MetricsLogger metricsLogger;
    private final PackageManagerHelper packageManagerHelper;

    @Inject public FeedPostWithProfileViewBinder(Activity activity,
                                          @TacoDisplaySize Point displaySize,
                                          PostItemFeedWithMetaViewBinder postItemFeedWithMetaViewBinder,
                                          TacoImageLoader tacoImageLoader,
                                          MainFlowScreen.Presenter mainFlowScreenPresenter,
                                          ToastUtil toastUtil,
                                          Resources resources,
                                          @MeUser User meUser,
                                          DataManager dataManager,
                                          SchedulerUtil schedulerUtil,
                                          MetricsLogger metricsLogger,
                                          PackageManagerHelper packageManagerHelper) {
        this.activity = activity;
        this.displaySize = displaySize;
        this.postItemFeedWithMetaViewBinder = postItemFeedWithMetaViewBinder;
        this.tacoImageLoader = tacoImageLoader;
        this.mainFlowScreenPresenter = mainFlowScreenPresenter;
        this.toastUtil = toastUtil;
        this.resources = resources;
        this.meUser = meUser;
        this.dataManager = dataManager;
        this.schedulerUtil = schedulerUtil;
        this.metricsLogger = metricsLogger;
        this.packageManagerHelper = packageManagerHelper;
    }

    /**
     * Uses the layout with the comment control to the right of the heart, and installs the
     * single-tap profile animation.
     */
    public void bind(final FeedPostWithProfileView feedPostWithProfileView, final Post post, User user) {
        bindInternal(feedPostWithProfileView, post, user, false);
    }

    /**
     * Uses the heart-only layout and installs no single-tap listener.
     */
    public void bindWithHeartOnly(final FeedPostWithProfileView feedPostWithProfileView, final Post post) {
        bindInternal(feedPostWithProfileView, post, null, true);
    }

    private void bindInternal(final FeedPostWithProfileView feedPostWithProfileView, final Post post, User user, boolean withHeartOnly) {
        // Both sides use displaySize.x, so a display width of 1080 gives a 1080x1080 cell.
        // AbsListView params are used because the view is placed in a list.
        feedPostWithProfileView.setLayoutParams(new AbsListView.LayoutParams(displaySize.x, displaySize.x));

        RightSideRevealView rightSideRevealView = feedPostWithProfileView.getRightSideRevealView();

        // A post with a null user falls through to the report branch, even if the viewer wrote it.
        if (post.user != null && post.user.id.equals(meUser.id)) {
            // It's yours. Show button for deleting it
            rightSideRevealView.initSecondaryTextAndColor("Delete", Color.parseColor("#FF434C"));
            // The listener is set on every bind so a recycled view acts on the post it currently
            // shows.
            rightSideRevealView.setOnSecondaryActionButtonClickedListener(new RightSideRevealView.OnSecondaryActionButtonClickedListener() {
                @Override
                public void onSecondaryActionButtonClicked() {
                    handleDeletePost(post, feedPostWithProfileView);
                }
            });

            // The share button is the primary action
            setupShareButton(post, rightSideRevealView);

        } else {
            // Not yours. Show button for reporting
            final int color = Color.parseColor("#FFB500");
            // When metadata is missing the label falls back to "Report". Tapping it then shows
            // only a failure toast, because handleReportPost bails out.
            if (post.metadata != null && post.metadata.viewerFlagged) {
                rightSideRevealView.initSecondaryTextAndColor("Un-report", color);
            } else {
                rightSideRevealView.initSecondaryTextAndColor("Report", color);
            }

            // The color is passed along so that a label rewritten later keeps the same color.
            rightSideRevealView.setOnSecondaryActionButtonClickedListener(new RightSideRevealView.OnSecondaryActionButtonClickedListener() {
                @Override
                public void onSecondaryActionButtonClicked() {
                    handleReportPost(post, feedPostWithProfileView, color);
                }
            });

            // The share button is the primary action
            setupShareButton(post, rightSideRevealView);
        }

        // The heart-only path binds the body and skips the tap listener. The other path binds the
        // body and also attaches the profile slide-in animation.
        if (withHeartOnly) {
            postItemFeedWithMetaViewBinder.bindViewWithHeartOnly(post, feedPostWithProfileView.getPostItemFeedWithMetaLargeView());

        } else {
            postItemFeedWithMetaViewBinder.bindViewWithCommentToRightOfHeart(post, feedPostWithProfileView.getPostItemFeedWithMetaLargeView());

            feedPostWithProfileView.postItemFeedWithMetaLargeView.setOnPostSingleTappedListener(new PostItemFeedBaseView.OnPostSingleTappedListener() {
                @Override public void onPostSingleTapped() {
                    final ProfileFeedImageView profileFeedImageView = feedPostWithProfileView.getProfileFeedImageView();
                    Animation animation = profileFeedImageView.getAnimation();

                    // Taps that arrive while an earlier bounce is still running are ignored, so
                    // the offsets don't stack.
                    if (animation != null && !animation.hasEnded()) {
                        return;
                    }

                    profileFeedImageView.setVisibility(View.VISIBLE);

                    // The resting translation is remembered so it can be restored when the
                    // animation ends.
                    final float finalTranslation = profileFeedImageView.getTranslationX();

                    // The view is shifted 100px right while the animation moves its drawing from 0
                    // to -100. With a resting translation of 0, it appears at 100 and bounces back
                    // to 0, so it looks like it slides in from the right.
                    profileFeedImageView.setTranslationX(finalTranslation + 100);

                    // Any finished animation still attached to the view is dropped before the new
                    // one starts.
                    profileFeedImageView.clearAnimation();

                    float xFrom = 0;
                    float xTo = -100;
                    float yFrom = 0;
                    float yTo = 0;

                    TranslateAnimation translateAnimation = new TranslateAnimation(xFrom, xTo, yFrom, yTo);

                    translateAnimation.setDuration(1000);
                    translateAnimation.setInterpolator(new BounceInterpolator());
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {
                        }

                        // Restoring the translation and hiding the view means the overlay shows
                        // only for the one-second bounce after each tap.
                        @Override public void onAnimationEnd(Animation animation) {
                            profileFeedImageView.setTranslationX(finalTranslation);
                            profileFeedImageView.setVisibility(View.GONE);
                        }

                        @Override public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    profileFeedImageView.startAnimation(translateAnimation);
                }
            });
        }

        ProfileFeedImageView profileFeedImageView = feedPostWithProfileView.getProfileFeedImageView();

        // The full profile shows only for a non-anonymous post whose user and profile image are
        // both present. Every other case uses showAnonymish and leaves the previous image action
        // in place.
        if (!post.anonymous && post.user != null && post.user.profileImage != null) {
            profileFeedImageView.setProfileName(post.user.username);
            tacoImageLoader.loadRoundedProfileImage(profileFeedImageView.getProfileImageView(), post.user.profileImage);

            profileFeedImageView.setProfileImageAction(new Action0() {
                @Override
                public void call() {
                    // The check is repeated when the tap happens, because the Post fields are
                    // mutable and read at that time.
                    if (post.user != null && !post.anonymous) {
                        metricsLogger.logProperty(R.string.analytics_event_post_postcard_profile_clicked);
                        mainFlowScreenPresenter.getMainFlow().goTo(new ProfileScreen(post.user.id));
                    }
                }
            });

            profileFeedImageView.showFullProfile();
        } else {
            profileFeedImageView.showAnonymish();
        }

        // With neither a link nor a place, both sections are hidden and the profile is centered.
        // Otherwise the profile is top-aligned, and each section is shown on its own, so both can
        // appear together.
        if (post.link == null && post.place == null) {
            profileFeedImageView.hideMetaSection();
            profileFeedImageView.hideLocationSection();
            profileFeedImageView.centerAlignProfileContainer();
        } else {
            profileFeedImageView.topAlignProfileContainer();

            // Setup Link meta data
            if (post.link != null) {
                profileFeedImageView.showMetaSection();
                profileFeedImageView.setMetaTitle(post.link.title);
                // When the site name is null or empty, the raw URL is shown as the description
                // instead.
                if (Strings.isNullOrEmpty(post.link.siteName)) {
                    profileFeedImageView.setMetaDescription(post.link.url);
                } else {
                    profileFeedImageView.setMetaDescription(post.link.siteName);
                }

                // A thumbnail load is requested only when the link carries a thumbnail URL.
                if (post.link.thumbnailURL != null) {
                    tacoImageLoader.loadMetaThumbnail(profileFeedImageView.getMetaImageView(), post.link.thumbnailURL);
                }
            } else {
                profileFeedImageView.hideMetaSection();
            }

            // Setup Location data
            if (post.place != null) {
                profileFeedImageView.showLocationSection();
                profileFeedImageView.setLocationTitle(post.place.name);
                // The map image is requested at the cell width, the same width used to size the
                // cell.
                tacoImageLoader.loadMapImage(profileFeedImageView.getLocationImageView(), post.place, displaySize.x);
            } else {
                profileFeedImageView.hideLocationSection();
            }
        }

        // A link takes precedence over a place. If the post has neither, tapping the bottom
        // container does nothing.
        profileFeedImageView.setOnBottonContainerClickedListener(new ProfileFeedImageView.OnBottonContainerClickedListener() {
            @Override
            public void onBottomContainerClicked() {
                if (post.link != null) {
                    Uri uri = Uri.parse(post.link.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Any exception from startActivity, such as no app handling the URI, becomes a
                    // short toast rather than a crash.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        toastUtil.showShortToastInternal("No activity found to handle the intent.");
                    }
                } else if (post.place != null) {
                    // Builds a geo URI with a label. For a latitude of 40.1, a longitude of -73.2
                    // and the name "Park", the string is "geo:0,0?q=40.1,-73.2(Park)". The name is
                    // concatenated without encoding.
                    Uri uri = Uri.parse("geo:0,0?q=" + post.place.latitude + "," + post.place.longitude + "(" + post.place.name + ")");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        toastUtil.showShortToastInternal("No activity found to handle the intent.");
                    }
                }
            }
        });
    }

    /**
     * Both ownership branches call this, so the primary reveal action is always Share.
     */
    private void setupShareButton(final Post post, RightSideRevealView rightSideRevealView) {
        rightSideRevealView.initPrimaryTextAndColor("Share", Color.parseColor("#4A90E2"));
        rightSideRevealView.setOnActionButtonClickedListener(new RightSideRevealView.OnActionButtonClickedListener() {
            @Override public void onActionButtonClicked() {
                handleSharePost(post);
            }
        });
    }

    private void handleSharePost(final Post post) {
        // The spinner is not cancelable, which blocks the screen until a success or failure path
        // dismisses it. Each exit path in this method dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Generating share...");
        progressDialog.show();
        metricsLogger.logProperty(R.string.analytics_event_post_share_started);

        // The image loader calls this with the URI of a local image file. Only that URI's last
        // path segment is used.
        final Action1<Uri> success = new Action1<Uri>() {
            @Override public void call(Uri uri) {
                progressDialog.dismiss();

                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my SUPER post!");
                // The server-provided share URL is preferred. When metadata is missing or the URL
                // is empty, a fixed text is sent instead.
                if (post.metadata != null && !Strings.isNullOrEmpty(post.metadata.shareURL)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, post.metadata.shareURL);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Check my post out at http://www.shareapp.example");
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                                     Uri.parse("content://" + CachedFileContentProvider.getAuthority(packageManagerHelper.getPackageName()) + File.separator + uri.getLastPathSegment()));
                shareIntent.setType("image/jpeg");
                activity.startActivity(Intent.createChooser(shareIntent, "Send To"));
                metricsLogger.logProperty(R.string.analytics_event_post_share_intent_fired);
            }
        };

        // The image loader calls this if it cannot produce the share image.
        final Action0 failure = new Action0() {
            @Override public void call() {
                progressDialog.dismiss();
                toastUtil.showShortToastInternal("Sharing Failed. :(");
            }
        };

        // Fetch the post again to get its rendered image, then load that image for sharing
        dataManager.fetchPost(post.id.toString(),
                              new Action1<Post>() {
                                  // This parameter shadows the outer post. It is the freshly
                                  // fetched copy, and its renderedImageURL is what gets loaded.
                                  @Override public void call(final Post post) {
                                      // The image load is scheduled on the Android main thread,
                                      // where the dialog and the chooser are later touched.
                                      schedulerUtil.runAction(
                                          new Action0() {
                                              @Override public void call() {
                                                  tacoImageLoader.loadShareImage(post.renderedImageURL.uri, success, failure);
                                              }
                                          }, AndroidSchedulers.mainThread());
                                  }
                              },
                              new Action1<Throwable>() {
                                  // A failed fetch dismisses the spinner and shows the same
                                  // failure toast, also on the main thread.
                                  @Override public void call(Throwable throwable) {
                                      schedulerUtil.runAction(
                                          new Action0() {
                                              @Override public void call() {
                                                  progressDialog.dismiss();
                                                  toastUtil.showShortToastInternal("Sharing Failed. :(");
                                              }
                                          }, AndroidSchedulers.mainThread());
                                  }
                              });
    }

    private void handleDeletePost(final Post post, FeedPostWithProfileView feedPostWithProfileView) {
        // The dialog uses the cell's own context. Confirming sends the delete request, and either
        // outcome only shows a toast; this code does not remove or rebind the row.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(feedPostWithProfileView.getContext());
        // set dialog message
        alertDialogBuilder
            .setCancelable(true)
            .setTitle("DELETE")
            .setMessage("Do you want to delete this SUPER?")
            .setPositiveButton(R.string.feed_right_reveal_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dataManager.deletePost(post.id, new Action1<DeletePostReply>() {
                                           @Override public void call(DeletePostReply aBoolean) {
                                               toastUtil.showShortToastInternal("Post deleted");
                                           }
                                       },
                                       new Action1<Throwable>() {
                                           @Override public void call(Throwable throwable) {
                                               toastUtil.showShortToastInternal("Deleting the post failed. :(");
                                           }
                                       });
                }
            })
            .setNegativeButton(R.string.feed_right_reveal_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Cancelling closes the dialog without sending any request.
                    dialog.cancel();
                }
            });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Reporting reads and writes post.metadata. When it is null, a non-fatal exception is logged
     * to Crashlytics and the user sees a failure toast, with no dialog shown.
     */
    private void handleReportPost(final Post post, final FeedPostWithProfileView feedPostWithProfileView, final int color) {
        if (post.metadata == null) {
            Crashlytics.logException(new IllegalStateException("post.metadata is null"));
            toastUtil.showShortToastInternal("Report failed. :(");
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(feedPostWithProfileView.getContext());
        // set dialog message
        alertDialogBuilder
            .setCancelable(true)
            .setTitle(post.metadata.viewerFlagged ? "UN-REPORT" : "REPORT")
            .setMessage(post.metadata.viewerFlagged ? "Do you want to un-report this SUPER as inappropriate?" : "Do you want to report this SUPER as inappropriate?")
            .setPositiveButton(R.string.feed_right_reveal_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The flag is toggled locally before the request is sent. requestedFlag
                    // records the value that this request asks the server to store.
                    post.metadata.viewerFlagged = !post.metadata.viewerFlagged;
                    final boolean requestedFlag = post.metadata.viewerFlagged;
                    dataManager.flagPost(post.id, post.metadata.viewerFlagged, new Action1<Boolean>() {
                        @Override public void call(Boolean aBoolean) {
                            // nothing to do once the server receives the report
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            // on error the local flag and label go back to their previous state
                            schedulerUtil.runAction(
                                new Action0() {
                                    @Override public void call() {
                                        // The revert happens only if the flag still holds this
                                        // request's value. For example, after a false to true
                                        // request fails while the flag is still true, it returns
                                        // to false and the label to "Report". If the user has
                                        // toggled again in the meantime, the newer state is left
                                        // alone.
                                        if (post.metadata.viewerFlagged == requestedFlag) {
                                            post.metadata.viewerFlagged = !requestedFlag;
                                            feedPostWithProfileView.getRightSideRevealView().initSecondaryTextAndColor(
                                                post.metadata.viewerFlagged ? "Un-report" : "Report", color);
                                        }
                                        // The failure toast is shown whether or not a revert took
                                        // place.
                                        toastUtil.showShortToastInternal("Report failed. :(");
                                    }
                                }, AndroidSchedulers.mainThread());
                        }
                    });

                    // reset the right side reveal view to its collapsed state and update the report text
                    feedPostWithProfileView.setTag(null);
                    // A value of 0.0f is passed to the reveal view's update method, which
                    // according to the existing comment returns it to its collapsed state.
                    feedPostWithProfileView.getRightSideRevealView().onValueUpdate(0.0f);
                    // The label is rewritten right away from the toggled flag, without waiting for
                    // the server reply.
                    if (post.metadata.viewerFlagged) {
                        feedPostWithProfileView.getRightSideRevealView().initSecondaryTextAndColor("Un-report", color);
                    } else {
                        feedPostWithProfileView.getRightSideRevealView().initSecondaryTextAndColor("Report", color);
                    }
                }
            })
            .setNegativeButton(R.string.feed_right_reveal_no, new DialogInterface.OnClickListener() {
                // Cancelling leaves the flag and the label unchanged.
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
