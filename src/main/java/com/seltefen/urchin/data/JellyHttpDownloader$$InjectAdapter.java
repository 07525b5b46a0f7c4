/*
 * Dagger binding that builds JellyHttpDownloader. attach resolves the Application binding through
 * the linker, getDependencies reports it so the graph can link and check it, and get constructs a
 * new instance from that Application.
 */
package com.seltefen.urchin.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class JellyHttpDownloader$$InjectAdapter extends Binding<JellyHttpDownloader> implements Provider<JellyHttpDownloader> {
    private Binding<Application> context;

    public JellyHttpDownloader$$InjectAdapter() {
        // Passes the provide and members-injection keys; true marks the binding as a singleton,
        // matching the class's @Singleton.
        super("com.seltefen.urchin.data.JellyHttpDownloader", "members/com.seltefen.urchin.data.JellyHttpDownloader", true, JellyHttpDownloader.class);
    }

    @Override
    public void attach(Linker linker) {
        // Must run before get, which dereferences context.
        context = (Binding<Application>) linker.requestBinding("android.app.Application", JellyHttpDownloader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public JellyHttpDownloader get() {
        JellyHttpDownloader result = new JellyHttpDownloader(context.get());
        return result;
    }
}
