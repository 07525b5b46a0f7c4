/*
 * Describes NotificationScreen.Module to Dagger's runtime. It registers the notification view and
 * its item view as injectable members, declares no static injections or included modules, and
 * builds a new Module when asked.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.ModuleAdapter;

public final class NotificationScreen$Module$$ModuleAdapter extends ModuleAdapter<NotificationScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.NotificationView", "members/me.talroria.app.mainflow.view.helpers.NotificationItemView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NotificationScreen$Module$$ModuleAdapter() {
    super(NotificationScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public NotificationScreen.Module newModule() {
    return new NotificationScreen.Module();
  }
}
