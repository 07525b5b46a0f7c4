/*
 * User list view that receives its presenter through member injection and its ListView through
 * view injection, and lets the presenter's UserListAdapter be set on that list.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.InjectView;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.UserListScreen;

public class UserListView extends CustomFrameLayout<UserListScreen.Presenter>  {

    @Inject
    UserListScreen.Presenter presenter;

    @InjectView(R.id.user_list)
    ListView listView;

    public UserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public UserListScreen.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Calls listView directly, so it must only run after view injection has filled the field.
     */
    public void setListAdapter(UserListScreen.Presenter.UserListAdapter userListAdapter) {
        listView.setAdapter(userListAdapter);
    }

    public ListView getListView() {
        return listView;
    }
}
