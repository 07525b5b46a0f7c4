/*
 * List screen for suggested users whose follow-all button is handled by an injected
 * SuggestedUserScreen.Presenter. The view exposes that presenter to CustomLinearLayout through
 * getPresenter.
 */
package me.talroria.app.followflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.widget.CustomLinearLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.SuggestedUserScreen;

public class SuggestedUserView extends CustomLinearLayout<SuggestedUserScreen.Presenter> {
  @InjectView(R.id.suggested_user_view_list) ListView suggestedUserViewList;

  @Inject SuggestedUserScreen.Presenter presenter;

  public SuggestedUserView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The list field is bound during view injection, so init must be called after that. Each call
   * replaces any earlier adapter.
   */
  public void init(BaseAdapter baseAdapter) {
    suggestedUserViewList.setAdapter(baseAdapter);
  }

  @Override
  public SuggestedUserScreen.Presenter getPresenter() {
    return presenter;
  }

  @OnClick(R.id.follow_all_button) public void handleFollowButtonClicked() {
    presenter.handleFollowAllButtonClicked();
  }
}
