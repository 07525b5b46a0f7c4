/*
 * Contract for one find-friends tab: build its view, fill it, and save its data.
 */
package me.talroria.app.followflow.screen;

import android.content.Context;
import android.view.ViewGroup;

public interface FindFriendsTabItem {
    void saveTabData();
    void initView();
    ViewGroup getView(Context context);
}
