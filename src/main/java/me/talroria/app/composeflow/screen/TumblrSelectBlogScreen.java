/*
 * Defines a Flow/Mortar screen that lists the user's Tumblr blog names and lets the user pick one.
 * The screen holds the names, and its inner Module exposes that same list to Dagger under the
 * Named blogNames qualifier. The Presenter receives the list and fills a BlogListAdapter when its
 * view loads. On a click it stores the chosen name in a local setting and resets the compose flow
 * to PostAnnotationScreen.
 */
package me.talroria.app.composeflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.model.tumblr.TumblrBlog;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TumblrShareBlog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;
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
import me.talroria.app.composeflow.view.TumblrSelectBlogView;

import mortar.ViewPresenter;

/**
 * Presents a screen where users can select a tumblr blog to share to.
 */
@Layout(R.layout.tumblr_select_blog_layout)
public class TumblrSelectBlogScreen extends DefaultScopeNameBlueprintScreen {

  /**
   * Jackson reads and writes this field under the blogNames property name.
   */
  @JsonProperty("blogNames")
  public final List<String> blogNames;

  public TumblrSelectBlogScreen() {
    this.blogNames = null;
  }

  /**
   * Keeps only each blog's name, in input order, so blogs named a and b give ["a", "b"], and an
   * empty input gives an empty list.
   */
  public TumblrSelectBlogScreen(List<TumblrBlog> blogs) {
    this.blogNames = new ArrayList<>();
    for (TumblrBlog blog : blogs) {
      this.blogNames.add(blog.name);
    }
  }

  @Override public Object getDaggerModule() {
    return new Module();
  }

  /**
   * An inner, non-static class, so providesBlogNames can read the enclosing screen's blogNames; it
   * extends the graph of ComposeFlowScreen.Module.
   */
  @dagger.Module(injects = TumblrSelectBlogView.class, addsTo = ComposeFlowScreen.Module.class)
  public class Module {

    @Provides @Named("blogNames") List<String> providesBlogNames() {
      // Returns the screen's own list reference, not a copy.
      return blogNames;
    }
  }

  @Singleton
  public static class Presenter extends ViewPresenter<TumblrSelectBlogView> {

    private final List<String> blogNames;
    /**
     * Created anew on each onLoad rather than in the constructor, because addItems appends;
     * reusing one adapter across reloads would list every name again.
     */
    private BlogListAdapter blogListAdapter;
    private final ToastUtil toastUtil;
    private final ActionBarHelper actionBarHelper;
    private final ComposeFlowScreen.Presenter presenter;
    private final MetricsLogger metricsLogger;
    private final StringLocalSetting tumblrShareBlog;

    @Inject
    public Presenter(@Named("blogNames") List<String> blogNames, ToastUtil toastUtil,
        ActionBarHelper actionBarHelper, ComposeFlowScreen.Presenter presenter,
        MetricsLogger metricsLogger, @TumblrShareBlog StringLocalSetting tumblrShareBlog) {
      this.blogNames = blogNames;
      this.toastUtil = toastUtil;
      this.actionBarHelper = actionBarHelper;
      this.presenter = presenter;
      this.metricsLogger = metricsLogger;
      this.tumblrShareBlog = tumblrShareBlog;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      blogListAdapter = new BlogListAdapter();
      blogListAdapter.addItems(blogNames);
      // Hands the filled adapter to the view, then sets a title-only action bar with white text on
      // blue.
      getView().init(blogListAdapter);
      actionBarHelper.setupActionBarWithTitleOnly("Select Tumblr",
          R.color.screen_title_text_color_white, R.color.screen_title_background_blue);
    }

    public void handleItemClicked(Object object) {
      if (!(object instanceof String)) {
        // BlogListAdapter.getItem returns String values, so a non-String here fails fast instead
        // of storing a wrong value in the setting.
        throw new IllegalStateException("Object should a string.");
      } else {
        // The metric is logged first, then the chosen name is saved, then the flow is reset, so
        // the setting already holds the new name when PostAnnotationScreen is pushed.
        metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_tumblr_success);
        tumblrShareBlog.set((String) object);
        presenter.getComposeFlow().resetTo(new PostAnnotationScreen());
      }
    }

    public class BlogListAdapter extends BaseAdapter {

      /**
       * The adapter keeps its own list, separate from the presenter's; addItems copies references
       * into it.
       */
      private List<String> blogNames = new ArrayList<>();

      @Override public int getCount() {
        return blogNames.size();
      }

      @Override public Object getItem(int position) {
        return blogNames.get(position);
      }

      @Override public long getItemId(int position) {
        // Uses the position as the id, so an id only identifies a row for the current list
        // contents.
        return position;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list passes in and inflates a new one only when none is given; the
        // text is rebound for every position either way.
        if (convertView == null) {
          convertView =
              ViewGroup.inflate(parent.getContext(), R.layout.tumblr_blog_list_item_view, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tumblr_blog_list_item_text);
        String blogName = blogNames.get(position);
        textView.setText(blogName);

        return convertView;
      }

      /**
       * Appends rather than replaces, so calling it twice with ["a"] leaves ["a", "a"].
       */
      public void addItems(List<String> blogNames) {
        this.blogNames.addAll(blogNames);
      }
    }
  }
}
