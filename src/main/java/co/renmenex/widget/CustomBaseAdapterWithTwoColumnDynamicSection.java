/*
 * Base list adapter whose rows are a fixed block of single-column items followed by dynamic items
 * packed two per row. Subclasses fill the two protected lists; getCount and getItem map each row
 * position onto them, and getView is left to subclasses. For a dynamic row, getItem returns a
 * TwoColumnWrapper holding the pair.
 */
package co.renmenex.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomBaseAdapterWithTwoColumnDynamicSection extends BaseAdapter
{
    public class TwoColumnWrapper
    {
        public final Object leftItem;

        /**
         * Null when the last dynamic row has an odd item out.
         */
        public final Object rightItem;

        public TwoColumnWrapper(Object leftItem, Object rightItem)
        {
            super();
            this.leftItem = leftItem;
            this.rightItem = rightItem;
        }
    }

    protected List<Object> fixedSingleColumnItems = new ArrayList<Object>(2);

    protected List<Object> dynamicTwoColumnItems = new ArrayList<Object>(10);

    @Override
    public int getCount()
    {
        // Dynamic items round up to whole rows: with 2 fixed and 5 dynamic items, the count is 2 +
        // 2 + 1 = 5 rows.
        return fixedSingleColumnItems.size() +
            (dynamicTwoColumnItems.size() / 2) +
            (dynamicTwoColumnItems.size() % 2);
    }

    @Override
    public Object getItem(int position)
    {
        Object item = null;

        if (position < fixedSingleColumnItems.size())
        {
            item = fixedSingleColumnItems.get(position);
        }
        else
        {
            // A dynamic row starts at twice its offset past the fixed rows. With 2 fixed and 5
            // dynamic items, position 4 maps to index 4, and index 5 does not exist, so the right
            // item is null.
            int startPosition = (position - fixedSingleColumnItems.size()) * 2;
            boolean hasRightItem = startPosition + 1 < dynamicTwoColumnItems.size();

            // A new wrapper is built on every call, so two calls for the same row return different
            // objects.
            item = new TwoColumnWrapper(
                dynamicTwoColumnItems.get(startPosition),
                hasRightItem ? dynamicTwoColumnItems.get(startPosition + 1) : null);
        }

        return item;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are row positions, so a row's id changes whenever the rows shift.
        return position;
    }
}
