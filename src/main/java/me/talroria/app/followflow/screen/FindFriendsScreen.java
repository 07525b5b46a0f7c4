/*
 * Shows a four-tab pager (three friend lists and one search tab) whose presenter restores each tab
 * from a FindFriendsScreenState, sets up the action bar, and writes tab data back on save and when
 * its view is dropped. The state object lives on the screen and is serialized with it by Jackson.
 * It reaches the presenter through the inner Module, whose provider returns that same field. Tab
 * position maps to a controller in instantiateItem and to icons in getIconResId and
 * getActiveResId, so all three must stay in step with getCount. Tabs come back as they were only
 * if onLoad finds state written by a previous saveFindFriendsScreenState.
 */
package me.talroria.app.followflow.screen;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.state.FindFriendsScreenState;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.LifecycleOwner;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.followflow.view.FindFriendsView;
import me.talroria.app.followflow.view.helpers.FollowTitleItemView;
import me.talroria.app.followflow.view.helpers.ServerContactItemView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.PostListScreen;
import me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter;

import rx.functions.Action0;

/**
 * Flow inflates find_friends_layout for this screen, and the blueprint base class takes
 * getDaggerModule's result as the module for the screen's scope.
 */
@Layout(R.layout.find_friends_layout)
public class FindFriendsScreen extends DefaultScopeNameBlueprintScreen {

	/**
	 * The state for this screen. It is kept in the {@link FindFriendsScreen}, rather than the
	 * {@link Presenter}, so that it is serialized and deserialized by jackson together with the screen.
	 */
	@JsonProperty("findFriendsScreenState")
	FindFriendsScreenState findFriendsScreenState = new FindFriendsScreenState();

	@Override
	public Object getDaggerModule() {
		// A new Module is built on each call, but each one is an inner instance bound to this
		// screen, so every one provides the same state object.
		return new Module();
	}

	/**
	 * injects lists the views that may be field-injected from this scope. addsTo makes this graph
	 * a child of the follow-flow graph, so the presenter's other dependencies resolve from the
	 * parent.
	 */
	@dagger.Module(
			injects = {FindFriendsView.class,
			ServerContactItemView.class,
			FollowTitleItemView.class},
			addsTo = FollowFlowScreen.Module.class)
	@Singleton
	public class Module {
		// As a non-static inner class, the module returns the enclosing screen's field. Changes
		// the presenter makes to the state are therefore exactly what Jackson serializes with the
		// screen.
		@Provides
		public FindFriendsScreenState providesFindFriendsScreenState() {
			return findFriendsScreenState;
		}
	}

	/**
	 * Being a singleton in the screen's scope, one presenter and the tab controllers built in its
	 * constructor are reused each time a view is loaded and dropped.
	 */
	@Singleton
	public static class Presenter extends LifecycleViewPresenter<FindFriendsView> {
		private final ActionBarOwner actionBarOwner;
		private final MainFlowScreen.Presenter mainFlowPresenter;
		private final InputMethodManager inputMethodManager;
		private final FindFriendsScreenState findFriendsScreenState;
		private final FindFriendsSearchController findFriendsSearchController;
		private final KeyboardUtils keyboardUtils;
		@Inject
		public Presenter(LifecycleOwner lifecycleOwnerParam, 
				ActionBarOwner actionBarOwner, 
				MainFlowScreen.Presenter mainFlowPresenter,
				InputMethodManager inputMethodManager, 
				FindFriendsControllerFactory findFriendsControllerFactoryForContacts,
				FindFriendsControllerFactory findFriendsControllerFactoryForFacebook,
				FindFriendsControllerFactory findFriendsControllerFactoryForTwitter, 
				FindFriendsScreenState findFriendsScreenState,
				FindFriendsSearchController findFriendsSearchController,
				KeyboardUtils keyboardUtils) {
			super(lifecycleOwnerParam);
			this.actionBarOwner = actionBarOwner;
			this.mainFlowPresenter = mainFlowPresenter;
			this.inputMethodManager = inputMethodManager;
			this.findFriendsScreenState = findFriendsScreenState;
			this.findFriendsSearchController = findFriendsSearchController;
			this.keyboardUtils = keyboardUtils;
			
			// Each factory is asked for a different FriendType, so the three controllers differ
			// even though the factories come from one binding.
			this.findFriendsControllerForContacts = findFriendsControllerFactoryForContacts.getInstanceFor(FindFriendsControllerFactory.FriendType.Contact);
			this.findFriendsControllerForFacebook = findFriendsControllerFactoryForFacebook.getInstanceFor(FindFriendsControllerFactory.FriendType.Facebook);
			this.findFriendsControllerForTwitter = findFriendsControllerFactoryForTwitter.getInstanceFor(FindFriendsControllerFactory.FriendType.Twitter);
		}

		private final FindFriendsController findFriendsControllerForContacts;
		private final FindFriendsController findFriendsControllerForFacebook;
		private final FindFriendsController findFriendsControllerForTwitter;
		
		@Override
		protected void onLoad(Bundle savedInstanceState) {
			super.onLoad(savedInstanceState);
			// Only the controllers for positions 1 and 2 are registered for lifecycle callbacks.
			// They are unregistered only in onExitScope, not in dropView.
			lifecycleOwner.register(findFriendsControllerForFacebook);
			lifecycleOwner.register(findFriendsControllerForTwitter);
			// A null list means nothing was saved for that tab, so a fresh state leaves the
			// controller's current data untouched.
			if(findFriendsScreenState.contactUsers != null) {
				findFriendsControllerForContacts.setSavedData(findFriendsScreenState.contactUsers);
			}
			if(findFriendsScreenState.facebookUsers != null) {
				findFriendsControllerForFacebook.setSavedData(findFriendsScreenState.facebookUsers);
			}
			if(findFriendsScreenState.twitterUsers != null) {
				findFriendsControllerForTwitter.setSavedData(findFriendsScreenState.twitterUsers);
			}
			// Search is restored if either results or a query exist. A query that returned no
			// users therefore still comes back, together with the flag for which list was showing.
			if(findFriendsScreenState.searchUsers != null || 
					findFriendsScreenState.searchQuery != null) {
				findFriendsSearchController.setSavedData(findFriendsScreenState.searchUsers,
						findFriendsScreenState.searchQuery,
						findFriendsScreenState.searchIsSuggestedListShowing);
			}
			initActionBar();
			
			final ViewPager findFriendsViewPager = getView().getFindFriendsViewPager();
			//setup the pager
			FindFriendViewPagerAdapter findFriendViewPagerAdapter = new FindFriendViewPagerAdapter();
			findFriendsViewPager.setAdapter(findFriendViewPagerAdapter);
			final TabPageIndicator tabPageIndicator = getView().getTabPageIndicator();
			tabPageIndicator.setViewPager(findFriendsViewPager);
			// The listener goes on the indicator, not the pager, because setViewPager makes the
			// indicator the pager's own listener, and the indicator forwards page changes onward.
			tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// Positions 0 to 2 are the list tabs. For example, selecting tab 1 hides the
					// keyboard 200 ms later, while selecting the search tab (3) leaves the
					// keyboard up.
					if(position < 3) {
						getView().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								// The view may be dropped within the 200 ms delay, so it is
								// checked again before its window token is read.
								if(getView() != null) {
									inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
								}
							}
						}, 200);
					}
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
			
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			findFriendsViewPager.setCurrentItem(findFriendsScreenState.activeTab);
			// Hides the keyboard once more, 200 ms after load, whichever tab was restored,
			// including search, unless the screen was left meanwhile.
			getView().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(inputMethodManager!= null && getView() != null) {
						inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
					}
				}
			}, 200);
			
		}

		@Override
		public void dropView(FindFriendsView view) {
			// State is captured before the controllers tear down their views, since saving reads
			// the pager's current item and each controller's list data.
			saveFindFriendsScreenState();
			//clean up resources
			findFriendsControllerForContacts.destroyView();
			findFriendsControllerForFacebook.destroyView();
			findFriendsControllerForTwitter.destroyView();
			this.findFriendsSearchController.destoryView();
			// super runs last so that getView() is still set while saveFindFriendsScreenState
			// reads the pager.
			super.dropView(view);
		}
		
		/**
		 * Uses each tab controller itself as the page key object, and isViewFromObject matches
		 * that key back to the view added for it.
		 */
		public class FindFriendViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
			/**
			 * Used to keep track of the sub-views for each tab
			 */
			private Map<Integer, View> views = new HashMap<Integer, View>(4);
			
			@Override
			public int getCount() {
				return 4;
			}

			@Override
			public boolean isViewFromObject(View view, Object helper) {
				// A page matches only when getView returns the same instance that instantiateItem
				// added to the container.
				return view == ((FindFriendsTabItem) helper).getView(view.getContext());
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// With a null title, the tabs are shown by the icons from getIconResId and
				// getActiveResId.
				return null;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				FindFriendsTabItem findFriendsTabItem = null;
				if(position == 0) {
					findFriendsTabItem = findFriendsControllerForContacts; 
				} else if (position == 1) {
					findFriendsTabItem = findFriendsControllerForFacebook;
				} else if (position == 2) {
					findFriendsTabItem = findFriendsControllerForTwitter;
				} else if (position == 3) {
					findFriendsTabItem = findFriendsSearchController;
				} else {
					// Only positions 0 to 3 exist, matching getCount.
					throw new IllegalStateException("Not supported");
				}
				// initView runs every time the pager instantiates the page. A controller may
				// therefore be initialised many times as its tab leaves and re-enters the pager's
				// kept range.
				View view = findFriendsTabItem.getView(container.getContext());
				//initialize this page
				findFriendsTabItem.initView();
				container.addView(view);
				views.put(position, view);
				return findFriendsTabItem;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object helper) {
				// Positions this adapter never instantiated are ignored. saveTabData runs before
				// the view is removed, so a tab pushed out of range keeps its data.
				if(views.containsKey(position)) {
					if(helper instanceof FindFriendsTabItem) {
						FindFriendsTabItem findFriendsTabItem = (FindFriendsTabItem) helper;
						findFriendsTabItem.saveTabData();
					}
	
					View view = views.remove(position);
					container.removeView(view);
				}
			}

			@Override
			public int getIconResId(int index) {
				int icon;
				switch (index) {
				case 0:
					icon = R.drawable.find_friends_tab_contacts_icon;
					break;
				case 1:
					icon = R.drawable.find_friends_tab_facebook_icon;
					break;
				case 2:
					icon = R.drawable.find_friends_tab_twitter_icon;
					break;
				case 3:
					icon = R.drawable.find_friends_tab_search_icon;
					break;
				default:
					// Any index outside 0 to 3 throws, keeping both icon tables in step with
					// getCount.
					throw new IllegalStateException("The tab is not valid. index: " + index);
				}
				
				return icon;
			}
			
			/**
			 * Supplies the selected-state icon for the same four positions that getIconResId
			 * covers.
			 */
			@Override
			public int getActiveResId(int index) {
				int icon;
				switch (index) {
				case 0:
					icon = R.drawable.find_friends_tab_contacts_active_icon;
					break;
				case 1:
					icon = R.drawable.find_friends_tab_facebook_active_icon;
					break;
				case 2:
					icon = R.drawable.find_friends_tab_twitter_active_icon;
					break;
				case 3:
					icon = R.drawable.find_friends_tab_search_active_icon;
					break;
				default:
					throw new IllegalStateException("The tab is not valid. index: " + index);
				}
				
				return icon;
			}
		}
		
		@Override
		protected void onSave(Bundle outState) {
			super.onSave(outState);
			// Only the contacts controller also writes into the Bundle. The data of all tabs still
			// goes into the screen state on the next line.
			findFriendsControllerForContacts.onSave(outState);
			saveFindFriendsScreenState();
		}
		
		/**
		 * Called from both dropView and onSave. activeTab is updated only while a view exists, so
		 * after a drop the last known tab is kept. The list and search fields are always
		 * overwritten, nulls included, and a null then makes onLoad skip that restore.
		 */
		private void saveFindFriendsScreenState() {
			if(getView() != null) {
				findFriendsScreenState.activeTab = getView().getFindFriendsViewPager().getCurrentItem();
			}
			findFriendsScreenState.contactUsers = findFriendsControllerForContacts.getUserListData();
			findFriendsScreenState.facebookUsers = findFriendsControllerForFacebook.getUserListData();
			findFriendsScreenState.twitterUsers = findFriendsControllerForTwitter.getUserListData();
			findFriendsScreenState.searchUsers = findFriendsSearchController.getUserListData();
			findFriendsScreenState.searchQuery = findFriendsSearchController.getLastQuery();
			findFriendsScreenState.searchIsSuggestedListShowing = findFriendsSearchController.getIsSuggestedListShowing();
		}

		@Override
		protected void onExitScope() {
			super.onExitScope();
			// Matches the two registrations made in onLoad, but runs once when the scope ends
			// rather than per view.
			lifecycleOwner.unregister(findFriendsControllerForFacebook);
			lifecycleOwner.unregister(findFriendsControllerForTwitter);
		}
		
		private void initActionBar() {
			//done button on action bar
			final ActionBarOwner.MenuAction doneMenuAction = ActionBarOwner.MenuAction.builder()
					.setTitleResourceId(R.string.menu_option_done)
					.setIconResourceId(R.drawable.ic_action_done)
					.setAction(new Action0() {

						@Override
						public void call() {
							// Tapping Done moves the main flow forward to a new PostListScreen.
							mainFlowPresenter.getMainFlow().forwardSingle(new PostListScreen());
						}
					}).build();
			//add the done button to the list
			List<ActionBarOwner.MenuAction> items = new ArrayList<ActionBarOwner.MenuAction>();
			items.add(doneMenuAction);					
			
			ActionBarOwner.Config config = ActionBarOwner.Config.builder()
					.setTitleResourceId(R.string.screen_title_find_friends)
					.setBackgroundResourceId(R.color.action_bar_background_follow_screen)
					.setActionItems(items)
					.build();
			// The config is pushed on every onLoad, so the title, background colour and Done item
			// are reapplied whenever the view is recreated.
			actionBarOwner.setConfig(config);
		}
	}
}
