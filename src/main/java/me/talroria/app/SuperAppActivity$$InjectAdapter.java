package me.talroria.app;

import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarOwner;

/**
 * Binding for {@link me.talroria.app.SuperAppActivity} that injects its members.
 */
public final class SuperAppActivity$$InjectAdapter extends Binding<SuperAppActivity>
        implements Provider<SuperAppActivity>, MembersInjector<SuperAppActivity> {
    private Binding<LifecycleOwner> lifecycleOwner;
    private Binding<ActionBarOwner> actionBarOwner;
    private Binding<MetricsLogger> metricsLogger;

    public SuperAppActivity$$InjectAdapter() {
        // The provide key and members key are both based on the class name. False marks the
        // binding as not a singleton.
        super("me.talroria.app.SuperAppActivity", "members/me.talroria.app.SuperAppActivity", false,
                SuperAppActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        lifecycleOwner =
                (Binding<LifecycleOwner>)linker.requestBinding(
                        "com.seltefen.urchin.util.LifecycleOwner",
                        SuperAppActivity.class, getClass().getClassLoader());
        actionBarOwner =
                (Binding<ActionBarOwner>)linker.requestBinding(
                        "me.talroria.app.appwide.ActionBarOwner",
                        SuperAppActivity.class, getClass().getClassLoader());
        metricsLogger =
                (Binding<MetricsLogger>)linker.requestBinding(
                        "com.seltefen.urchin.util.metrics.MetricsLogger",
                        SuperAppActivity.class, getClass().getClassLoader());
    }

    /**
     * Used internally to retrieve a list of transitively injected
     * dependencies on this type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members-injection dependencies, because the activity is filled through its
        // fields, not its constructor.
        injectMembersBindings.add(lifecycleOwner);
        injectMembersBindings.add(actionBarOwner);
        injectMembersBindings.add(metricsLogger);
    }

    /**
     * Creates an instance of this type and injects it using
     * <code>injectMembers</code>.
     */
    @Override
    public SuperAppActivity get() {
        final SuperAppActivity object = new SuperAppActivity();
        injectMembers(object);
        return object;
    }

    /**
     * Inject values into the members of <code>object</code>.
     */
    @Override
    public void injectMembers(SuperAppActivity object) {
        // Assigns the activity's fields directly, so those fields must stay non-private and in
        // this package.
        object.lifecycleOwner = lifecycleOwner.get();
        object.actionBarOwner = actionBarOwner.get();
        object.metricsLogger = metricsLogger.get();
    }
}
