/*
 * Keeps notifications in an in-memory list, newest first, mirrored in the Notification table
 * through Sprinkles, and keeps a paging cursor in a StringLocalSetting through
 * CursorParamsSettingsHelper. ensureCachedNotificationLoaded reads the table once, guarded by
 * fetchedFromDisk, before new data arrives. addNotification replaces cached entries that share an
 * id, saves each incoming one, and puts the batch at the front. Every added batch is pushed
 * through a PublishSubject. clear empties the cursor, the list, the flag and the table, so the
 * next load starts from nothing.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.settings.NotificationCursorParams;
import co.renmenex.taco.settings.StringLocalSetting;

import com.seltefen.urchin.util.Jog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

/**
 * Being a singleton, every injector shares one list, one subject and one disk-loaded flag.
 */
@Singleton public class NotificationContainer {

    private final StringLocalSetting notificationParamsSetting;
    private final CursorParamsSettingsHelper cursorParamsSettingsHelper;

    /**
     * A PublishSubject only delivers to subscribers present when onNext runs, so a late subscriber
     * misses earlier batches.
     */
    private final PublishSubject<List<CombinedNotification>> notificationAddedObservable;
    /**
     * Batches are inserted at index 0 and disk rows are appended in updated_at descending order,
     * which keeps the newest entries first.
     */
    private List<CombinedNotification> notifications;
    /**
     * False until the first disk load and again after clear.
     */
    private boolean fetchedFromDisk;

    @Inject public NotificationContainer(
            @NotificationCursorParams StringLocalSetting notificationParamsSetting,
            CursorParamsSettingsHelper cursorParamsSettingsHelper) {

        this.notificationParamsSetting = notificationParamsSetting;
        this.cursorParamsSettingsHelper = cursorParamsSettingsHelper;

        this.notificationAddedObservable = PublishSubject.create();

        this.notifications = new ArrayList<>();

    }

    public void addNotification(List<CombinedNotification> notifications) {
        // A null or empty batch emits nothing.
        if (notifications == null || notifications.isEmpty()) {
            return;
        }

        List<CombinedNotification> notificationListToAdd = new ArrayList<>();

        for (CombinedNotification notification: notifications) {
            // Duplicates are matched by id. If the list holds A and A arrives again, the old A
            // leaves memory and the table, and the new A is saved and moved to the front.
            if (isNotificationAlreadyCached(notification)) {
                CombinedNotification cachedNotification = getCachedNotification(notification);
                this.notifications.remove(cachedNotification);
                cachedNotification.delete();
            }

            // The notification is added to the batch whether or not save reports success.
            boolean saved = notification.save();
            Jog.e("saved: ", ""+saved);
            notificationListToAdd.add(notification);
        }

        if (!notificationListToAdd.isEmpty()) {
            // Inserting at index 0 keeps the batch's own order: list [C] plus batch [A,B] gives
            // [A,B,C].
            this.notifications.addAll(0, notificationListToAdd);
            // Subscribers receive only the new batch, not the whole list.
            notificationAddedObservable.onNext(notificationListToAdd);
        }
    }

    public PublishSubject<List<CombinedNotification>> getNotificationAddedObservable() {
        return notificationAddedObservable;
    }

    public CursorParams getNotificationCursorForNewer() {
        return CursorParams.withNewerAndDefaultLimit(getCursorParams());
    }

    public void ensureCachedNotificationLoaded(boolean isInitialFetch) {
        loadNotificationFromDisk();

        // After the first call the load is a no-op, and the full list is re-emitted only when this
        // is the initial fetch.
        if (notifications != null && !notifications.isEmpty() && isInitialFetch) {
            notificationAddedObservable.onNext(notifications);
        }
    }

    private void loadNotificationFromDisk() {
        if (!fetchedFromDisk) {
            CursorList<CombinedNotification> diskNotifications = Query
                    .many(CombinedNotification.class, sqlNotificationFetchAll)
                    .get();

            for (CombinedNotification diskNotification : diskNotifications) {
                this.notifications
                        .add(diskNotification);
            }
            // The cursor is closed once its rows are copied into the list.
            diskNotifications.close();

            fetchedFromDisk = true;

        }
    }

    /**
     * A linear scan comparing ids with equals, so every cached entry needs a non-null id.
     */
    private boolean isNotificationAlreadyCached(CombinedNotification combinedNotification) {
        boolean found;

        for (CombinedNotification notification: notifications) {
            if (notification.id.equals(combinedNotification.id)) {
                found = true;
                return found;
            }
        }
        found = false;
        return found;
    }

    /**
     * The same scan as isNotificationAlreadyCached but it returns the entry. addNotification calls
     * it only after that check succeeds, so it never gets null there.
     */
    private CombinedNotification getCachedNotification(CombinedNotification combinedNotification) {
        CombinedNotification notification;

        for (CombinedNotification cachedNotification: notifications) {
            if (cachedNotification.id.equals(combinedNotification.id)) {
                notification = cachedNotification;
                return notification;
            }
        }

        notification = null;
        return notification;

    }

    public void updateCursor(CursorParams cursorParams) {
        updateCursorParams(cursorParams);
    }

    private void updateCursorParams(CursorParams cursorParams) {
        cursorParamsSettingsHelper.setCursorParamsFromSetting(notificationParamsSetting, cursorParams);
    }

    private CursorParams getCursorParams() {
        CursorParams cursorParams = cursorParamsSettingsHelper.getCursorParamsFromSetting(notificationParamsSetting);

        // When the helper has nothing stored, paging starts from the empty initial-fetch cursor.
        if (cursorParams == null) {
            cursorParams = CursorParams.emptyCursorForInitialFetch();
        }

        return cursorParams;
    }

    /**
     * Resetting fetchedFromDisk after wiping the table means the next
     * ensureCachedNotificationLoaded reads an empty table instead of reloading stale rows.
     */
    public void clear() {
        cursorParamsSettingsHelper.resetCursorParams(notificationParamsSetting);
        notifications.clear();
        fetchedFromDisk = false;

        // super deminimis disk clear
        CursorList<CombinedNotification> diskNotifications = Query
                .many(CombinedNotification.class, sqlNotificationSelectAll)
                .get();

        // Each row of the query is deleted through ModelList.
        ModelList.from(diskNotifications).deleteAll();
        diskNotifications.close();
    }

    /* SQL Queries */
    private static final String sqlNotificationFetchAll =
            "select * from Notification order by updated_at desc";

    private static final String sqlNotificationSelectAll =
            "select * from Notification";
}
