/*
 * Defines the suggested-users step of the follow flow: its layout, a Dagger module that extends
 * FollowFlowScreen's module so SuggestedUserView can be injected, and a singleton presenter. When
 * the view loads, the presenter sets up the action bar, gives the view a list adapter and fetches
 * suggested users into it. Follow-all sends the listed users to DataManager and marks them
 * followed on success. Done records the setting and forwards the flow to FindFriendsScreen.
 */
package me.talroria.app.followflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserMetadata;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.WasSuggestedUserListShow;

import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.followflow.view.SuggestedUserView;
import me.talroria.app.mainflow.view.helpers.UserListItemView;
import me.talroria.app.mainflow.view.helpers.UserListItemViewBinder;

import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.follow_flow_suggested_user_layout)
public class SuggestedUserScreen extends DefaultScopeNameBlueprintScreen {

  @Override public Object getDaggerModule() {
    return new Module();
  }

  /**
   * addsTo makes this module extend FollowFlowScreen's graph, so the presenter's dependencies,
   * including FollowFlowScreen.Presenter, come from there.
   */
  @dagger.Module(
      addsTo = FollowFlowScreen.Module.class,
      injects = SuggestedUserView.class
  )
  public class Module {
  }

  @Singleton
  public static class Presenter extends ViewPresenter<SuggestedUserView> {

    private final ActionBarHelper actionBarHelper;
    private final UserListItemViewBinder userListItemViewBinder;
    private final ToastUtil toastUtil;
    private final BooleanLocalSetting wasSuggestedUserListShow;
    private final FollowFlowScreen.Presenter presenter;
    private final DataManager dataManager;

    /**
     * Replaced on every onLoad and read by the fetch and follow-all callbacks; it is null until
     * the first load.
     */
    private ResultListAdapter resultListAdapter;

    @Inject
    public Presenter(
        final ActionBarHelper actionBarHelper,
        final UserListItemViewBinder userListItemViewBinder,
        final DataManager dataManager,
        final ToastUtil toastUtil,
        @WasSuggestedUserListShow final BooleanLocalSetting wasSuggestedUserListShow,
        final FollowFlowScreen.Presenter presenter
    ) {
      this.actionBarHelper = actionBarHelper;
      this.userListItemViewBinder = userListItemViewBinder;
      this.dataManager = dataManager;
      this.toastUtil = toastUtil;
      this.wasSuggestedUserListShow = wasSuggestedUserListShow;
      this.presenter = presenter;
    }

    @Override
    protected void onLoad(final Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      actionBarHelper.setupTitleWithSingleRightIcon(
          R.string.screen_title_suggested_users,
          R.color.screen_title_text_color_white,
          R.color.screen_title_background_blue,
          R.drawable.ic_action_done,
          R.string.action_bar_done,
          new Action0() {
            @Override public void call() {
              // The setting is written before navigating, and then the parent presenter's follow
              // flow moves forward to FindFriendsScreen.
              wasSuggestedUserListShow.set(true);
              presenter.getFollowFlow().forwardSingle(new FindFriendsScreen());
            }
          });

      // A fresh, empty adapter is given to the view on each load, so items from an earlier load
      // are not carried over; the fetch below fills it asynchronously.
      resultListAdapter = new ResultListAdapter();
      getView().init(resultListAdapter);

      // On success the reply's users are appended to the current adapter. On failure only a short
      // toast appears and the list is left as it was.
      dataManager.fetchSuggestedUserList(new Action1<UsersReply>() {
            @Override public void call(UsersReply usersReply) {
              resultListAdapter.addItems(usersReply.users);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              toastUtil.showShortToastInternal("failed to fetch suggested users.");
            }
          });
    }

    /**
     * Sends every User now in the adapter to DataManager; getItems leaves out non-User header
     * entries. On success each user gets viewerFollows set and the list redraws. The returned
     * metadata list is not read.
     */
    public void handleFollowAllButtonClicked() {
      dataManager.followUsers(resultListAdapter.getItems(),
          new Action1<List<UserMetadata>>() {
            @Override public void call(List<UserMetadata> userMetadataList) {
              for (User user : resultListAdapter.getItems()) {
                user.userMetadata.viewerFollows = true;
              }
              resultListAdapter.notifyDataSetChanged();
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              toastUtil.showShortToastInternal("Follow all failed. Try again!");
            }
          });
    }

    /**
     * Holds a mixed list: User entries render as user rows, and any other object renders as the
     * static header layout. Item ids are simply positions.
     */
    public class ResultListAdapter extends BaseAdapter {

      private List<Object> items;

      private ResultListAdapter() {
        items = new ArrayList<>(20);
      }

      @Override public int getCount() {
        return items.size();
      }

      @Override public Object getItem(int position) {
        return items.get(position);
      }

      @Override public long getItemId(int position) {
        return position;
      }

      /**
       * Two view types let the list recycle user rows and header rows separately, so getView is
       * only handed a convertView of the matching kind.
       */
      @Override public int getViewTypeCount() {
        return 2;
      }

      @Override public int getItemViewType(int position) {
        return getItem(position) instanceof User ? 0 : 1;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        if (type == 0) {
          // Class.cast passes a null convertView through, which leads to creating a new row.
          // Otherwise the recycled row is rebound to the user at this position.
          UserListItemView userItemView = UserListItemView.class.cast(convertView);
          if (userItemView == null) {
            userItemView = new UserListItemView(parent.getContext());
          }
          User user = (User) getItem(position);
          userListItemViewBinder.bind(userItemView, user);
          view = userItemView;
        } else {
          view = convertView == null ? View.inflate(parent.getContext(),
              R.layout.suggested_user_might_love_item_view, null) : convertView;
        }
        return view;
      }

      public void addItems(List<User> userList) {
        items.addAll(userList);
        notifyDataSetChanged();
      }

      public void clearItems() {
        items.clear();
        notifyDataSetChanged();
      }

      /**
       * Returns a new list holding only the User entries, in display order; for example, [header,
       * userA, userB] gives [userA, userB].
       */
      public List<User> getItems() {
        List<User> users = new ArrayList<>(items.size());
        for (Object object : items) {
          if (object instanceof User) {
            users.add((User) object);
          }
        }
        return users;
      }

      /**
       * The index is in the full mixed list, header included; with a header at 0, the first user
       * is found at 1.
       */
      public int getIndexOfUserId(UserId userId) {
        for (int i = 0; i < items.size(); i++) {
          if (items.get(i) instanceof User && ((User) items.get(i)).id.equals(userId)) {
            return i;
          }
        }
        return -1;
      }

      /**
       * Shifts every existing item down one place, so an index taken earlier from getIndexOfUserId
       * grows by one.
       */
      public void addSuggestedHeader() {
        // the value here doesn't matter because the item type decides which view to use.
        items.add(0, new Object());
      }
    }
  }
}
