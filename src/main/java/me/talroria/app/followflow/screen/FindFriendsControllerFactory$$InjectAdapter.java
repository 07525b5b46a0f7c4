/*
 * Dagger binding that constructs FindFriendsControllerFactory from four dependencies: the
 * controller and the contacts, Facebook and Twitter type definitions. attach asks the linker for
 * each binding by class name, getDependencies reports all four as constructor dependencies, and
 * get resolves each and calls the constructor. Because the binding is not a singleton, each get
 * builds a new factory, and the controller it receives comes from whatever the controller binding
 * yields.
 */
package me.talroria.app.followflow.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that injects members for FindFriendsControllerFactory
 */
public final class FindFriendsControllerFactory$$InjectAdapter extends Binding<FindFriendsControllerFactory>
	implements Provider<FindFriendsControllerFactory> {

	private Binding<FindFriendsController> findFriendsController;
	private Binding<FindFriendsTypeDefinitionForContacts> findFriendsTypeDefinitionForContacts;
	private Binding<FindFriendsTypeDefinitionForFacebook> findFriendsTypeDefinitionForFacebook;
	private Binding<FindFriendsTypeDefinitionForTwitter> findFriendsTypeDefinitionForTwitter;

	public FindFriendsControllerFactory$$InjectAdapter() {
		// Having both a provide key and a members key lets Dagger construct the factory and track
		// it for members injection; false means no caching of instances here.
		super(
			"me.talroria.app.followflow.screen.FindFriendsControllerFactory",
			"members/me.talroria.app.followflow.screen.FindFriendsControllerFactory",
			false,
			FindFriendsControllerFactory.class
		);
	}

	@Override
	public void attach(Linker linker) {
		// Requests are attributed to FindFriendsControllerFactory so linker errors name the class
		// that needed the binding.
		findFriendsController =
			(Binding<FindFriendsController>) linker.requestBinding(
				"me.talroria.app.followflow.screen.FindFriendsController", FindFriendsControllerFactory.class,
				getClass().getClassLoader()
			);
		findFriendsTypeDefinitionForContacts =
			(Binding<FindFriendsTypeDefinitionForContacts>) linker.requestBinding(
				"me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForContacts", FindFriendsControllerFactory.class,
				getClass().getClassLoader()
			);
		findFriendsTypeDefinitionForFacebook =
			(Binding<FindFriendsTypeDefinitionForFacebook>) linker.requestBinding(
				"me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForFacebook", FindFriendsControllerFactory.class,
				getClass().getClassLoader()
			);
		findFriendsTypeDefinitionForTwitter =
			(Binding<FindFriendsTypeDefinitionForTwitter>) linker.requestBinding(
				"me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForTwitter", FindFriendsControllerFactory.class,
				getClass().getClassLoader()
			);
	}

	/**
	 * Constructor inputs belong in getBindings; injectMembersBindings stays empty because the
	 * factory has no injected fields.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(findFriendsController);
		getBindings.add(findFriendsTypeDefinitionForContacts);
		getBindings.add(findFriendsTypeDefinitionForFacebook);
		getBindings.add(findFriendsTypeDefinitionForTwitter);
	}

	@Override
	public FindFriendsControllerFactory get() {
		// The resolved values are passed in constructor order: controller, contacts, Facebook,
		// Twitter.
		FindFriendsControllerFactory result =
			new FindFriendsControllerFactory(findFriendsController.get(), findFriendsTypeDefinitionForContacts.get(),
				findFriendsTypeDefinitionForFacebook.get(), findFriendsTypeDefinitionForTwitter.get());
		return result;
	}

}
