/*
 * Shows one DisplayImage's bitmap in ImageDebugView. The screen object carries the image, and
 * Jackson maps that field under the "displayImage" property. The non-static Module provides that
 * field to the graph. The singleton Presenter receives the image through its constructor and sets
 * its bitmap on the view in onLoad.
 */
package me.talroria.app.composeflow.screen;

import android.os.Bundle;

import co.renmenex.taco.model.DisplayImage;

import com.fasterxml.jackson.annotation.JsonProperty;

import dagger.Provides;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.ImageDebugView;

import mortar.Blueprint;
import mortar.ViewPresenter;

@Layout(R.layout.image_debug_layout)
public class ImageDebugScreen implements Blueprint {

    @JsonProperty("displayImage")
    DisplayImage displayImage;

    public ImageDebugScreen(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    public String getMortarScopeName() {
        return ImageDebugScreen.class.getSimpleName();
    }

    /**
     * Each call creates a new Module tied to this screen instance, so the image it provides is
     * this screen's.
     */
    public Object getDaggerModule() {
        return new ImageDebugScreen.Module();
    }

    @dagger.Module(
        addsTo = ComposeFlowScreen.Module.class,
        injects = {
            ImageDebugView.class
        }
    )
    public class Module {
        @Provides
        public DisplayImage providesDisplayImage() {
            // The non-static inner class reads the enclosing screen's field, so it returns
            // whatever value that field holds when the binding is requested.
            return displayImage;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<ImageDebugView> {

        private DisplayImage displayImage;

        @Inject
        public Presenter(DisplayImage displayImage) {
            this.displayImage = displayImage;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Requires a non-null displayImage; the bitmap is set each time a view loads.
            getView().setImageBitmap(displayImage.bitmap);
        }
    }
}
