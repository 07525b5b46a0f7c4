/*
 * Frame layout that shows a profile as a list and hands its injected presenter to the generic
 * CustomFrameLayout through getPresenter.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.InjectView;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.ProfileScreen;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;

public class ProfileView extends CustomFrameLayout<ProfileScreen.Presenter> {
    @InjectView(R.id.profile_list) ListView profileList;
    @Inject ProfileScreen.Presenter presenter;

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ProfileScreen.Presenter getPresenter() {
        return presenter;
    }

    /**
     * profileList must already be bound to its child view, or this call throws a
     * NullPointerException.
     */
    public void init(ProfileListController.ListAdapter listAdapter) {
        profileList.setAdapter(listAdapter);
    }

    public ListView getProfileList() {
        return profileList;
    }
}
