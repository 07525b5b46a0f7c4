/*
 * Dagger binding that builds PushNotificationReceiver instances and fills their five fields. The
 * linker first calls attach, which looks up each dependency binding by its key string.
 * getDependencies then reports those bindings, and get and injectMembers read them, so neither of
 * those two may run before attach.
 */
package me.talroria.app.appwide;

import android.app.NotificationManager;

import co.renmenex.taco.data.NotificationDataManager;
import co.renmenex.taco.data.TacoImageLoader;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link PushNotificationReceiver} that injects its members. Written by hand: the
 * reflective binding would key the main activity by this JVM's annotation text, which differs from
 * the provider's.
 */
public final class PushNotificationReceiver$$InjectAdapter extends Binding<PushNotificationReceiver>
        implements Provider<PushNotificationReceiver>, MembersInjector<PushNotificationReceiver> {
    private Binding<NotificationDataManager> notificationDataManager;
    private Binding<NotificationManager> notificationManager;
    private Binding<Class> mainActivity;
    private Binding<ObjectMapper> objectMapper;
    private Binding<TacoImageLoader> imageLoader;

    /**
     * The provide key and the members key both name the receiver class. The false means the
     * binding is not a singleton, so each get() builds a new receiver.
     */
    public PushNotificationReceiver$$InjectAdapter() {
        super("me.talroria.app.appwide.PushNotificationReceiver",
                "members/me.talroria.app.appwide.PushNotificationReceiver", false, PushNotificationReceiver.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each dependency is requested with the receiver class as the type that requires it, using
        // this class's loader.
        ClassLoader loader = getClass().getClassLoader();
        notificationDataManager = (Binding<NotificationDataManager>) linker.requestBinding(
                "co.renmenex.taco.data.NotificationDataManager", PushNotificationReceiver.class, loader);
        notificationManager = (Binding<NotificationManager>) linker.requestBinding(
                "android.app.NotificationManager", PushNotificationReceiver.class, loader);
        // The dependency is keyed by this literal string, which must match, character for
        // character, the key under which the Named Class is provided.
        mainActivity = (Binding<Class>) linker.requestBinding(
                "@javax.inject.Named(value=mainActivity)/java.lang.Class", PushNotificationReceiver.class, loader);
        objectMapper = (Binding<ObjectMapper>) linker.requestBinding(
                "com.fasterxml.jackson.databind.ObjectMapper", PushNotificationReceiver.class, loader);
        imageLoader = (Binding<TacoImageLoader>) linker.requestBinding(
                "co.renmenex.taco.data.TacoImageLoader", PushNotificationReceiver.class, loader);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go into the members set and none into the get set, because the receiver is
        // built with its no-argument constructor and gets every dependency through its fields.
        injectMembersBindings.add(notificationDataManager);
        injectMembersBindings.add(notificationManager);
        injectMembersBindings.add(mainActivity);
        injectMembersBindings.add(objectMapper);
        injectMembersBindings.add(imageLoader);
    }

    @Override
    public PushNotificationReceiver get() {
        PushNotificationReceiver object = new PushNotificationReceiver();
        injectMembers(object);
        return object;
    }

    @Override
    public void injectMembers(PushNotificationReceiver object) {
        // Assigns the fields directly, which works because the receiver's fields are visible
        // within this package.
        object.notificationDataManager = notificationDataManager.get();
        object.notificationManager = notificationManager.get();
        object.mainActivity = mainActivity.get();
        object.objectMapper = objectMapper.get();
        object.imageLoader = imageLoader.get();
    }
}
