/*
 * Turns MultiItemTypeAdapter into a one-layout adapter: the constructor registers one catch-all
 * delegate whose binding forwards to the subclass's convert.
 */
package com.telveria.chainera.adapter.recylcerview_adapter;

import android.content.Context;

import com.telveria.chainera.adapter.recylcerview_adapter.base.ItemViewDelegate;
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder;

import java.util.ArrayList;

/**
 * Single-layout adapter: every row uses layoutId and is bound by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, ArrayList<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // This is the only delegate, at index 0, so every row's view type is 0 and every row
        // inflates the same layout.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The call is qualified with CommonAdapter.this because a bare convert here would
                // call the delegate's own method and recurse.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
