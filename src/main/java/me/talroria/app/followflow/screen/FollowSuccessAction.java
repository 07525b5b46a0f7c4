/*
 * RxJava success callback for a follow request: it stores the emitted UserMetadata on the User it
 * was built with, replacing the old metadata, and then shows a short toast naming the followed
 * user.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserMetadata;

import rx.functions.Action1;

class FollowSuccessAction implements Action1<UserMetadata> {
    final FindFriendsListAdapterController controller;
    final User user;

    FollowSuccessAction(FindFriendsListAdapterController controller, User user) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public void call(UserMetadata userMetadata) {
        user.userMetadata = userMetadata;
        FindFriendsListAdapterController.getToastUtil(controller)
                .showShortToastInternal("You just followed: " + user.displayName);
    }
}
