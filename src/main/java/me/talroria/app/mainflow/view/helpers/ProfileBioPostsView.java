/*
 * Shows a user's bio posts as ViewPager pages, with a page indicator that gets one color per page.
 * When currentUserId equals meUser.id, a trailing page lets the user start a new post. The
 * constructor injects dependencies, inflates the layout, binds views, and wires the adapter to
 * both pager and indicator. Callers then use setPosts, setCurrentUserId and setSelectedIndex.
 * BioPagerAdapter owns the page list and keeps the shared colors list index-aligned with it.
 * Deleting from a post page drops the post locally and asks DataManager to delete it.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.topflow.MeUser;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Shows the {@link BioPost}s of a user in a pager.
 */
public class ProfileBioPostsView extends FrameLayout {

  @Inject @TacoDisplaySize Point displaySize;
  @Inject TacoImageLoader tacoImageLoader;
  @Inject PostItemWithBioViewBinder postItemWithBioViewBinder;
  @Inject MetricsLogger metricsLogger;
  @Inject @MeUser User meUser;
  @Inject DataManager dataManager;
  @Inject ToastUtil toastUtil;
  @Inject Resources resources;

  @InjectView(R.id.bio_post_pager) LongPressableViewPager bioPostPager;
  @InjectView(R.id.indicator) CirclePageIndicator indicator;

  private BioPagerAdapter bioPagerAdapter;
  /**
   * Stays null until setCurrentUserId is called. It is passed into each post page and decides
   * whether the add page exists.
   */
  private UserId currentUserId;

  /**
   * Holds one indicator color per adapter item, at the same index. It is the list object handed to
   * indicator.setColors, so it is only ever edited in place, never replaced.
   */
  private List<Integer> colors;
  private List<BioPost> bioPosts;
  private OnCreateNewBioClickedListener onCreateNewBioClickedListener;

  public ProfileBioPostsView(Context context) {
    super(context);
    // Injection comes first so the dependency fields are set before the adapter and its pages read
    // them.
    Mortar.inject(context, this);

    inflate(context, R.layout.profile_bio_posts_view, this);
    // Runs after inflate so the pager and indicator ids already exist in this view.
    ButterKnife.inject(this);

    // Created before the adapter, because the adapter's methods write into this list.
    colors = new ArrayList<>();
    indicator.setColors(colors);
    // currentUserId is still null at this point, so the adapter's constructor adds no add page.
    bioPagerAdapter = new BioPagerAdapter();
    bioPostPager.setAdapter(bioPagerAdapter);
    indicator.setViewPager(bioPostPager);
  }

  public void setOnCreateNewBioClickedListener(OnCreateNewBioClickedListener onCreateNewBioClickedListener) {
    this.onCreateNewBioClickedListener = onCreateNewBioClickedListener;
  }

  /**
   * Both this method and setCurrentUserId re-evaluate the add page, so callers may use them in
   * either order.
   */
  public void setPosts(List<BioPost> bioPosts) {
    // Kept so a deleted post also leaves the list this row is bound from again.
    this.bioPosts = bioPosts;
    bioPagerAdapter.setPosts(bioPosts);
  }

  public void setCurrentUserId(UserId currentUserId) {
    this.currentUserId = currentUserId;
    // Example: items [A, B] with colors [c1, c2] become [A, B, placeholder] and [c1, c2, GRAY] for
    // the matching user. A later call with another id drops both trailing entries.
    bioPagerAdapter.maybeAddAddBioPostPlaceholder();
    bioPagerAdapter.notifyDataSetChanged();
  }

  public void setSelectedIndex(int index) {
    // Passing false jumps straight to the page without a scroll animation.
    bioPostPager.setCurrentItem(index, false);
  }

  /**
   * Adapter for a pager which shows the PostItemWithBioView or the BioPostsAddView whichever
   * is applicable based on the user being shown.
   */
  public class BioPagerAdapter extends PagerAdapter {
    /**
     * Holds BioPost objects plus at most one ADD_BIO_POST_PLACEHOLDER, which is always appended
     * last.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Compared by identity. A fresh Object equals only itself, so no post can match it.
     */
    private final Object ADD_BIO_POST_PLACEHOLDER = new Object();

    public BioPagerAdapter() {
      maybeAddAddBioPostPlaceholder();
    }

    @Override public int getCount() {
      return items.size();
    }

    /**
     * Builds a new view for each page; views are not reused.
     */
    @Override public Object instantiateItem(ViewGroup container, final int position) {
      final Object item = items.get(position);
      final View view;

      if (item == ADD_BIO_POST_PLACEHOLDER) {
        view = new BioPostsAddView(getContext());
        view.setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            if (onCreateNewBioClickedListener != null) {
              onCreateNewBioClickedListener.onCreateNewBioClicked();
            }
          }
        });
      } else {
        final PostItemWithBioView postItemWithBioView = new PostItemWithBioView(
          getContext(), AbsListView.class);
        postItemWithBioViewBinder.bindView(
          (BioPost) item,
          postItemWithBioView,
          currentUserId,
          position == 0,
          new Action0() {
            @Override public void call() {
              // position is captured when the page is built. Pages are rebuilt on every
              // notifyDataSetChanged (see getItemPosition), so the pages left after a deletion get
              // fresh positions. The first post is never deleted and only shows a short toast.
              if (position == 0) {
                toastUtil.showShortToastInternal("You can only edit but not delete the first bioPost");
              } else {
                // The post leaves the adapter (item and color) and the held list before
                // deleteBioPost reports back. A reported success only logs the analytics event.
                removeBioPost((BioPost) item);
                bioPosts.remove(item);
                dataManager.deleteBioPost(
                  (BioPost) item,
                  new Action1<Boolean>() {
                    @Override public void call(Boolean aBoolean) {
                      metricsLogger.logProperty(
                        resources.getString(R.string.analytics_event_bio_post_deleted));
                    }
                  },
                  new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                      // TODO: Take care of error
                    }
                  }
                );
              }
            }
          }
        );
        view = postItemWithBioView;
        // The tag carries the page index and is set only on post pages, not on the add page.
        view.setTag(position);
      }

      // The returned view is also the key that isViewFromObject compares against.
      container.addView(view);
      return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      container.removeView(view);
    }

    @Override public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    @Override public int getItemPosition(Object object) {
      // POSITION_NONE makes ViewPager discard and recreate every page on each
      // notifyDataSetChanged. This keeps the views and their captured positions in step with
      // items.
      return POSITION_NONE;
    }

    public void setPosts(List<BioPost> bioPosts) {
      items.clear();
      items.addAll(bioPosts);
      maybeAddAddBioPostPlaceholder();

      // colors is rebuilt from scratch after the add page is appended, so it ends up the same
      // length as items. The add page gets GRAY through the non-BioPost branch. Example: [A with a
      // red theme background, B with a null theme, placeholder] gives [red, GRAY, GRAY].
      colors.clear();

      for (Object item : items) {
        if (!(item instanceof BioPost)) {
          colors.add(new Integer(Color.GRAY));
          continue;
        }
        BioPost bioPost = (BioPost) item;
        if (bioPost.theme == null
          || bioPost.theme.superlative == null
          || bioPost.theme.superlative.backgroundColor == null) {
          colors.add(new Integer(Color.GRAY));
        } else {
          colors.add(bioPost.theme.superlative.backgroundColor.getAsColor());
        }
      }

      notifyDataSetChanged();
    }

    /**
     * Any existing placeholder is removed first. It is then appended only when currentUserId
     * equals meUser.id, and never when either is null. colors is kept aligned with items.
     */
    public void maybeAddAddBioPostPlaceholder() {
      int placeholderIndex = items.indexOf(ADD_BIO_POST_PLACEHOLDER);
      if (placeholderIndex >= 0) {
        items.remove(placeholderIndex);
        colors.remove(placeholderIndex);
      }
      if (currentUserId != null && meUser != null && currentUserId.equals(meUser.id)) {
        items.add(ADD_BIO_POST_PLACEHOLDER);
        colors.add(new Integer(Color.GRAY));
      }
    }

    public void removeBioPost(BioPost bioPost) {
      // The index is taken before removal so the color at the same position can be dropped too. A
      // post not found in items changes nothing and triggers no refresh.
      if (items.contains(bioPost)) {
        int index = items.indexOf(bioPost);
        colors.remove(index);
        items.remove(bioPost);
        notifyDataSetChanged();
      }
    }
  }

  public interface OnCreateNewBioClickedListener {
    void onCreateNewBioClicked();
  }
}
