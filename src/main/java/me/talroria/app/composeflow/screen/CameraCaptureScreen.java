/*
 * Camera capture step of the compose flow. The inner module provides named front and rear Camera
 * objects by scanning device cameras for the matching facing and opening that index. When loaded,
 * the presenter fills a RecyclerView adapter with gallery images and wires the action bar's cancel
 * action. Both a taken picture and a picked gallery image end the same way. The bitmap is copied
 * into the shared "capturedImage" DisplayImage, and the compose flow is reset to RefinePostScreen.
 */
package me.talroria.app.composeflow.screen;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.LocalImageId;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.seltefen.urchin.util.ImageProcessingHelper;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.helpers.ImagePickerImageItemView;
import me.talroria.app.composeflow.view.CameraCaptureView;
import me.talroria.app.composeflow.view.helpers.CameraView;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.camera_capture_layout)
public class CameraCaptureScreen implements Blueprint
{
    @JsonIgnore
    private static final String TAG = CameraCaptureScreen.class.getSimpleName();

    @Override
    public String getMortarScopeName()
    {
        // Returns the class's simple name, so every instance of this screen uses the same scope
        // name.
        return CameraCaptureScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule()
    {
        // A new module instance is returned on each call; its provider methods keep no state of
        // their own.
        return new Module();
    }

    /**
     * Extends the ComposeFlowScreen module's graph. The two view classes listed are the injection
     * entry points this module declares.
     */
    @dagger.Module(
            addsTo = ComposeFlowScreen.Module.class,
            injects = {
                    CameraCaptureView.class,
                    CameraView.class
            })
    public class Module
    {
        @Provides @Named("front") public Camera providesFrontFacingCamera(@Named("front") int id)
        {
            // Opens the camera at the index found by the front ID search. No opened Camera is kept
            // here, so each injection opens it again.
            return Camera.open(id);
        }

        @Provides @Named("rear") public Camera providesRearFacingCamera(@Named("rear") int id)
        {
            return Camera.open(id);
        }

        @Provides @Named("front") public int getFrontFacingCameraId()
        {
            // -1 stays the result when no camera reports front facing or when the query throws.
            int cameraId = -1;

            try
            {
                int numberOfCameras = Camera.getNumberOfCameras();

                // The loop stops at the first match, so with front cameras at indices 1 and 2 the
                // result is 1.
                for (int i = 0; i < numberOfCameras; ++i)
                {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);

                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    {
                        cameraId = i;
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                Crashlytics.logException(t);
                Jog.e(TAG, "Unable to get front facing camera ID", t);
            }

            return cameraId;
        }

        // Same scan as the front ID method, matched against back facing instead.
        @Provides @Named("rear") public int providesRearFacingCameraId()
        {
            int cameraId = -1;

            try
            {
                int numberOfCameras = Camera.getNumberOfCameras();

                for (int i = 0; i < numberOfCameras; ++i)
                {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);

                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    {
                        cameraId = i;
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                Crashlytics.logException(t);
                Jog.e(TAG, "Unable to get rear facing camera ID", t);
            }

            return cameraId;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<CameraCaptureView>
    {
        private final ComposeState composeState;
        private final ImageResultState imageResultState;
        private final ComposeFlowScreen.Presenter composeFlowPresenter;
        private final TacoImageLoader imageLoader;
        private final DataManager dataManager;
        private final ImageProcessingHelper imageProcessingHelper;
        private final ActionBarHelper actionBarHelper;
        /**
         * This presenter writes into the bitmap field rather than replacing the object, so every
         * holder of the same named instance sees the new picture.
         */
        private final DisplayImage capturedImage;
        private final MetricsLogger metricsLogger;

        /**
         * Created once per presenter. Because the presenter is a singleton, the adapter and its
         * list outlive any single view.
         */
        private final GalleryListAdapter adapter;

        @Inject
        public Presenter(
                ComposeState composeState,
                ImageResultState imageResultState,
                DataManager dataManager,
                ComposeFlowScreen.Presenter composeFlowPresenter,
                TacoImageLoader tacoImageLoader,
                ImageProcessingHelper imageProcessingHelper,
                ActionBarHelper actionBarHelper,
                @Named("capturedImage") DisplayImage capturedImage,
                MetricsLogger metricsLogger)
        {
            this.composeState = composeState;
            this.imageResultState = imageResultState;
            this.composeFlowPresenter = composeFlowPresenter;
            this.imageLoader = tacoImageLoader;
            this.dataManager = dataManager;
            this.imageProcessingHelper = imageProcessingHelper;
            this.actionBarHelper = actionBarHelper;
            this.capturedImage = capturedImage;
            this.metricsLogger = metricsLogger;

            adapter = new GalleryListAdapter();
        }

        @Override
        protected void onLoad(Bundle savedInstanceState)
        {
            super.onLoad(savedInstanceState);

            // Runs asynchronously. On success the callback replaces the adapter's whole list; on
            // failure it only logs, and the list keeps its previous contents.
            dataManager.getGalleryImages(
                    new Action1<List<LocalImageId>>() {
                        @Override
                        public void call(List<LocalImageId> uris)
                        {
                            adapter.setGalleryImages(uris);
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable)
                        {
                            Jog.e(TAG, "Error getting gallery images", throwable);
                        }
                    });

            // Cancel goes back one step in the compose flow, then records the close tap.
            actionBarHelper.setupComposeFlowWithNoTitleAndCancelAction(new Action0() {
                @Override
                public void call()
                {
                    composeFlowPresenter.getComposeFlow().goBack();
                    metricsLogger.logProperty(R.string.analytics_event_compose_camera_close_button_tapped);
                }
            });
        }

        public void onPictureTaken(DisplayImage image)
        {
            // Only the bitmap is copied into the shared image, and this happens before navigation
            // starts.
            capturedImage.bitmap = image.bitmap;
            composeFlowPresenter.getComposeFlow().resetTo(new RefinePostScreen());

            metricsLogger.logProperty(R.string.analytics_event_compose_camera_shutter_button_tapped);
        }

        /**
         * Only logs; the view and flow are left unchanged.
         */
        public void handlePictureTakingError(Throwable t)
        {
            Jog.e(TAG, "Error taking picture", t);
        }

        /**
         * Only logs, and without the cause, since none is passed in.
         */
        public void handleSurfaceViewError()
        {
            Jog.e(TAG, "Error with something in surface view setup");
        }

        public RecyclerView.Adapter getAdapter()
        {
            return adapter;
        }

        /**
         * The selection metric is logged before loading, so it is recorded even if the load fails.
         * The loaded full-size image then follows the same handoff as onPictureTaken.
         */
        public void galleryPhotoPicked(int position)
        {
            metricsLogger.logProperty(R.string.analytics_event_compose_camera_roll_image_selected);

            // position must be inside the current list; ArrayList.get throws
            // IndexOutOfBoundsException otherwise.
            LocalImageId localImageId = adapter.getItem(position);
            dataManager.loadLocalFullSize(
                    localImageId,
                    new Action1<DisplayImage>() {
                        @Override
                        public void call(DisplayImage displayImage)
                        {
                            capturedImage.bitmap = displayImage.bitmap;

                            composeFlowPresenter.getComposeFlow().resetTo(new RefinePostScreen());
                        }
                    },
                    new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            Jog.e(TAG, "Error loading full size image", throwable);
                        }
                    });
        }

        public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.SimpleViewHolder>
        {
            /**
             * The adapter owns this list; setGalleryImages copies into it instead of keeping the
             * caller's list.
             */
            private List<LocalImageId> items;

            public GalleryListAdapter()
            {
                this.items = new ArrayList<>();
            }

            @Override
            public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                return new SimpleViewHolder(new ImagePickerImageItemView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder simpleViewHolder, final int position)
            {
                ImageView imageView = simpleViewHolder.imagePickerImageItemView.getImageView();

                final LocalImageId photoUri = getItem(position);
                // Thumbnail loading is handed to the image loader, with the recycled ImageView as
                // its target.
                imageLoader.loadLocalThumbnail(photoUri, imageView);

                // The listener is replaced on every bind, so a recycled view reports the position
                // it was last bound to.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        galleryPhotoPicked(position);
                    }
                });
            }

            public void setGalleryImages(List<LocalImageId> newItems)
            {
                // Clears, copies and then refreshes everything, so an empty input leaves the
                // gallery empty.
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            }

            public LocalImageId getItem(int position)
            {
                return items.get(position);
            }

            @Override
            public int getItemCount()
            {
                return items.size();
            }

            public class SimpleViewHolder extends RecyclerView.ViewHolder
            {
                /**
                 * Kept so onBindViewHolder can reach the item view's ImageView without a cast.
                 */
                public ImagePickerImageItemView imagePickerImageItemView;

                public SimpleViewHolder(ImagePickerImageItemView imagePickerImageItemView)
                {
                    super(imagePickerImageItemView);
                    this.imagePickerImageItemView = imagePickerImageItemView;
                }
            }
        }
    }
}
