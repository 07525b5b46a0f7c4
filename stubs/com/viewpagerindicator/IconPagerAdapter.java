// Working replacement for viewpagerindicator's IconPagerAdapter (this API is not on Maven Central).
package com.viewpagerindicator;

/**
 * A pager adapter whose pages TabPageIndicator shows as icons: getActiveResId for the selected
 * page, getIconResId for the others.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getActiveResId(int index);

    int getCount();
}
