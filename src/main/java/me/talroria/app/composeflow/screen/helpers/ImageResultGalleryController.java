/*
 * Holds the image gallery's RecyclerView adapter and the selection highlight inside it. The
 * adapter's list begins with a search placeholder followed by the current results.
 * ImageResultController fills it through the clearAndAdd methods and moves the highlight with
 * setImageSearchResult. A tap stores the tapped item as selected and, if an OnItemClickedListener
 * is set, reports the item, the gallery's state and its adapter position to it. The adapter holds
 * no items until one of the clearAndAdd methods runs.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.ImageSearchResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;

public class ImageResultGalleryController {
  private final TacoImageLoader tacoImageLoader;
  private OnItemClickedListener onItemClickedListener;
  private MagicImageRecyclerListAdapter magicImageRecyclerListAdapter;
  /**
   * The last state passed to updateState, which is null before the first call.
   * setImageSearchResult compares against it, and it is forwarded with each tap.
   */
  private ImageResultController.State state;

  @Inject
  public ImageResultGalleryController(
          TacoImageLoader tacoImageLoader) {
    this.tacoImageLoader = tacoImageLoader;
    this.magicImageRecyclerListAdapter = new MagicImageRecyclerListAdapter();
  }

  public void onLoad(RecyclerView listView) {
    listView.setAdapter(magicImageRecyclerListAdapter);
  }

  public void dropView() {
  }

  public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
    this.onItemClickedListener = onItemClickedListener;
  }

  public RecyclerView.Adapter getAdapter() {
    return magicImageRecyclerListAdapter;
  }

  public void clearAndAddSearchIcon() {
    magicImageRecyclerListAdapter.clearAndAddSearchIcon();
  }

  public void updateState(ImageResultController.State state) {
    this.state = state;
  }

  public void clearAndAddImageSearchResults(List<ImageSearchResult> imageSearchResults) {
    magicImageRecyclerListAdapter.clearAndAddImageSearchResults(imageSearchResults);
  }

  public void setImageSearchResult(ImageSearchResult imageSearchResult, ImageResultController.State state) {
    // An image from a list the gallery is not showing clears the highlight instead of moving it.
    if (this.state == state) {
      magicImageRecyclerListAdapter.setImageSearchResult(imageSearchResult);
    } else {
      magicImageRecyclerListAdapter.clearImageSearchResult();
    }
  }

  public void clearCurrentSelectedItem() {
    magicImageRecyclerListAdapter.clearImageSearchResult();
  }

  public static interface OnItemClickedListener {
    public void onItemClicked(Object clickedItem, ImageResultController.State state, int selectedIndex);
  }

  public class MagicImageRecyclerListAdapter extends RecyclerView.Adapter<MagicImageRecyclerListAdapter.ViewHolder> {

    /**
     * Compared by identity, so it can never match a real result. It is the only item given view
     * type 0, the search item.
     */
    private final Object SEARCH_PLACEHOLDER = new Object();
    private List<Object> items = new ArrayList<>();
    /**
     * The highlighted item, matched by identity in onBindViewHolder. null means nothing is
     * highlighted.
     */
    private Object currentSelectedItem;

    @Override
    public MagicImageRecyclerListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      return
          viewType == 0 ?
          new ViewHolder(new ImagePickerSearchItemView(viewGroup.getContext()))
          : new ViewHolder(new ImagePickerImageItemView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(MagicImageRecyclerListAdapter.ViewHolder viewHolder, int i) {
      Object currentItem = items.get(i);
      // Every bound view gets its item as a tag, because the click listener reads the tag to learn
      // what was tapped.
      if (currentItem == SEARCH_PLACEHOLDER) {
        ImagePickerSearchItemView itemView = (ImagePickerSearchItemView) viewHolder.view;
        itemView.setTag(currentItem);
      } else {
        ImageSearchResult imageSearchResult = (ImageSearchResult) currentItem;
        ImagePickerImageItemView imageView = (ImagePickerImageItemView) viewHolder.view;
        tacoImageLoader.loadMagicThumbnailForGalleryWithWidthHeight(
            imageSearchResult,
            imageView.getImageView(),
            R.drawable.ic_super_app_icon);
        imageView.showSelected(currentSelectedItem == imageSearchResult);
        imageView.setTag(currentItem);
      }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
      super.onViewRecycled(holder);
      if (holder.view != null && holder.view instanceof ImagePickerImageItemView) {
        ImagePickerImageItemView imageItemView = (ImagePickerImageItemView) holder.view;
        // Drops the old thumbnail so that a reused view does not show a previous result while the
        // next one loads.
        imageItemView.getImageView().setImageDrawable(null);
      }
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      return getItem(position) == SEARCH_PLACEHOLDER ? 0 : 1;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    public void clearAndAddImageSearchResults(List<ImageSearchResult> imageSearchResults) {
      items.clear();
      items.add(SEARCH_PLACEHOLDER);
      items.addAll(imageSearchResults);
      // A non-empty list highlights its first result. An empty one leaves the earlier highlight
      // object in place.
      if (!imageSearchResults.isEmpty()) {
        currentSelectedItem = imageSearchResults.get(0);
      }
      notifyDataSetChanged();
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    public void setImageSearchResult(ImageSearchResult imageSearchResult) {
      // Only the rows of the old and new selection are redrawn. Either one missing from the list,
      // where indexOf gives -1, is skipped.
      int previousIndex = currentSelectedItem == null ? -1 : items.indexOf(currentSelectedItem);
      currentSelectedItem = imageSearchResult;
      if (previousIndex >= 0) {
        notifyItemChanged(previousIndex);
      }
      int index = items.indexOf(imageSearchResult);
      if (index >= 0) {
        notifyItemChanged(index);
      }
    }
    public void clearAndAddSearchIcon() {
      items.clear();
      items.add(SEARCH_PLACEHOLDER);
      notifyDataSetChanged();
    }

    public void clearImageSearchResult() {
      currentSelectedItem = null;
      notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      public View view;

      public ViewHolder(View view) {
        super(view);
        this.view = view;
        this.view.setOnClickListener(getClickListener());
      }

      private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The tag set in onBindViewHolder identifies the tapped item, whether it is the
            // placeholder or a result.
            currentSelectedItem = itemView.getTag();
            if (onItemClickedListener != null) {
              // This is the adapter position, so the search item is 0 and the first result is 1.
              int index = items.indexOf(currentSelectedItem);
              onItemClickedListener.onItemClicked(itemView.getTag(), state, index);
            }
            // Redraws every row so the old highlight disappears and the new one appears.
            notifyDataSetChanged();
          }
        };
      }
    }

  }
}
