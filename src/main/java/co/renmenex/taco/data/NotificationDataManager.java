/*
 * Coordinates notification fetching between the remote TacoService and the local
 * NotificationContainer. fetchNotifications loads the cache, reads the stored cursor, requests
 * newer notifications, merges them into the container and saves the returned cursor, in that
 * order. Callers watch additions through observeNotificationAddChanges, which forwards the
 * container's subject onto the Android main thread.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.GenericSuccessReply;
import co.renmenex.taco.model.NotificationReply;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Singleton
public class NotificationDataManager {

    private final TacoService tacoService;
    private final NotificationContainer notificationContainer;

    @Inject public NotificationDataManager(TacoService tacoService,
                                           NotificationContainer notificationContainer
    ) {
        this.tacoService = tacoService;
        this.notificationContainer = notificationContainer;
    }

    /**
     * The cache must load first so disk entries are present for id matching, and so the initial
     * fetch can emit them. The cursor is saved only after the reply's notifications are merged.
     */
    public NotificationReply fetchNotifications(boolean isInitialFetch, AuthToken userToken) {
        notificationContainer.ensureCachedNotificationLoaded(isInitialFetch);
        CursorParams cursor = notificationContainer.getNotificationCursorForNewer();
        NotificationReply notificationReply = tacoService.fetchNotifications(userToken, cursor.cursorStart, cursor.cursorEnd, cursor.limit, cursor.direction);
        notificationContainer.addNotification(notificationReply.notifications);
        notificationContainer.updateCursor(notificationReply.cursor);
        return notificationReply;
    }

    /**
     * onNext runs on the main thread. The returned Subscription is what the caller unsubscribes to
     * stop receiving batches.
     */
    public Subscription observeNotificationAddChanges(Action1<List<CombinedNotification>> onNext) {
        return notificationContainer
                .getNotificationAddedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    public void clear() { notificationContainer.clear(); }

    public GenericSuccessReply confirmPushReceived(GenericHashId pushHash) {
        return tacoService.confirmPushReceived(pushHash);
    }

}
