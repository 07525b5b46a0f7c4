/*
 * A full-width list item, inflated from its layout, that shows Futura-styled text on a fixed
 * background color and sends taps on its button container to the injected post list presenter's
 * follow flow.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.PostListScreen;

import mortar.Mortar;

public class FindFriendsEmptyListItemView extends RelativeLayout {

    @InjectView(R.id.find_people_title_text)
    TextView findPeopleTitleText;

    @InjectView(R.id.find_friends_button)
    TextView findFriendsButton;

    @InjectView(R.id.find_friend_tag_line)
    TextView findFriendTagLine;

    @Inject
    PostListScreen.Presenter presenter;

    public FindFriendsEmptyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection uses the Mortar scope reached through the context, so the presenter is set
        // before any click can reach onButtonContainerClicked().
        Mortar.inject(context, this);
        inflate(context, R.layout.find_friends_empty_list_item_view, this);
        // Binding has to follow inflation, because ButterKnife looks up the three text views among
        // the children just added.
        ButterKnife.inject(this);

        FontManager.setTypeface(findPeopleTitleText, FontManager.Weight.FUTURA);
        FontManager.setTypeface(findFriendsButton,  FontManager.Weight.FUTURA);
        FontManager.setTypeface(findFriendTagLine, FontManager.Weight.FUTURA);

        setBackgroundColor(Color.parseColor("#008ED6"));
    }

    @OnClick(R.id.find_friend_button_container)
    public void onButtonContainerClicked() {
        presenter.goToFollowFlow();
    }
}
