/*
 * Drives the image step of the compose flow: it fetches magic and art search results, restores or
 * picks the selected image, fills the gallery through ImageResultGalleryController and loads the
 * chosen picture into the full-size EffectibleImageView. onLoad must run before init, because it
 * stores the view that image loads write to; dropView releases it. Results and per-list positions
 * live in the shared ImageResultState, and the chosen list and position go back into ComposeState
 * as an ordinal and an index, so a later init can restore them. Gallery taps return through
 * goToMagicImageFromGallery, which loads the tapped result or forwards a search-item tap to the
 * listener.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageMagicReply;
import co.renmenex.taco.model.ImageNoMagicReply;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.ImageSearchResult;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.EffectibleImageView;
import com.seltefen.urchin.util.Jog;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.ComposeFlowStateHelper;
import me.talroria.app.topflow.TacoDisplaySize;

import rx.functions.Action1;

public class ImageResultController {
  private static final String TAG = ImageResultController.class.getName();

  /**
   * The ordinals of these constants are stored in ComposeState.selectedImageType, with -1 meaning
   * no selection, so reordering them changes the meaning of saved values.
   */
  public enum State { ART, MAGIC, CAMERA }
  private final ComposeState composeState;
  private final ImageResultState imageResultState;
  private final DisplayImage capturedImage;
  private final TacoImageLoader tacoImageLoader;
  private final DataManager dataManager;
  private final ImageResultGalleryController imageResultGalleryController;
  private final ComposeFlowStateHelper composeFlowStateHelper;
  private final Point displaySize;
  private final Activity activity;

  /**
   * Set by onLoad and cleared by dropView. maybeShowFirstImage checks it for null, so a reply that
   * arrives after dropView does not load a first image.
   */
  private EffectibleImageView effectibleView;
  private OnImageSearchClickedListener onImageSearchClickedListener;

  @Inject
  public ImageResultController(
          ComposeState composeState,
          ImageResultState imageResultState,
          @Named("capturedImage") DisplayImage capturedImage,
          TacoImageLoader tacoImageLoader,
          DataManager dataManager,
          ImageResultGalleryController imageResultGalleryController,
          ComposeFlowStateHelper composeFlowStateHelper,
          @TacoDisplaySize Point displaySize,
          Activity activity
  ) {
    this.composeState = composeState;
    this.imageResultState = imageResultState;
    this.capturedImage = capturedImage;
    this.tacoImageLoader = tacoImageLoader;
    this.dataManager = dataManager;
    this.imageResultGalleryController = imageResultGalleryController;
    this.composeFlowStateHelper = composeFlowStateHelper;
    this.displaySize = displaySize;
    this.activity = activity;
  }

  public void setOnImageSearchClickedListener(OnImageSearchClickedListener onImageSearchClickedListener) {
    this.onImageSearchClickedListener = onImageSearchClickedListener;
  }

  /**
   * In profile edit mode the gallery is neither attached to the list nor given a click listener,
   * and init only shows the profile image.
   */
  public void onLoad(RecyclerView listView, EffectibleImageView imageView) {
    effectibleView = imageView;
    if (!composeFlowStateHelper.isInProfileEditMode()) {
      imageResultGalleryController.onLoad(listView);
      imageResultGalleryController.setOnItemClickedListener(new ImageResultGalleryController.OnItemClickedListener() {
        @Override
        public void onItemClicked(Object clickedItem, State state, int selectedIndex) {
          goToMagicImageFromGallery(clickedItem, state, selectedIndex);
        }
      });
    }
    init();
  }

  public void dropView() {
    effectibleView = null;
    imageResultGalleryController.dropView();
  }

  public RecyclerView.Adapter getAdapter() {
    return imageResultGalleryController.getAdapter();
  }

  /**
   * Profile edit mode shows the captured bitmap if there is one and otherwise loads the profile
   * bio image at the display width. It returns before any search or gallery work.
   */
  public void init() {
    if (composeFlowStateHelper.isInProfileEditMode()) {
      if (capturedImage != null && capturedImage.bitmap != null) {
        effectibleView.setBitmap(capturedImage.bitmap);
      } else {
        tacoImageLoader.loadMagicImage(composeFlowStateHelper.getProfileBioPostImageUri(), effectibleView, displaySize.x);
      }
      return;
    }

    // Start from a gallery holding only the search item. The reply callbacks below rely on this,
    // since maybeUpdateGalleryForState refills only a gallery of at most one item.
    imageResultGalleryController.clearAndAddSearchIcon();

    // Magic results are fetched only when none are cached and there is text to search with, its
    // lines joined by spaces. Otherwise art is fetched alone, and only if no art is cached, so
    // nothing is requested once both lists are filled. magicImageResults must be non-null here,
    // because isEmpty is called on it directly.
    if (imageResultState.magicImageResults.isEmpty() && !composeState.linesOfText.isEmpty()) {
      dataManager.fetchMagicAndArtImages(TextUtils.join(" ", composeState.linesOfText), new Action1<ImageMagicReply>() {
        @Override
        public void call(ImageMagicReply newImageSearchResults) {
          // New magic results replace the old ones; with none, the gallery falls back to art,
          // taken from this reply when the separate art request has not answered yet.
          imageResultState.magicImageResults = newImageSearchResults.magicImages;
          if (imageResultState.artImageResults == null || imageResultState.artImageResults.isEmpty()) {
            imageResultState.artImageResults = newImageSearchResults.artImages;
          }
          // Example: an empty magic list gives ART, so the gallery and the first image come from
          // the art results.
          State showState = imageResultState.magicImageResults.isEmpty() ?
              State.ART : State.MAGIC;
          maybeUpdateGalleryForState(showState);
          maybeShowFirstImage(showState);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Crashlytics.logException(throwable);
          Jog.e(TAG, "Error loading magic images");
        }
      });
    } else if (imageResultState.artImageResults == null || imageResultState.artImageResults.isEmpty()){
      dataManager.fetchArtImages (new Action1<ImageNoMagicReply>() {
        @Override
        public void call(ImageNoMagicReply newImageSearchResults) {
          imageResultState.artImageResults = newImageSearchResults.images;
          State showState = imageResultState.magicImageResults.isEmpty() ?
              State.ART : State.MAGIC;
          maybeUpdateGalleryForState(showState);
          maybeShowFirstImage(showState);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Crashlytics.logException(throwable);
          Jog.e(TAG, "Error loading magic images");
        }
      });
    }

    // Select the intended image.
    State intendedState = null;
    // A camera bitmap outranks any saved selection. It is recorded as CAMERA with index -1, so no
    // gallery position counts as chosen.
    if (capturedImage != null && capturedImage.bitmap != null) {
      intendedState = State.CAMERA;
      composeState.selectedImageIndex = -1;
      composeState.selectedImageType = State.CAMERA.ordinal();
    } else if (composeState.selectedImageType != -1) {
      // selectedImageType holds an ordinal saved by an earlier load, so the saved index is copied
      // back into the matching list's position before that image is shown again.
      intendedState = State.values()[composeState.selectedImageType];
      if (intendedState == State.MAGIC) {
        imageResultState.magicImageIndex = composeState.selectedImageIndex;
      } else if (intendedState == State.ART) {
        imageResultState.artImageIndex = composeState.selectedImageIndex;
      }
    }

    // Figure out what state to show the gallery in.
    State galleryState =
        !imageResultState.magicImageResults.isEmpty()? State.MAGIC
        : (imageResultState.artImageResults != null && !imageResultState.artImageResults.isEmpty())
            ? State.ART : null;
    if (intendedState == null) {
      intendedState = galleryState;
    }

    // Show gallery.
    if (galleryState != null) {
      updateGalleryForState(galleryState);
    }

    // Show current view.
    if (capturedImage != null && capturedImage.bitmap != null) {
      effectibleView.setBitmap(capturedImage.bitmap);
      imageResultGalleryController.clearCurrentSelectedItem();
    } else if (intendedState != null) {
      // Example: with nothing saved and only art cached, intendedState is ART, and its position is
      // raised to 0 if it is negative before the image loads.
      maybeShowCurrentImage(intendedState);
    }
  }

  private void loadLargeImage(Uri imageUri) {
    Bitmap bitmap = null;
    try {
      InputStream input = activity.getContentResolver().openInputStream(imageUri);
      bitmap = BitmapFactory.decodeStream(input, null, null);
      input.close();
      effectibleView.setBitmap(bitmap);
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Advances the art position with wraparound and shows that image. If the gallery is in MAGIC
   * state, its highlight is cleared rather than moved.
   */
  public void showNextArtImage() {
    loadImageForCurrentStateAndNextIndex(State.ART);
  }

  private void maybeUpdateGalleryForState(State showState) {
    // A count of at most one means the gallery holds only the search item or nothing. Results are
    // therefore added without replacing a list the user may be browsing.
    if (imageResultGalleryController.getAdapter().getItemCount() <= 1) {
      updateGalleryForState(showState);
    }
  }

  private void updateGalleryForState(State showState) {
    // The state is recorded first, so setImageSearchResult can later tell whether a loaded image
    // belongs to the list on display.
    imageResultGalleryController.updateState(showState);
    switch (showState) {
      case ART:
        imageResultGalleryController.clearAndAddImageSearchResults(imageResultState.artImageResults);
        break;
      case MAGIC:
        imageResultGalleryController.clearAndAddImageSearchResults(imageResultState.magicImageResults);
        break;
      default:
        imageResultGalleryController.clearAndAddSearchIcon();
    }
  }

  private void advanceIndexForState(State state) {
    switch (state) {
      case ART:
        imageResultState.artImageIndex = getNextIndex(state);
        break;
      case MAGIC:
        imageResultState.magicImageIndex = getNextIndex(state);
        break;
    }
  }

  /**
   * Wraps around: with index 4 and 5 results the next is (4 + 1) % 5 = 0, and a starting index of
   * -1 gives 0. An empty or null list yields -1.
   */
  private int getNextIndex(State state) {
    int index = -1;
    switch (state) {
      case ART:
        if (imageResultState.artImageResults != null && !imageResultState.artImageResults.isEmpty()) {
          index = (imageResultState.artImageIndex + 1) % imageResultState.artImageResults.size();
        }
        break;
      case MAGIC:
        if (imageResultState.magicImageResults != null && !imageResultState.magicImageResults.isEmpty()) {
          index = (imageResultState.magicImageIndex + 1) % imageResultState.magicImageResults.size();
        }
    }
    return index;
  }

  private void maybeShowCurrentImage(State intendedState) {
    if (intendedState == State.MAGIC || intendedState == State.ART) {
      loadImageForCurrentStateAndIndex(intendedState);
      return;
    }
    throw new IllegalStateException("maybeShowCurrentImage should only be called for magic.");
  }

  private void maybeShowFirstImage(State showState) {
    // Only fills an empty view, so a reply that arrives after an image is already shown does not
    // replace it. The first result of the chosen list becomes current.
    if (effectibleView == null || effectibleView.hasImage()) return;
    switch (showState) {
      case ART:
        if (!imageResultState.artImageResults.isEmpty()) {
          imageResultState.artImageIndex = 0;
        } else {
          return;
        }
        break;
      case MAGIC:
        if (!imageResultState.magicImageResults.isEmpty()) {
          imageResultState.magicImageIndex = 0;
        } else {
          return;
        }
        break;
      default:
        throw new IllegalStateException("maybeShowFirstImage should only be called for art & magic");
    }
    loadImageForCurrentStateAndIndex(showState);
  }

  private void loadImageForCurrentStateAndNextIndex(State state) {
    advanceIndexForState(state);
    loadImageForCurrentStateAndIndex(state);
  }

  private void loadImageForCurrentStateAndIndex(State state) {
    ImageSearchResult imageToLoad = null;
    // The type is saved before the switch. A negative position is raised to 0 when the list has
    // items, which covers a list that has never been shown.
    composeState.selectedImageType = state.ordinal();
    switch (state) {
      case ART:
        if (imageResultState.artImageIndex < 0 && imageResultState.artImageResults != null && !imageResultState.artImageResults.isEmpty()) {
          imageResultState.artImageIndex = 0;
        }
        composeState.selectedImageIndex = imageResultState.artImageIndex;
        imageToLoad = imageResultState.artImageResults.get(imageResultState.artImageIndex);
        break;
      case MAGIC:
        if (imageResultState.magicImageIndex < 0 && imageResultState.magicImageResults != null && !imageResultState.magicImageResults.isEmpty()) {
          imageResultState.magicImageIndex = 0;
        }
        composeState.selectedImageIndex = imageResultState.artImageIndex;
        imageToLoad = imageResultState.magicImageResults.get(imageResultState.magicImageIndex);
        break;
    }
    loadImageIntoFullView(imageToLoad, state);
  }

  private void loadImageIntoFullView(ImageSearchResult imageToLoad, State state) {
    if (capturedImage != null && capturedImage.bitmap != null) {
      // Clearing the camera bitmap makes a gallery choice stick, because the next init no longer
      // forces CAMERA.
      capturedImage.bitmap = null;
    }
    if (state == State.ART || state == State.MAGIC) {
      // The position is looked up in the result list rather than taken from the caller. It
      // therefore counts from the first result, not from the gallery's search item, and an image
      // absent from the list gives -1.
      int index = state == ImageResultController.State.ART
          ? imageResultState.artImageResults.indexOf(imageToLoad)
          : imageResultState.magicImageResults.indexOf(imageToLoad);
      composeState.selectedImageIndex = index;
      composeState.selectedImageType = state.ordinal();
    }
    
    tacoImageLoader.loadMagicImage(
        imageToLoad.fullUrl.uri,
        effectibleView,
        displaySize.x);
    // Moves the gallery highlight to this image when the gallery shows the same state, and clears
    // it otherwise.
    imageResultGalleryController.setImageSearchResult(imageToLoad, state);
  }

  private void goToMagicImageFromGallery(Object clickedItem, State selectedState, int selectedIndex) {
    // Anything that is not a search result is the gallery's search item. A tap on it is passed to
    // onImageSearchClickedListener if one is set, and selectedIndex is not used here.
    if (clickedItem instanceof ImageSearchResult) {
      ImageSearchResult imageSearchResult = (ImageSearchResult) clickedItem;
      loadImageIntoFullView(imageSearchResult, selectedState);
    } else {
      if (onImageSearchClickedListener != null) {
        onImageSearchClickedListener.onImageSearchClicked();
      }
    }
  }

  public interface OnImageSearchClickedListener {
    void onImageSearchClicked();
  }
}
