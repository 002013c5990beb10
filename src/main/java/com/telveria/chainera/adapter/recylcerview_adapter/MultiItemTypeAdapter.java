package com.telveria.chainera.adapter.recylcerview_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.adapter.recylcerview_adapter.base.ItemViewDelegate;
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T; each row type is an ItemViewDelegate, and an item's view
 * type is the index of the first delegate that takes it. The adapter keeps the caller's list (no
 * copy), so refresh(list) makes that list the shown one.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected ArrayList<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, ArrayList<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public ArrayList<T> getDatas() {
        return mDatas;
    }

    /** Shows list (kept, not copied). */
    public void refresh(ArrayList<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /** Appends list to the shown rows. */
    public void loadMore(ArrayList<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /** Keeps only rows from..to-1 (to is capped at the row count). */
    public void subList(int from, int to) {
        mDatas = new ArrayList<>(mDatas.subList(from, Math.min(to, mDatas.size())));
        notifyDataSetChanged();
    }
}
