/*
 * Fixed-height section header row for a list, showing a title and a follow-all label, both set in
 * the FUTURA font weight.
 */
package me.talroria.app.followflow.view.helpers;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

import mortar.Mortar;

public class FollowTitleItemView extends RelativeLayout {

  @InjectView(R.id.follow_title) TextView title;
  @InjectView(R.id.follow_all) TextView followAll;

  public FollowTitleItemView(Context context) {
    super(context);
    Mortar.inject(context, this);
    inflate(context, R.layout.follow_title_item_view, this);
    ButterKnife.inject(this);

    // The row uses AbsListView.LayoutParams, the type list parents expect, with full width and a
    // height read from a dimension resource, so every header row has the same height.
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.follow_title_item_row_height));
    this.setLayoutParams(layoutParams);
    FontManager.setTypeface(title, FontManager.Weight.FUTURA);
    FontManager.setTypeface(followAll, FontManager.Weight.FUTURA);
  }

  public void setTitle(String s) {
    this.title.setText(s);
  }
}
