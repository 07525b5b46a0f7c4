/*
 * Runs a location search: the presenter fills a list adapter with places fetched for the view's
 * current search text, and a tapped place is saved to the compose state before the compose flow
 * goes back. onLoad creates the adapter and sets up the empty-list item before the first search,
 * since runSearchQuery uses both at once. Each new query unsubscribes the previous places request
 * before clearing the list. The nested Dagger module adds to ComposeFlowScreen.Module so
 * LocationSearchView can be injected from that graph.
 */
package me.talroria.app.composeflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.PlacesReply;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.LocationSearchView;
import me.talroria.app.composeflow.view.helpers.LocationResultViewBinder;
import me.talroria.app.composeflow.view.helpers.TwoRowTextItemView;
import me.talroria.app.mainflow.view.helpers.EmptyListItemController;

import mortar.ViewPresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.location_search_layout)
public class LocationSearchScreen extends DefaultScopeNameBlueprintScreen {

  /**
   * A new module is returned on each call; its graph extends the compose flow module's.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module (
      addsTo = ComposeFlowScreen.Module.class,
      injects = LocationSearchView.class
  )
  public class Module {
  }

  @Singleton
  public static class Presenter extends ViewPresenter<LocationSearchView> {

    private final ComposeFlowScreen.Presenter composeFlowPresenter;
    private final ComposeState composeState;
    private final DataManager dataManager;
    private final LocationResultViewBinder locationResultViewBinder;
    private final ToastUtil toastUtil;
    private final SchedulerUtil schedulerUtil;
    private final EmptyListItemController emptyListItemController;
    private final ActionBarHelper actionBarHelper;

    /**
     * Null until onLoad runs, so the search and click handlers depend on onLoad having run first.
     */
    private LocationListAdapter locationListAdapter;
    /**
     * The in-flight places request; replaced on every search that passes the text check.
     */
    private Subscription placesSubscription;

    @Inject
    public Presenter(ComposeFlowScreen.Presenter composeFlowPresenter, ComposeState composeState,
                     DataManager dataManager, LocationResultViewBinder locationResultViewBinder,
                     ToastUtil toastUtil, SchedulerUtil schedulerUtil,
                     EmptyListItemController emptyListItemController, ActionBarHelper actionBarHelper) {
      this.composeFlowPresenter = composeFlowPresenter;
      this.composeState = composeState;
      this.dataManager = dataManager;
      this.locationResultViewBinder = locationResultViewBinder;
      this.toastUtil = toastUtil;
      this.schedulerUtil = schedulerUtil;
      this.emptyListItemController = emptyListItemController;
      this.actionBarHelper = actionBarHelper;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // The adapter is built before init and initLocations, since the view is handed it and the
      // first search clears and fills it.
      locationListAdapter = new LocationListAdapter();
      getView().init(locationListAdapter);
      // Set up before initLocations because runSearchQuery shows its spinner text straight away.
      emptyListItemController.onLoad(getView().getEmptyListItemView());
      setupActionBar();
      initLocations();
    }

    @Override public void dropView(LocationSearchView view) {
      super.dropView(view);
      // Releases the empty-list item view, pairing with its setup in onLoad.
      emptyListItemController.dropView();
    }

    private void setupActionBar() {
      actionBarHelper.setupComposeFlowWithTitleAndCancelAction(R.string.screen_title_location_search, new Action0() {
        @Override public void call() {
          handleCancelClicked();
        }
      });
    }

    public void initLocations() {
      // An empty query with no delay: it runs only if the view's search text is also empty, so a
      // non-empty restored text skips this first load.
      maybeDoSearchQuery("", 0);
    }

    public void doLocationSearch(final String query) {
      // The query is captured now, but it only runs if it still equals the view's text when the
      // scheduled action fires.
      maybeDoSearchQuery(query, 0);
    }

    private void maybeDoSearchQuery(final String query, int delay) {
      schedulerUtil.runDelayedAction(new Action0() {
        @Override public void call() {
          // A stale query is dropped: a search for "pa" is skipped if the box reads "par" by the
          // time the action runs.
          if (query.equals(getView().getSearchText())) {
            runSearchQuery(query);
          }
        }
      }, AndroidSchedulers.mainThread(), delay);
    }

    private void runSearchQuery(String query) {
      // Unsubscribing first keeps a slower reply for an older query from appending places to this
      // query's list.
      if (placesSubscription != null && !placesSubscription.isUnsubscribed()) {
        placesSubscription.unsubscribe();
      }
      emptyListItemController.setTextAndShowSpinner("Loading...");
      // Cleared before the request so only this query's results appear.
      locationListAdapter.clearItems();
      placesSubscription = dataManager.getPlaces(query, new Action1<PlacesReply>() {
        @Override public void call(PlacesReply placesReply) {
          // A null or empty places list is shown as "no results" in the empty item. Any other
          // list is appended as it is.
          if (placesReply.places == null || placesReply.places.isEmpty()) {
            emptyListItemController.setTextAndHideSpinner("No places found for that query...");
          } else {
            locationListAdapter.addPlaces(placesReply.places);
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          // On failure the list stays empty, the empty item shows the error without a spinner, and
          // a toast is shown as well.
          emptyListItemController.setTextAndHideSpinner("Failed loading places. :(");
          toastUtil.showShortToastInternal("Stuff went wrong with fetching places.");
        }
      });
    }

    public void handleCancelClicked() {
      composeFlowPresenter.getComposeFlow().goBack();
    }

    public void handlePlaceClicked(int position) {
      // The adapter only holds what addPlaces added, so the item at this position is a Place.
      Place place = (Place) locationListAdapter.getItem(position);
      composeState.updateLocation(place);
      // After recording the choice, navigation goes back the same way as cancel.
      composeFlowPresenter.getComposeFlow().goBack();
    }

    public class LocationListAdapter extends BaseAdapter {

      /**
       * Typed as Object, but filled only with Place values by addPlaces.
       */
      private List<Object> items = new ArrayList<>();

      @Override public int getCount() {
        return items.size();
      }

      @Override public Object getItem(int position) {
        return items.get(position);
      }

      @Override public long getItemId(int position) {
        // The position is the id, so ids change after clearItems and a new search.
        return position;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Class.cast returns null for a null convertView, which leads to a new row; a recycled
        // view of another type would throw ClassCastException.
        TwoRowTextItemView twoRowTextItemView = TwoRowTextItemView.class.cast(convertView);
        if (twoRowTextItemView == null) {
          twoRowTextItemView = new TwoRowTextItemView(parent.getContext());
        }
        locationResultViewBinder.bindView((Place) getItem(position), twoRowTextItemView);
        return twoRowTextItemView;
      }

      public void addPlaces(List<Place> places) {
        // Appends rather than replaces; runSearchQuery clears the list before each request.
        items.addAll(places);
        notifyDataSetChanged();
      }

      public void clearItems() {
        items.clear();
        notifyDataSetChanged();
      }
    }
  }
}
