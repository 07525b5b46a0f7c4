/*
 * Builds ProfilePictureConfirmScreen.Presenter for Dagger without reflection. attach resolves one
 * binding per constructor argument plus a members binding for the ViewPresenter supertype, and
 * getDependencies reports those to the graph. get calls the constructor with each resolved value,
 * then runs supertype member injection. attach must run before get or injectMembers, since every
 * binding field is null until then.
 */
package me.talroria.app.cameraflow.screen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.screen.helpers.ProfileUpdateHelper;
import me.talroria.app.cameraflow.state.CameraState;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;

import mortar.ViewPresenter;

public final class ProfilePictureConfirmScreen$Presenter$$InjectAdapter extends Binding<ProfilePictureConfirmScreen.Presenter> implements Provider<ProfilePictureConfirmScreen.Presenter>, MembersInjector<ProfilePictureConfirmScreen.Presenter> {
    /**
     * Bindings for the six constructor arguments, filled by attach and read in constructor order
     * by get.
     */
    private Binding<CameraFlowScreen.Presenter> presenter;
    private Binding<CameraState> cameraState;
    private Binding<ProfileUpdateHelper> profileUpdateHelper;
    private Binding<ComposeState> composeState;
    private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
    private Binding<ActionBarHelper> actionBarHelper;
    /**
     * Members-injection binding for ViewPresenter, which injects inherited fields rather than
     * constructor arguments.
     */
    private Binding<ViewPresenter> supertype;

    public ProfilePictureConfirmScreen$Presenter$$InjectAdapter() {
        // Provide key and members key for the Presenter; true marks the binding singleton, so the
        // graph hands out one shared instance.
        super("me.talroria.app.cameraflow.screen.ProfilePictureConfirmScreen$Presenter", "members/me.talroria.app.cameraflow.screen.ProfilePictureConfirmScreen$Presenter", true, ProfilePictureConfirmScreen.Presenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<CameraFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.cameraflow.screen.CameraFlowScreen$Presenter", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        cameraState = (Binding<CameraState>) linker.requestBinding("me.talroria.app.cameraflow.state.CameraState", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        profileUpdateHelper = (Binding<ProfileUpdateHelper>) linker.requestBinding("me.talroria.app.cameraflow.screen.helpers.ProfileUpdateHelper", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader());
        // Requested by members key with mustHaveInjections false and library true, so a
        // ViewPresenter without injected fields does not fail linking.
        supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ProfilePictureConfirmScreen.Presenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go in the get set and the supertype only in the members set, so
        // the graph can tell what is needed to construct the object from what is needed to inject
        // it.
        getBindings.add(presenter);
        getBindings.add(cameraState);
        getBindings.add(profileUpdateHelper);
        getBindings.add(composeState);
        getBindings.add(composeFlowPresenter);
        getBindings.add(actionBarHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ProfilePictureConfirmScreen.Presenter get() {
        // Values are fetched in the order of the Presenter constructor's parameters, and that
        // order must keep matching it.
        ProfilePictureConfirmScreen.Presenter result = new ProfilePictureConfirmScreen.Presenter(presenter.get(), cameraState.get(), profileUpdateHelper.get(), composeState.get(), composeFlowPresenter.get(), actionBarHelper.get());
        // Inherited ViewPresenter fields are filled only after construction, so the constructor
        // cannot rely on them.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfilePictureConfirmScreen.Presenter object) {
        supertype.injectMembers(object);
    }
}
