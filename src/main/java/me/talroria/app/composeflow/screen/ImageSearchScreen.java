/*
 * Defines the image-search step of the compose flow: a screen bound to image_search_layout, a
 * Dagger module that extends the compose-flow module and injects ImageSearchView, and a singleton
 * presenter. On load the presenter hands its grid adapter to the view and sets a cancel action
 * that steps back in the compose flow. doSearch clears the adapter, starts a fetch, and appends
 * the reply only if no newer search has started since. onImageItemClicked copies the results and
 * the chosen position into the shared ImageResultState, sets the ComposeState selection fields to
 * -1, and goes back.
 */
package me.talroria.app.composeflow.screen;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.ImageNoMagicReply;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.ImageSearchResult;

import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.ImageSearchView;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.image_search_layout)
public class ImageSearchScreen extends DefaultScopeNameBlueprintScreen {

  @Override
  public Object getDaggerModule() {
    // A new module on each call; its addsTo links this screen's graph to the compose-flow module,
    // which is where dependencies such as ComposeFlowScreen.Presenter come from.
    return new Module();
  }

  @dagger.Module(
      addsTo = ComposeFlowScreen.Module.class,
      injects = ImageSearchView.class
  )
  public class Module {
  }

  @Singleton
  public static class Presenter extends ViewPresenter<ImageSearchView> {

    private final ActionBarOwner actionBarOwner;
    private final TacoImageLoader tacoImageLoader;
    private final DataManager dataManager;
    private final Point displaySize;
    private final ImageResultState imageResultState;
    private final ToastUtil toastUtil;
    private final ComposeFlowScreen.Presenter composeFlowPresenter;
    private final ActionBarHelper actionBarHelper;
    private final ComposeState composeState;

    private ImageSearchResultListAdapter imageSearchResultListAdapter;
    /**
     * Incremented on every non-empty search; each success callback keeps the value from its own
     * search and compares it with this field to drop replies that are out of date.
     */
    private int searchGeneration;


    @Inject
    public Presenter(ActionBarOwner actionBarOwner, TacoImageLoader tacoImageLoader, DataManager dataManager, @TacoDisplaySize Point displaySize,
                     ImageResultState imageResultState, ToastUtil toastUtil, ComposeFlowScreen.Presenter composeFlowPresenter,
                     ActionBarHelper actionBarHelper, ComposeState composeState) {

      this.actionBarOwner = actionBarOwner;
      this.tacoImageLoader = tacoImageLoader;
      this.dataManager = dataManager;
      this.displaySize = displaySize;
      this.imageResultState = imageResultState;
      this.toastUtil = toastUtil;
      this.composeFlowPresenter = composeFlowPresenter;
      this.actionBarHelper = actionBarHelper;
      this.composeState = composeState;


      // Must stay after the displaySize assignment, because the adapter's field initializer reads
      // displaySize.x; for example a 1080-pixel-wide display gives 540-pixel square cells. Built
      // once, so every view this presenter loads gets the same adapter and its current results.
      imageSearchResultListAdapter = new ImageSearchResultListAdapter();


    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // The view is tied to the presenter-owned adapter before the action bar is set up.
      getView().initialize(imageSearchResultListAdapter);

      actionBarHelper.setupComposeFlowWithTitleAndCancelAction(R.string.screen_title_image_search, new Action0() {
        @Override
        public void call() {
          // Cancel goes back through getComposeFlow, while onImageItemClicked goes back through
          // getFlow.
          composeFlowPresenter.getComposeFlow().goBack();
        }
      });

    }

    public void doSearch(final String queryText) {
      // A null or empty query only shows a toast and leaves the current results on screen.
      if (Strings.isNullOrEmpty(queryText)) {
        toastUtil.showShortToastInternal("Please type a word into the search box.");
      } else {
        imageSearchResultListAdapter.clearResults();
        // Example: two quick searches move the counter to 1 and then 2; if the reply for the first
        // search arrives later, its saved 1 does not equal 2 and it is ignored. Because of the
        // clear just before, the grid stays empty until the reply for the newest search arrives.
        final int generation = ++searchGeneration;
        dataManager.fetchNoMagicImages(queryText, new Action1<ImageNoMagicReply>() {
          @Override
          public void call(ImageNoMagicReply imageNoMagicReply) {
            // The check sits inside the callback because the reply can arrive after the user has
            // already started another search.
            if (generation != searchGeneration) {
              return;
            }
            imageSearchResultListAdapter.addResults(imageNoMagicReply.images);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            toastUtil.showShortToastInternal("Image search failed");
          }
        });
      }
    }

    public void onImageItemClicked(int position) {
      // Clear followed by addAll copies the adapter's contents into the shared list, so a later
      // clearResults on the adapter leaves this list as it is.
      imageResultState.magicImageResults.clear();
      imageResultState.magicImageResults.addAll(imageSearchResultListAdapter.getItems());
      // The position refers to the list just copied, which matches the grid the click came from.
      imageResultState.magicImageIndex = position;

      composeState.selectedImageType = -1;
      composeState.selectedImageIndex = -1;

      // Leaves only after the shared state has been written, so the screen shown next already sees
      // the new values.
      composeFlowPresenter.getFlow().goBack();
    }

    /**
     * Grid adapter backed by an in-memory list; as an inner class it reads displaySize and
     * tacoImageLoader from the enclosing presenter.
     */
    public class ImageSearchResultListAdapter extends BaseAdapter {
      private List<ImageSearchResult> imageSearchResultList = new ArrayList<>();

      // we size the images to one half of the screen width
      private int itemWidthHeight = displaySize.x / 2;

      public void clearResults() {
        imageSearchResultList.clear();
        // notifyDataSetChanged makes the grid query getCount and getView again, so the cleared
        // state shows at once.
        notifyDataSetChanged();
      }

      public void addResults(List<ImageSearchResult> newResults) {
        imageSearchResultList.addAll(newResults);
        notifyDataSetChanged();
      }

      @Override
      public int getCount() {
        return imageSearchResultList.size();
      }

      @Override
      public Object getItem(int position) {
        return imageSearchResultList.get(position);
      }

      @Override
      public long getItemId(int position) {
        // The id is simply the position, so ids are reused whenever the list is cleared and filled
        // again.
        return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a newly created ImageView gets the square
        // layout params, which it then keeps on reuse.
        ImageView imageView = ImageView.class.cast(convertView);
        if (imageView == null) {
          imageView = new ImageView(parent.getContext());
          AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidthHeight, itemWidthHeight);
          imageView.setLayoutParams(layoutParams);
        }
        ImageSearchResult item = (ImageSearchResult) getItem(position);

        // The loader is given the item, the target view and the cell's side length for each bind,
        // including on recycled views.
        tacoImageLoader.loadMagicThumbnailForGallery(item, imageView, itemWidthHeight);
        return imageView;
      }

      public List<ImageSearchResult> getItems() {
        // Returns the live backing list, not a copy; onImageItemClicked copies its contents out.
        return imageSearchResultList;
      }
    }

  }
}
