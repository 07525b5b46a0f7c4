/*
 * Binds the nine child views of a SearchView to their fields by resource ID and wires the two tab
 * containers' clicks to the view's handler methods; reset nulls all nine fields again. Each lookup
 * fails if the ID is absent, and each cast fails if the view found has another type.
 */
package me.talroria.app.mainflow.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.renmenex.widget.SearchBarView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

public class SearchView$$ViewInjector {

  /**
   * target is final so the anonymous click listeners below can capture it; they call back into
   * whichever SearchView was bound.
   */
  public static void inject(final ButterKnife.Finder finder, final me.talroria.app.mainflow.view.SearchView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_search_input_bar, "field 'searchBar'");
    target.searchBar = (SearchBarView) view;
    view = finder.findRequiredView(source, R.id.main_search_people_result_list, "field 'peopleResultsListView'");
    target.peopleResultsListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.main_search_post_result_list, "field 'postResultsListView'");
    target.postResultsListView = (ListView) view;
    // The quoted text names both the field and the click method, for the failure message when this
    // ID is missing.
    view = finder.findRequiredView(source, R.id.main_search_tab_bar_people_container, "field 'tabBarPeopleContainer' and method 'onPeopleContainerClicked'");
    target.tabBarPeopleContainer = (FrameLayout) view;
    // Each click on the people container calls onPeopleContainerClicked on the target, which
    // passes PEOPLE on to the presenter.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onPeopleContainerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main_search_tab_bar_topic_container, "field 'tabBarTopicContainer' and method 'onTopicContainerClicked'");
    target.tabBarTopicContainer = (FrameLayout) view;
    // Same wiring for the topic container, ending in onTopicContainerClicked.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onTopicContainerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main_search_tab_bar_people_text, "field 'tabBarPeopleText'");
    target.tabBarPeopleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_search_tab_bar_topic_text, "field 'tabBarTopicText'");
    target.tabBarTopicText = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_list_item_people, "field 'emptyListItemViewPeople'");
    target.emptyListItemViewPeople = (EmptyListItemView) view;
    view = finder.findRequiredView(source, R.id.empty_list_item_post, "field 'emptyListItemViewPost'");
    target.emptyListItemViewPost = (EmptyListItemView) view;
  }

  /**
   * Only the fields are cleared here; the click listeners set by inject stay on the views.
   */
  public static void reset(me.talroria.app.mainflow.view.SearchView target) {
    target.searchBar = null;
    target.peopleResultsListView = null;
    target.postResultsListView = null;
    target.tabBarPeopleContainer = null;
    target.tabBarTopicContainer = null;
    target.tabBarPeopleText = null;
    target.tabBarTopicText = null;
    target.emptyListItemViewPeople = null;
    target.emptyListItemViewPost = null;
  }
}
