package me.talroria.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import co.renmenex.taco.database.SuperDbHelper;

import rx.plugins.RxJavaPlugins;

/**
 * Robolectric runs every test in one process, while the app sets up its once-per-process state
 * (the RxJava error handler, the database) in the first Application only. Each test's
 * Application starts as a new process would: that state is reset first.
 */
public class FreshProcessApplication extends SuperAppApplication {
    @Override
    public void onCreate() {
        try {
            Method reset = RxJavaPlugins.class.getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(RxJavaPlugins.getInstance());
            Field database = SuperDbHelper.class.getDeclaredField("sprinklesDB");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
