/*
 * Search screen with a query bar, a two-tab bar for people and topic searches, one result list per
 * tab and an empty view for each list. Bar edits, typing pauses, editor actions and tab clicks go
 * to the injected presenter. The presenter answers through the adapter setters, updateTabs and the
 * query and keyboard methods. updateTabs keeps the tab colors, the visible list, the visible empty
 * view and the keyboard in step with the chosen search type.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.taco.state.SearchType;
import co.renmenex.widget.CustomLinearLayout;
import co.renmenex.widget.SearchBarView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.SearchScreen;
import me.talroria.app.mainflow.view.helpers.EmptyListItemView;

public class SearchView extends CustomLinearLayout<SearchScreen.Presenter> {
    @InjectView(R.id.main_search_input_bar) SearchBarView searchBar;
    @InjectView(R.id.main_search_people_result_list) ListView peopleResultsListView;
    @InjectView(R.id.main_search_post_result_list) ListView postResultsListView;
    @InjectView(R.id.main_search_tab_bar_people_container) FrameLayout tabBarPeopleContainer;
    @InjectView(R.id.main_search_tab_bar_topic_container) FrameLayout tabBarTopicContainer;
    @InjectView(R.id.main_search_tab_bar_people_text) TextView tabBarPeopleText;
    @InjectView(R.id.main_search_tab_bar_topic_text) TextView tabBarTopicText;
    @InjectView(R.id.empty_list_item_people) EmptyListItemView emptyListItemViewPeople;
    @InjectView(R.id.empty_list_item_post) EmptyListItemView emptyListItemViewPost;

    @Inject SearchScreen.Presenter presenter;

    /**
     * Created while the instance is built, before presenter is set; the listeners read presenter
     * only when they fire, so it need not be set yet.
     */
    private SearchBarView.OnTextChangedListener onTextChangedListener = getOnTextChangedListener();
    private SearchBarView.OnTypingStoppedListener onTypingStoppedListener = getOnTypingStoppedListener();

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        // The bound fields used below must be set by the time the superclass call returns.
        super.onFinishInflate();

        // An editor action on the bar runs a search with the text the bar reports.
        searchBar.setOnEditorActionListener(new SearchBarView.OnEditorActionListener() {
            @Override
            public void onEditorAction(int actionId, String searchText) {
                presenter.handleSearch(searchText);
            }
        });

        searchBar.setOnTextChangedListener(onTextChangedListener);
        searchBar.setOnTypingStoppedListener(onTypingStoppedListener);

        peopleResultsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Starting, flinging or stopping a scroll of the people results all hide the
                // keyboard.
                searchBar.maybeHideKeyboard();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Each list shows its own empty view while it has no adapter or its adapter is empty.
        peopleResultsListView.setEmptyView(emptyListItemViewPeople);
        postResultsListView.setEmptyView(emptyListItemViewPost);
    }

    @Override
    public SearchScreen.Presenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.main_search_tab_bar_people_container)
    public void onPeopleContainerClicked() {
        // Tab clicks arrive here from the click listeners bound by the view injector; the
        // presenter receives the matching SearchType.
        presenter.handleTabBarClicked(SearchType.PEOPLE);
    }

    @OnClick(R.id.main_search_tab_bar_topic_container)
    public void onTopicContainerClicked() {
        presenter.handleTabBarClicked(SearchType.TOPIC);
    }

    public void setListAdapter(BaseAdapter peopleListAdapter) {
        peopleResultsListView.setAdapter(peopleListAdapter);
    }

    public void setPostListAdapter(BaseAdapter postListAdapter) {
        postResultsListView.setAdapter(postListAdapter);
    }

    public void updateTabs(SearchType newSearchType) {
        // Any type other than PEOPLE, including null, counts as the topic tab. Example: TOPIC
        // gives the topic tab the active background and text colors and shows only the post
        // results list. It then asks for the keyboard if that list is empty, or hides it
        // otherwise.
        boolean isPeopleTabSelected = (newSearchType == SearchType.PEOPLE);

        // Backgrounds take color resource IDs directly, while text colors are resolved to values
        // through getResources first.
        tabBarPeopleContainer.setBackgroundResource(isPeopleTabSelected ?
                R.color.main_search_tab_active_background : R.color.main_search_tab_inactive_background);
        tabBarPeopleText.setTextColor(isPeopleTabSelected ?
                getResources().getColor(R.color.main_search_tab_active_text) : getResources().getColor(R.color.main_search_tab_inactive_text));
        tabBarTopicContainer.setBackgroundResource(isPeopleTabSelected ?
                R.color.main_search_tab_inactive_background : R.color.main_search_tab_active_background);
        tabBarTopicText.setTextColor(isPeopleTabSelected ?
                getResources().getColor(R.color.main_search_tab_inactive_text) : getResources().getColor(R.color.main_search_tab_active_text));

        peopleResultsListView.setVisibility(isPeopleTabSelected ? VISIBLE : GONE);
        postResultsListView.setVisibility(isPeopleTabSelected ? GONE : VISIBLE);

        // The keyboard is offered only when the now-visible list has no rows; with results showing
        // it is hidden.
        if (isPeopleTabSelected && peopleResultsListView.getCount() == 0) {
            searchBar.maybeShowKeyboardDelayed();
        } else if (!isPeopleTabSelected && postResultsListView.getCount() == 0) {
            searchBar.maybeShowKeyboardDelayed();
        } else {
            searchBar.maybeHideKeyboard();
        }

        // Only the selected tab's empty view is shown, and only while its list has no items; the
        // other one is hidden along with its list.
        emptyListItemViewPeople.setVisibility(isPeopleTabSelected && peopleResultsListView.getCount() == 0 ? VISIBLE : GONE);
        emptyListItemViewPost.setVisibility(!isPeopleTabSelected && postResultsListView.getCount() == 0 ? VISIBLE : GONE);
    }

    public ListView getPostSwipeListView() {
        return postResultsListView;
    }

    public ListView getPeopleResultsListView() {
        return peopleResultsListView;
    }

    public EmptyListItemView getEmptyListItemViewPeople() {
        return emptyListItemViewPeople;
    }

    public EmptyListItemView getEmptyListItemViewPost() {
        return emptyListItemViewPost;
    }

    public String getQuery() {
        return searchBar.getSearchText();
    }

    public void updateSearchQuery(String searchQuery) {
        searchBar.setSearchText(searchQuery, true);
    }

    /**
     * Every text change lets the presenter decide whether to clear the shown results, typing
     * pauses trigger an automatic search, and only the editor action above runs handleSearch.
     */
    private SearchBarView.OnTextChangedListener getOnTextChangedListener() {
        return new SearchBarView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String searchQuery) {
                presenter.maybeClearSearchResults();
            }
        };
    }

    private SearchBarView.OnTypingStoppedListener getOnTypingStoppedListener() {
        return new SearchBarView.OnTypingStoppedListener() {
            @Override
            public void onTypingStoppedListener(String searchQuery) {
                presenter.handleAutomaticSearch(searchQuery);
            }
        };
    }

    /**
     * Same call the people list's scroll listener makes.
     */
    public void hideKeyboard() {
        searchBar.maybeHideKeyboard();
    }
}
