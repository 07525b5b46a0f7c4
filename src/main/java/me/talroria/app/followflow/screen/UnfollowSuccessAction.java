/*
 * RxJava success callback for an unfollow request: it overwrites the user's metadata with the
 * emitted UserMetadata, so later reads of that User see the new state, then shows a short toast
 * naming the unfollowed user.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserMetadata;

import rx.functions.Action1;

class UnfollowSuccessAction implements Action1<UserMetadata> {
    final FindFriendsListAdapterController controller;
    final User user;

    UnfollowSuccessAction(
            FindFriendsListAdapterController controller,
            User user
    ) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public void call(UserMetadata userMetadata) {
        user.userMetadata = userMetadata;
        FindFriendsListAdapterController.getToastUtil(controller)
                .showShortToastInternal("You just unfollowed: " + user.displayName);
    }
}
