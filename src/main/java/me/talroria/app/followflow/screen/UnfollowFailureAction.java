/*
 * Mirrors the follow error callback for unfollow requests: on failure it only shows a short toast
 * with the user's display name and the throwable's message, leaving the User object unchanged.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.User;

import rx.functions.Action1;

class UnfollowFailureAction implements Action1<Throwable> {
    final FindFriendsListAdapterController controller;
    final User user;

    UnfollowFailureAction(
            FindFriendsListAdapterController controller,
            User user
    ) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public void call(Throwable throwable) {
        FindFriendsListAdapterController.getToastUtil(controller)
                .showShortToastInternal("Unfollow API call failed: " + user.displayName + " Message: " + throwable.getMessage());
    }
}
