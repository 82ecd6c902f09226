/*
 * Lets a GridView show header views above its items by wrapping its adapter. Each header takes a
 * whole row of cells. The first cell returns the header inside a layout that measures to the
 * grid's inner width, and the other cells return invisible fillers that copy its height.
 * HeaderAdapter shifts positions by the number of header cells before delegating to the wrapped
 * adapter, so headers must be added first and the adapter set after.
 */
package com.oblenia.sojournorient.home.deal.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * 可以加头部的GridView：每个头部占满一行（头部在第0列，其余列为占位），
 * getItemAtPosition按含头部的位置取到适配器里的项，头部不可点。
 */
public class HeaderGridView extends GridView {

    private final ArrayList<View> headers = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 须在setAdapter之前调用
     */
    public void addHeaderView(View v) {
        // The wrapper forces the header to the grid's width minus padding, so it spans every
        // column even though the grid gives each cell only one column's width.
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(v);
        headers.add(container);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers the adapter is used as is, so headers added afterwards never appear.
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        // getNumColumns can report a non-positive value, for example before layout with auto-fit.
        // Falling back to 1 keeps the division and modulo by columns() from dividing by zero.
        return n > 0 ? n : 1;
    }

    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 头部那一行其余列的占位，与头部一样高（同一行里头部先量）
     */
    private static class HeaderFiller extends View {
        View header;

        HeaderFiller(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width comes from the cell spec and height from header, so header must be assigned
            // before measuring; getView does this every time it hands out a filler.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            // With 2 headers and 3 columns there are 6 header cells, plus the wrapped count, e.g.
            // 6 + 10 = 16. A null adapter gives just the header cells.
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // With 3 columns, position 4 falls in header 4 / 3 = 1 at column 4 % 3 = 1, so it
                // gets a filler for the second header.
                View header = headers.get(position / columns());
                if (position % columns() == 0) {
                    return header;
                }
                // A recycled convertView here is always a filler. Fillers have their own view
                // type, while header cells use ITEM_VIEW_TYPE_IGNORE and are never recycled.
                HeaderFiller filler = convertView != null ? (HeaderFiller) convertView : new HeaderFiller(getContext());
                filler.header = header;
                return filler;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // Fillers take the type index just past the wrapped adapter's types, which is why
                // getViewTypeCount adds one.
                return position % columns() == 0 ? ITEM_VIEW_TYPE_IGNORE : adapter.getViewTypeCount();
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header and filler cells report as disabled, so taps on a header row produce no item
            // click.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }
    }
}
