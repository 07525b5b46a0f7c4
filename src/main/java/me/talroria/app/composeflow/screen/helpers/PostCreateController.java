/*
 * Publishes a composed post or bio post through DataManager and shows a blocking progress dialog
 * while the request runs, then logs analytics and moves the main flow to the next screen.
 * composePost and composeBioPost each put a new dialog in the shared postProgressDialog field.
 * They hand success and error callbacks to the private create methods, which flatten ComposeState
 * into DataManager arguments. Every success path of composePost ends in handlePostingSuccess,
 * which dismisses the dialog and navigates. When Instagram sharing is on, it first refetches the
 * post, loads its share image on the main thread and opens a share chooser. Error paths dismiss
 * the dialog themselves and show a toast.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserId;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.appwide.CachedFileContentProvider;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostDetailScreen;
import me.talroria.app.mainflow.screen.PostListScreen;
import me.talroria.app.mainflow.screen.ProfileScreen;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PostCreateController {

  private static final String TAG = PostCreateController.class.getSimpleName();

  private final ComposeFlowState composeFlowState;
  private final ToastUtil toastUtil;
  private final Activity activity;
  private final MainFlowScreen.Presenter mainFlowPresenter;
  private final DataManager dataManager;
  private final MetricsLogger metricsLogger;
  private final TacoImageLoader tacoImageLoader;
  private final SchedulerUtil schedulerUtil;
  private final PackageManagerHelper packageManagerHelper;
  /**
   * Replaced on every compose call. The callbacks dismiss whatever dialog this field holds when
   * they run, not a captured copy.
   */
  private ProgressDialog postProgressDialog;

  @Inject
  public PostCreateController(
      ComposeFlowState composeFlowState,
      ToastUtil toastUtil,
      Activity activity,
      MainFlowScreen.Presenter mainFlowPresenter,
      DataManager dataManager,
      MetricsLogger metricsLogger,
      TacoImageLoader tacoImageLoader,
      SchedulerUtil schedulerUtil,
      PackageManagerHelper packageManagerHelper) {
    this.composeFlowState = composeFlowState;
    this.toastUtil = toastUtil;
    this.activity = activity;
    this.mainFlowPresenter = mainFlowPresenter;
    this.dataManager = dataManager;
    this.metricsLogger = metricsLogger;
    this.tacoImageLoader = tacoImageLoader;
    this.schedulerUtil = schedulerUtil;
    this.packageManagerHelper = packageManagerHelper;
  }

  public void composePost(final ComposeState composeState) {
    postProgressDialog = new ProgressDialog(activity);
    postProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // The dialog can't be cancelled, so every success and error path below must dismiss it, or it
    // stays on screen.
    postProgressDialog.setCancelable(false);
    postProgressDialog.setMessage("Posting...");
    postProgressDialog.show();
    createPost(
        composeState,
        new Action1<Post>() {
          @Override
          public void call(final Post post) {
            // With Instagram sharing off, success goes straight to handlePostingSuccess. Otherwise
            // navigation waits until the share image has loaded or failed.
            if (composeState.instagramShareEnabled) {
              final Action1<Uri> success =
                  new Action1<Uri>() {
                    @Override
                    public void call(Uri generatedFile) {
                      // Dismissal and navigation happen before the chooser starts, so the share
                      // chooser opens over the next screen.
                      handlePostingSuccess(composeFlowState.post, composeState);
                      Intent shareIntent = new Intent();
                      shareIntent.setAction(Intent.ACTION_SEND);
                      // Example: a shareURL U gives the text "U #superme". A null metadata object
                      // or an empty shareURL leaves just "#superme".
                      if (post.metadata != null && !Strings.isNullOrEmpty(post.metadata.shareURL)) {
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT, post.metadata.shareURL + " #superme");
                      } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "#superme");
                      }
                      shareIntent.setPackage("com.instagram.android");
                      shareIntent.putExtra(
                          Intent.EXTRA_STREAM,
                          Uri.parse(
                              "content://"
                                  + CachedFileContentProvider.getAuthority(
                                      packageManagerHelper.getPackageName())
                                  + File.separator
                                  + generatedFile.getLastPathSegment()));
                      shareIntent.setType("image/jpeg");
                      activity.startActivity(
                          Intent.createChooser(shareIntent, "Share With Instagram"));
                    }
                  };
              // A failed image load still counts as a successful post. The user moves on to the
              // next screen and is only told that the Instagram share failed.
              final Action0 failure =
                  new Action0() {
                    @Override
                    public void call() {
                      handlePostingSuccess(composeFlowState.post, composeState);
                      toastUtil.showShortToastInternal("Instagram posting failed. :(");
                    }
                  };
              // Fetch the post again to get its rendered image URL for sharing.
              dataManager.fetchPost(
                  post.id.toString(),
                  new Action1<Post>() {
                    @Override
                    public void call(final Post post) {
                      // Switches to the Android main thread before loading, since both the success
                      // and failure actions touch the dialog, navigation and views.
                      schedulerUtil.runAction(
                          new Action0() {
                            @Override
                            public void call() {
                              // The refetched post shadows the outer one and supplies
                              // renderedImageURL. The shareURL text still comes from the post
                              // returned by createPost.
                              tacoImageLoader.loadShareImage(
                                  post.renderedImageURL.uri, success, failure);
                            }
                          },
                          AndroidSchedulers.mainThread());
                    }
                  },
                  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                      // A fetch error also moves to the main thread and ends the same way as the
                      // image-load failure action.
                      schedulerUtil.runAction(
                          new Action0() {
                            @Override
                            public void call() {
                              handlePostingSuccess(composeFlowState.post, composeState);
                              toastUtil.showShortToastInternal("Instagram posting failed. :(");
                            }
                          },
                          AndroidSchedulers.mainThread());
                    }
                  });
            } else {
              handlePostingSuccess(composeFlowState.post, composeState);
            }
          }
        },
        new Action1<Throwable>() {
          @Override
          public void call(Throwable t) {
            // No navigation happens on a create error. The dialog is dismissed and the current
            // screen stays in place so the user can retry.
            Crashlytics.logException(t);
            metricsLogger.logProperty(R.string.analytics_event_post_error);
            postProgressDialog.dismiss();
            toastUtil.showShortToastInternal("Posting failed. Please try again.");
          }
        });
  }

  /**
   * Logs one crosspost event for each network that has credentials or is enabled, then branches on
   * the post argument. Callers pass composeFlowState.post. When it is non-null, the comment event
   * is logged and the flow resets to that post's detail screen. When it is null, the post-created
   * event is logged and a PostListScreen is pushed.
   */
  private void handlePostingSuccess(Post post, ComposeState composeState) {
    if (composeState.facebookShareCreds != null) {
      metricsLogger.logProperty(R.string.analytics_event_crosspost_posted_to_facebook);
    }
    if (composeState.twitterShareCreds != null) {
      metricsLogger.logProperty(R.string.analytics_event_crosspost_posted_to_twitter);
    }
    if (composeState.tumblrAuthCredsForPost != null) {
      metricsLogger.logProperty(R.string.analytics_event_crosspost_posted_to_tumblr);
    }
    if (composeState.instagramShareEnabled ) {
      metricsLogger.logProperty(R.string.analytics_event_crosspost_posted_to_instagram);
    }

    if (post != null) {
      metricsLogger.logProperty(R.string.analytics_event_comments_posted_comment);
      postProgressDialog.dismiss();
      mainFlowPresenter.getMainFlow().resetTo(new PostDetailScreen(composeFlowState.post));
    } else {
      metricsLogger.logProperty(R.string.analytics_event_post_created);
      postProgressDialog.dismiss();
      mainFlowPresenter.getMainFlow().forwardSingle(new PostListScreen());
    }
  }

  public void composeBioPost(final ComposeState composeState) {
    postProgressDialog = new ProgressDialog(activity);
    postProgressDialog.setTitle("Progressing...");
    // A non-null bioPost in the flow state selects the "Updating..." text. createBioPost passes
    // the same object on to DataManager.
    if (composeFlowState.bioPost != null) {
      postProgressDialog.setMessage("Updating...");
    } else {
      postProgressDialog.setMessage("Creating...");
    }
    postProgressDialog.show();
    createBioPost(
        composeState,
        new Action1<Map<String, Object>>() {
          @Override
          public void call(Map<String, Object> values) {
            postProgressDialog.dismiss();
            // An edit started from the post list returns to a PostListScreen. Otherwise the flow
            // resets to the profile of the value stored under "userid" in the result map, which
            // must be a UserId or the cast throws.
            if (composeFlowState.isBioPostEditFromPostList) {
              mainFlowPresenter.getMainFlow().resetTo(new PostListScreen());
            } else {
              mainFlowPresenter.getMainFlow().resetTo(new ProfileScreen((UserId) values.get("userid")));
            }
            metricsLogger.logProperty(R.string.analytics_event_bio_post_created);
          }
        },
        new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Crashlytics.logException(throwable);
            // Unlike composePost, this error path adds the exception message to the toast and logs
            // no analytics event.
            postProgressDialog.dismiss();
            toastUtil.showShortToastInternal(
                "Posting failed. Please try again. " + throwable.getMessage());
          }
        });
  }

  /**
   * Joins the text lines with single spaces, so ["best", "pizza"] becomes "best pizza", and parses
   * imageUri into a Uri. composeFlowState.post is sent along as the first argument.
   */
  private void createPost(
      final ComposeState composeState, Action1<Post> onNext, Action1<Throwable> onError) {
    dataManager.createPost(
        composeFlowState.post,
        TextUtils.join(" ", composeState.linesOfText),
        composeState.superlative,
        composeState.signingText,
        Uri.parse(composeState.imageUri),
        composeState.location,
        composeState.link,
        composeState.anonymous,
        composeState.theme,
        composeState.twitterShareCreds,
        composeState.facebookShareCreds,
        composeState.tumblrAuthCredsForPost,
        composeState.instagramShareEnabled,
        onNext,
        onError);
  }

  /**
   * Flattens the state the same way as createPost but with fewer fields: no signing text,
   * anonymity flag or crosspost settings. composeFlowState.bioPost is passed first.
   */
  private void createBioPost(
      final ComposeState composeState,
      Action1<Map<String, Object>> onNext,
      Action1<Throwable> onError) {
    dataManager.createBioPost(
        composeFlowState.bioPost,
        TextUtils.join(" ", composeState.linesOfText),
        composeState.superlative,
        Uri.parse(composeState.imageUri),
        composeState.location,
        composeState.link,
        composeState.theme,
        onNext,
        onError);
  }
}
