/*
 * Describes ProfilePictureConfirmScreen.Module to the Dagger runtime: the two members-injection
 * keys the module may satisfy, with no static injections and no included modules.
 */
package me.talroria.app.cameraflow.screen;

import dagger.internal.ModuleAdapter;

public final class ProfilePictureConfirmScreen$Module$$ModuleAdapter extends ModuleAdapter<ProfilePictureConfirmScreen.Module> {
    private static final String[] INJECTS = { "members/me.talroria.app.cameraflow.view.ProfilePictureConfirmView", "members/me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public ProfilePictureConfirmScreen$Module$$ModuleAdapter() {
        // The flags passed are overrides false, complete true and library false.
        super(ProfilePictureConfirmScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }
}
