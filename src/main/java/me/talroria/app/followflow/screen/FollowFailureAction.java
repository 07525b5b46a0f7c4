/*
 * RxJava error callback for a follow request on one user: it shows a short toast naming the user
 * and the throwable's message, which Java string concatenation prints as "null" when the throwable
 * has none.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.User;

import rx.functions.Action1;

class FollowFailureAction implements Action1<Throwable> {
    final FindFriendsListAdapterController controller;
    final User user;

    FollowFailureAction(FindFriendsListAdapterController controller, User user) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public void call(Throwable throwable) {
        FindFriendsListAdapterController.getToastUtil(controller)
                .showShortToastInternal("Follow API call failed: " + user.displayName + " Message: " + throwable.getMessage());
    }
}
