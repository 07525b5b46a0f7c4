/*
 * Hands out the one FindFriendsController it was built with, first pointing it at the type
 * definition for the requested friend source. Every call re-inits and returns that same
 * controller, so asking for Facebook and then Twitter leaves the single controller bound to the
 * Twitter definition.
 */
package me.talroria.app.followflow.screen;

import javax.inject.Inject;

public class FindFriendsControllerFactory {

    public enum FriendType { Facebook, Twitter, Contact }

    private final FindFriendsController findFriendsController;
    private final FindFriendsTypeDefinitionForContacts findFriendsTypeDefinitionForContacts;
    private final FindFriendsTypeDefinitionForFacebook findFriendsTypeDefinitionForFacebook;
    private final FindFriendsTypeDefinitionForTwitter findFriendsTypeDefinitionForTwitter;

    @Inject
    FindFriendsControllerFactory(
            FindFriendsController findFriendsController,
            FindFriendsTypeDefinitionForContacts findFriendsTypeDefinitionForContacts,
            FindFriendsTypeDefinitionForFacebook findFriendsTypeDefinitionForFacebook,
            FindFriendsTypeDefinitionForTwitter findFriendsTypeDefinitionForTwitter)
    {
        this.findFriendsController = findFriendsController;
        this.findFriendsTypeDefinitionForContacts = findFriendsTypeDefinitionForContacts;
        this.findFriendsTypeDefinitionForFacebook = findFriendsTypeDefinitionForFacebook;
        this.findFriendsTypeDefinitionForTwitter = findFriendsTypeDefinitionForTwitter;
    }

    /**
     * Each listed type calls init on the shared controller with its definition and returns it; a
     * null friendType throws NullPointerException at the switch.
     */
    public FindFriendsController getInstanceFor(FriendType friendType) {
        switch (friendType) {
            // Only reached by an enum constant without its own case below.
            default:
                throw new IllegalStateException("stuff not supported");
            case Contact:
                findFriendsController.init(findFriendsTypeDefinitionForContacts);
                return findFriendsController;
            case Facebook:
                findFriendsController.init(findFriendsTypeDefinitionForFacebook);
                return findFriendsController;
            case Twitter:
                findFriendsController.init(findFriendsTypeDefinitionForTwitter);
                return findFriendsController;
        }
    }
}
