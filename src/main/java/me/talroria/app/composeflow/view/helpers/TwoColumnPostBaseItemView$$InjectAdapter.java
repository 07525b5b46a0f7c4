/*
 * Dagger members-injection binding that fills TwoColumnPostBaseItemView's displaySize field.
 * attach asks the linker for the Point binding, getDependencies reports it as a field dependency,
 * and injectMembers copies the resolved Point into the view, so attach must run before
 * injectMembers or displaySize is still null.
 */
package me.talroria.app.composeflow.view.helpers;

import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class that injects members for TwoColumnPostBaseItemView
 */
public final class TwoColumnPostBaseItemView$$InjectAdapter extends Binding<TwoColumnPostBaseItemView> implements MembersInjector<TwoColumnPostBaseItemView> {
    private Binding<Point> displaySize;

    public TwoColumnPostBaseItemView$$InjectAdapter() {
        // The null provide key means this adapter can only inject fields and never constructs the
        // view; false marks it as not a singleton.
        super(null, "members/me.talroria.app.composeflow.view.helpers.TwoColumnPostBaseItemView", false, TwoColumnPostBaseItemView.class);
    }

    @Override
    public void attach(Linker linker) {
        displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", TwoColumnPostBaseItemView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(displaySize);
    }

    @Override
    public void injectMembers(TwoColumnPostBaseItemView object) {
        object.displaySize = displaySize.get();
    }

}
