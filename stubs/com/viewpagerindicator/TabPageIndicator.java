// Working replacement for viewpagerindicator's TabPageIndicator (this API is not on Maven Central).
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of equally wide icon tabs, one per page of a ViewPager whose adapter is an
 * IconPagerAdapter. The selected page's tab shows its active icon; tapping a tab selects its page.
 * Page changes are forwarded to the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // Unlike the library's indicator, which accepts any adapter and shows page titles with an
        // optional icon, this one throws unless the adapter is an IconPagerAdapter.
        if (!(pager.getAdapter() instanceof IconPagerAdapter)) {
            throw new IllegalStateException("ViewPager's adapter must be an IconPagerAdapter");
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Tabs share the width equally and nothing scrolls; the library's indicator sizes tabs
            // to their content inside a horizontal scroll view.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setGravity(Gravity.CENTER_VERTICAL);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView tab = (ImageView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setImageResource(i == position ? adapter.getActiveResId(i) : adapter.getIconResId(i));
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override public void onPageSelected(int position) {
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
