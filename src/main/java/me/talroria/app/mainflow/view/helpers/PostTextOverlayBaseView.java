/*
 * Abstract overlay that inflates a layout chosen by the subclass and shows a superlative and line
 * text over a post. The injected styler and container do the styling, while the theme and sizing
 * come from the caller on each call.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.renmenex.taco.model.Theme;

import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.helpers.SuperlativeStyler;
import me.talroria.app.composeflow.view.helpers.LineTextContainer;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public abstract class PostTextOverlayBaseView extends RelativeLayout {
  @InjectView(R.id.superlative_display) SuperlativeTextView superlativeTextView;
  @InjectView(R.id.line_text_container) LineTextContainer lineTextContainerView;
  @Inject Resources resources;
  @Inject SuperlativeStyler styler;
  @Inject @TacoDisplaySize Point displaySize;

  public PostTextOverlayBaseView(Context context, AttributeSet attrs, int layoutId) {
    super(context, attrs);
    // Injection comes first so that resources, styler and displaySize are set before anything uses
    // them.
    Mortar.inject(context, this);
    inflate(context, layoutId, this);
    // This must follow inflate, because the generated view injector looks up the required ids
    // among the inflated children and throws if they are absent.
    ButterKnife.inject(this);
  }

  public void setSuperlative(String superlative, Theme theme, PostItemSizing postItemSizing) {
    styler.styleTextViewForSuperlativeLarge(
        superlativeTextView, superlative, theme, postItemSizing);
  }

  public void setLineText(List<String> lineText, Theme theme, PostItemSizing sizingForWidth) {
    lineTextContainerView.setTextStyle(theme, lineText, sizingForWidth);
  }
}
