package com.veldato.module.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.adapter.GridPagerAdapter;

/**
 * Shows the items of a GridPagerAdapter as pages of a grid, 4 columns by 2 rows, swiped
 * sideways. The cells come from the adapter's getView with their position over all pages, so the
 * adapter binds them and handles their taps. The pager takes the height of its tallest page when
 * its own height is not fixed.
 */
public class GridViewPager extends WrapContentHeightViewPager {

    public int columns = 4;
    public int rows = 2;
    public GridPagerAdapter<?> gvpAdapter;
    public final GridPages pages = new GridPages();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGVPAdapter(GridPagerAdapter<?> adapter) {
        this.gvpAdapter = adapter;
        setAdapter(pages);
        pages.notifyDataSetChanged();
    }

    /**
     * Builds the pages again from the adapter's current items.
     */
    public void notifyDataSetChanged() {
        pages.notifyDataSetChanged();
    }

    public int getPageSize() {
        return columns * rows;
    }

    /**
     * One page per getPageSize() items; each page is a column of rows of equal-width cells.
     */
    public class GridPages extends PagerAdapter {

        @Override
        public int getCount() {
            if (gvpAdapter == null) {
                return 0;
            }
            int pageSize = getPageSize();
            return (gvpAdapter.getCount() + pageSize - 1) / pageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            Context context = container.getContext();
            LinearLayout pageLayout = new LinearLayout(context);
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            int first = page * getPageSize();
            int count = gvpAdapter.getCount();
            for (int row = 0; row < rows && first + row * columns < count; row++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int column = 0; column < columns; column++) {
                    int position = first + row * columns + column;
                    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    if (position < count) {
                        rowLayout.addView(gvpAdapter.getView(position, null, rowLayout), cellParams);
                    } else {
                        // keeps the cells of a short last row as wide as the others
                        rowLayout.addView(new View(context), cellParams);
                    }
                }
                pageLayout.addView(rowLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            container.addView(pageLayout, new LayoutParams());
            return pageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }
}
