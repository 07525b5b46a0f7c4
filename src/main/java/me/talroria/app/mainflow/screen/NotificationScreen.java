/*
 * Shows the notification list inside the main flow. The blueprint supplies a scope name and a
 * child module, and the presenter sets up the action bar, attaches a list adapter, and subscribes
 * to notification additions from DataManager. The adapter is filled only through that
 * subscription, which merges each batch newest first and moves already-listed items to the top.
 * refreshData only starts a fetch and toggles the swipe-refresh spinner around it, and dropView
 * ends the subscription.
 */
package me.talroria.app.mainflow.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.NotificationType;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.view.NotificationView;
import me.talroria.app.mainflow.view.helpers.NotificationItemView;
import me.talroria.app.mainflow.view.helpers.NotificationItemViewBinder;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.notification_layout)
public class NotificationScreen implements Blueprint {

    @Override
    public String getMortarScopeName() {
        return NotificationScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * Adds to MainFlowScreen.Module, which is how this presenter receives MainFlowScreen.Presenter
     * and the parent's other bindings; unlike its parent, it is not marked library.
     */
    @dagger.Module(addsTo = MainFlowScreen.Module.class,
                   injects = {NotificationView.class, NotificationItemView.class})
    @Singleton
    public static class Module {
    }

    @Singleton
    public static class Presenter extends ViewPresenter<NotificationView> {

        private final DataManager dataManager;
        private final NotificationItemViewBinder notificationItemViewBinder;
        private final MainFlowScreen.Presenter mainFlowPresenter;
        private final ActionBarHelper actionBarHelper;
        private final MetricsLogger metricsLogger;
        /**
         * Replaced on every onLoad; refreshData reads its count to decide the fetch's first
         * argument.
         */
        private NotificationListAdapter notificationListAdapter;
        /**
         * Holds the notification-addition stream from onLoad until dropView, and is null after it
         * is dropped.
         */
        private Subscription subscription;

        @Inject
        public Presenter(DataManager dataManager,
                         NotificationItemViewBinder notificationItemViewBinder,
                         MainFlowScreen.Presenter mainFlowPresenter,
                         ActionBarHelper actionBarHelper,
                         MetricsLogger metricsLogger) {
            this.dataManager = dataManager;
            this.notificationItemViewBinder = notificationItemViewBinder;
            this.mainFlowPresenter = mainFlowPresenter;
            this.actionBarHelper = actionBarHelper;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The single right icon moves the main flow to the follow flow and logs the tap; this
            // relies on MainFlowScreen's presenter having loaded, because getMainFlow returns null
            // before then.
            actionBarHelper.setupTitleWithSingleRightIcon(R.string.screen_title_notification,
                                                               R.color.main_notification_title_text_color,
                                                               R.color.main_notification_title_background_color,
                                                               R.drawable.activity_find_friends_ic,
                                                               R.string.menu_option_find_friends,
                                                               new Action0() {
                                                               @Override
                                                               public void call() {
                                                                   mainFlowPresenter.getMainFlow()
                                                                           .goTo(new FollowFlowScreen());
                                                                   metricsLogger.logProperty(
                                                                           R.string.analytics_event_find_friends_notification_clicked);
                                                               }
                                                           });
            // Each load starts with an empty adapter, so the refreshData call at the end of onLoad
            // passes true as its first argument.
            notificationListAdapter = new NotificationListAdapter();
            getView().getListView().setAdapter(notificationListAdapter);

            // Subscribing before refreshData lets the stream receive whatever the fetch adds;
            // every emitted batch goes through add.
            subscription = dataManager.observeNotificationAddChanges(new Action1<List<CombinedNotification>>() {
                @Override
                public void call(List<CombinedNotification> combinedNotifications) {
                    notificationListAdapter.add(combinedNotifications);
                }
            });
            refreshData();
        }

        @Override
        public void dropView(NotificationView view) {
            super.dropView(view);
            // Guarded because dropView can run with no active subscription or after it has already
            // ended; setting it to null prevents a second unsubscribe.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }

        public void refreshData() {
            // Does nothing without a view; each callback checks again because the view may be gone
            // by the time the fetch finishes.
            if (getView() != null) {
                getView().getSwipeRefreshContainer().setRefreshing(true);
                // The first argument is true only while the adapter is empty, as on the first
                // fetch after a load, and false once at least one item is listed.
                dataManager.fetchNotification(notificationListAdapter.getCount() == 0, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (getView() != null) {
                            getView().getSwipeRefreshContainer().setRefreshing(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() != null) {
                            getView().getSwipeRefreshContainer().setRefreshing(false);
                        }
                    }
                });
            }
        }

        /**
         * An inner, non-static class, so getView can use the presenter's
         * notificationItemViewBinder.
         */
        public class NotificationListAdapter extends BaseAdapter {

            private List<CombinedNotification> notifications = new ArrayList<>();

            @Override
            public int getCount() {
                return notifications.size();
            }

            @Override
            public Object getItem(int position) {
                return notifications.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions serve as ids, so an item's id changes whenever add shifts it.
                return position;
            }

            @Override
            public int getItemViewType(int position) {
                // Friend-joined and user-followed-you notifications use view type 0 and all others
                // use type 1, matching the count of 2 below; ListView recycles views only within
                // the same type.
                final NotificationType notificationType = notifications.get(position).type;
                if (notificationType == NotificationType.FRIEND_JOINED ||
                    notificationType == NotificationType.USER_FOLLOWED_YOU) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Class.cast returns null for a null convertView, so a new item view is built when
                // nothing is recycled; the boolean is true for view type 0.
                NotificationItemView itemView = NotificationItemView.class.cast(
                        convertView);
                if (itemView == null) {
                    itemView = new NotificationItemView(parent.getContext(),
                                                        getItemViewType(position) == 0);
                }
                final CombinedNotification notification = (CombinedNotification) getItem(position);
                // The binder fills the item view the same way whether it is new or recycled.
                notificationItemViewBinder.bind(itemView, notification);
                return itemView;
            }

            // newest notifications go on top; already listed ones are moved there
            public void add(List<CombinedNotification> combinedNotifications) {
                // Example: the list [A, B, C] receiving [C, D] first loses C, leaving [A, B], and
                // then becomes [C, D, A, B]; matching uses equals.
                for (CombinedNotification combinedNotification : combinedNotifications) {
                    if (notifications.contains(combinedNotification)) {
                        notifications.remove(combinedNotification);
                    }
                }
                notifications.addAll(0, combinedNotifications);
                // Notifies the ListView so it redraws in the new order.
                notifyDataSetChanged();
            }
        }
    }
}
