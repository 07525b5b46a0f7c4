/*
 * Compose-flow screen where the post's image and theme are adjusted before moving on. The
 * Presenter is a Dagger singleton in its graph. When its RefinePostView loads, it wires the view
 * to ImageResultController and ComposeState and installs an action-bar button whose action depends
 * on the compose mode. That action shows a blocking spinner and renders the composited image on
 * the io scheduler. It then stores the image URI in ComposeState on the main thread and either
 * hands the state to PostCreateController for a bio post or moves to PostAnnotationScreen. The
 * remaining public handlers navigate to the camera or log analytics events.
 */
package me.talroria.app.composeflow.screen;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.Theme;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.screen.CameraFlowScreen;
import me.talroria.app.composeflow.screen.helpers.ImageResultController;
import me.talroria.app.composeflow.screen.helpers.PostCreateController;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;

import mortar.ViewPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@Layout(R.layout.refine_post_layout)
public class RefinePostScreen extends DefaultScopeNameBlueprintScreen {
  @JsonIgnore private static final String TAG = RefinePostScreen.class.getSimpleName();

  /**
   * A new module is returned on each call, and it extends ComposeFlowScreen's graph so the
   * presenter can reach compose-flow bindings.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      addsTo = ComposeFlowScreen.Module.class,
      injects = {
          RefinePostView.class,
          PostTextOverlayFeedLargeView.class
      }
  )
  public class Module {}

  @Singleton
  public static class Presenter extends ViewPresenter<RefinePostView> {
    private final ActionBarHelper actionBarHelper;
    private final ComposeState composeState;
    private final ComposeFlowScreen.Presenter composeFlowPresenter;
    private final ImageResultController imageResultController;
    private final ComposeFlowStateHelper composeFlowStateHelper;
    private final PostCreateController postCreateController;
    private final ToastUtil toastUtil;
    private final MetricsLogger metricsLogger;
    private final SchedulerUtil schedulerUtil;
    private final DisplayImage cameraDisplayImage;

    /**
     * cameraDisplayImage is the DisplayImage bound under capturedImage, and onLoad changes its
     * bitmap field in place rather than replacing the reference.
     */
    @Inject public Presenter(final ActionBarHelper actionBarHelper,
                             final ComposeState composeState,
                             final ComposeFlowScreen.Presenter composeFlowPresenter,
                             final ImageResultController imageResultController,
                             final ComposeFlowStateHelper composeFlowStateHelper,
                             final PostCreateController postCreateController,
                             final ToastUtil toastUtil,
                             final MetricsLogger metricsLogger,
                             final SchedulerUtil schedulerUtil,
                             @Named("capturedImage") final DisplayImage cameraDisplayImage) {
      this.actionBarHelper = actionBarHelper;
      this.composeState = composeState;
      this.composeFlowPresenter = composeFlowPresenter;
      this.imageResultController = imageResultController;
      this.composeFlowStateHelper = composeFlowStateHelper;
      this.postCreateController = postCreateController;
      this.toastUtil = toastUtil;
      this.metricsLogger = metricsLogger;
      this.schedulerUtil = schedulerUtil;
      this.cameraDisplayImage = cameraDisplayImage;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // A profile image left in the compose state replaces the captured image once.
      if (composeState.profileDisplayImage != null && composeState.profileDisplayImage.bitmap != null) {
        cameraDisplayImage.bitmap = composeState.profileDisplayImage.bitmap;
        // Without this reset, each reload would put the profile bitmap back over any newer
        // captured bitmap.
        composeState.profileDisplayImage = null;
      }

      // The controller gets the view's list and effect target before the theme listener and
      // initialize run, and it is released again in dropView.
      imageResultController.onLoad(getView().getListView(),
          getView().getEffectibleView());
      // Theme changes from the view are stored in ComposeState through updateTheme.
      getView().setOnThemeChangedListener(new RefinePostView.OnThemeChangedListener() {
        @Override
        public void onThemeChanged(Theme theme) {
          composeState.updateTheme(theme);
        }
      });
      getView().initialize(composeState, composeFlowStateHelper.isInProfileEditMode());

      setupActionBar();
      imageResultController.setOnImageSearchClickedListener(new ImageResultController.OnImageSearchClickedListener() {
        @Override
        public void onImageSearchClicked() {
          composeFlowPresenter.getFlow().goTo(new ImageSearchScreen());
          metricsLogger.logProperty(R.string.analytics_event_compose_image_search_tapped);
        }
      });
    }

    /**
     * The controller is released before super.dropView detaches the view from this presenter.
     */
    @Override
    public void dropView(RefinePostView view) {
      imageResultController.dropView();
      super.dropView(view);
    }

    /**
     * Profile and bio modes get a Done action that runs updateOrPublishBioPost, and every other
     * mode gets a Next action that runs composePost. Both take their title from
     * composeFlowStateHelper.
     */
    private void setupActionBar() {
      if (composeFlowStateHelper.isInProfileOrBioPostMode()) {
        actionBarHelper.setupComposeFlowWithTitleAndDoneAction(
            composeFlowStateHelper.getTitleForRefineScreen(),
            new Action0() {
            @Override public void call() {
              updateOrPublishBioPost();
            }
          }, true);
      } else {
        actionBarHelper.setupComposeFlowWithTitleAndNextAction(
            composeFlowStateHelper.getTitleForRefineScreen(),
                new Action0() {
                  @Override
                  public void call() {
                    composePost();
                  }
                }, true);
      }
    }

    /**
     * The non-cancelable dialog blocks further taps while the image renders. It is dismissed on
     * both the failure and the success branch, before composeBioPost is called.
     */
    public void updateOrPublishBioPost() {
      final ProgressDialog barProgressDialog = new ProgressDialog(getView().getContext());
      barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      barProgressDialog.setMessage("Processing...");
      barProgressDialog.setCancelable(false);
      barProgressDialog.show();

      // The outer action reads the composited image on the io scheduler. The inner one switches to
      // the main thread because the toast, the dialog and navigation touch the UI.
      schedulerUtil.runAction(new Action0() {
        @Override public void call() {
          final Uri uri = getView().getCompositedImageWithoutText();

          schedulerUtil.runAction(new Action0() {
            @Override public void call() {
              // A null URI means no image could be composited: the user sees a toast, a non-fatal
              // exception goes to Crashlytics, and ComposeState is left unchanged.
              if (uri == null) {
                toastUtil.showShortToastInternal("The image failed to process. Did you select an image?");
                Crashlytics.logException(new IllegalStateException("getCompositedImageWithoutText returned a null image."));
                barProgressDialog.dismiss();
              } else {
                // The URI is stored as a string in ComposeState before the bio post is composed
                // from that state.
                composeState.updateImage(uri.toString());
                barProgressDialog.dismiss();
                postCreateController.composeBioPost(composeState);
              }
            }
          }, AndroidSchedulers.mainThread());
        }
      }, Schedulers.io());
    }

    /**
     * This is the same pipeline as updateOrPublishBioPost, but success navigates to
     * PostAnnotationScreen instead of composing a bio post.
     */
    public void composePost() {
      // The dialog needs the view's context, so nothing happens when no view is attached.
      if (getView() == null) {
        return;
      }
      final ProgressDialog barProgressDialog = new ProgressDialog(getView().getContext());
      barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      barProgressDialog.setMessage("Processing...");
      barProgressDialog.setCancelable(false);
      barProgressDialog.show();

      schedulerUtil.runAction(new Action0() {
        @Override public void call() {
          final Uri uri = getView().getCompositedImageWithoutText();

          schedulerUtil.runAction(new Action0() {
            @Override public void call() {
              if (uri == null) {
                toastUtil.showShortToastInternal("The image failed to process. Did you select an image?");
                Crashlytics.logException(new IllegalStateException("getCompositedImageWithoutText returned a null image."));
                barProgressDialog.dismiss();
              } else {
                composeState.updateImage(uri.toString());
                barProgressDialog.dismiss();
                composeFlowPresenter.getFlow().goTo(new PostAnnotationScreen());
              }
            }
          }, AndroidSchedulers.mainThread());
        }
      }, Schedulers.io());
    }

    /**
     * A first profile edit starts a whole CameraFlowScreen seeded with ComposeState, and otherwise
     * only CameraCaptureScreen is pushed. Both go through getComposeFlow rather than getFlow, and
     * the tap is logged either way.
     */
    public void goToCameraScreen() {
      if (composeFlowStateHelper.isFirstProfileEdit()) {
        composeFlowPresenter.getComposeFlow().goTo(new CameraFlowScreen(composeState));
      } else {
        composeFlowPresenter.getComposeFlow().goTo(new CameraCaptureScreen());
      }
      metricsLogger.logProperty(R.string.analytics_event_compose_camera_button_tapped);
    }

    /**
     * Asks the controller for the next art image, then logs the art button tap.
     */
    public void handleShowNextArtImage() {
      imageResultController.showNextArtImage();
      metricsLogger.logProperty(R.string.analytics_event_compose_art_button_tapped);
    }

    /**
     * Text and effects taps only record an analytics event in this presenter.
     */
    public void handleTextButtonTapped() {
      metricsLogger.logProperty(R.string.analytics_event_compose_text_color_button_tapped);
    }

    public void handleEffectsButtonTapped() {
      metricsLogger.logProperty(R.string.analytics_event_compose_image_effect_button_tapped);
    }
  }
}
