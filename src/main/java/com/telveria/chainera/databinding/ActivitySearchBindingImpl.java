/*
 * Concrete binding for the search layout: it builds a 28-slot array of the layout's views with no
 * included layouts, hands it to the base constructor, and spreads the click listener over four
 * views. Its state is a two-bit mask, with bit 0x1 for a new listener and bit 0x2 for a full
 * refresh. The setter and invalidateAll set bits and ask for a rebind. executeBindings then takes
 * and clears the mask under the lock before copying the listener onto ivEtDel, ivHistoryDel,
 * ivTitleBack and tvSearch. There are no observable fields, so onFieldChange never reports a
 * change.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * Null because this layout includes no other layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 5 to 27; slots 0 to 4 hold the root and the four clickable
        // views, which are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.ll_hotHistroy, 6);
        sViewsWithIds.put(R.id.ll_history, 7);
        sViewsWithIds.put(R.id.rv_history, 8);
        sViewsWithIds.put(R.id.ll_hot, 9);
        sViewsWithIds.put(R.id.rv_hot, 10);
        sViewsWithIds.put(R.id.ll_searchResult, 11);
        sViewsWithIds.put(R.id.ll_users, 12);
        sViewsWithIds.put(R.id.tv_userCount, 13);
        sViewsWithIds.put(R.id.rv_user, 14);
        sViewsWithIds.put(R.id.ll_forum, 15);
        sViewsWithIds.put(R.id.tv_forumCount, 16);
        sViewsWithIds.put(R.id.rv_forum, 17);
        sViewsWithIds.put(R.id.ll_article, 18);
        sViewsWithIds.put(R.id.tv_articleCount, 19);
        sViewsWithIds.put(R.id.rv_article, 20);
        sViewsWithIds.put(R.id.ll_post, 21);
        sViewsWithIds.put(R.id.tv_postCount, 22);
        sViewsWithIds.put(R.id.rv_post, 23);
        sViewsWithIds.put(R.id.ll_question, 24);
        sViewsWithIds.put(R.id.tv_questionCount, 25);
        sViewsWithIds.put(R.id.rv_question, 26);
        sViewsWithIds.put(R.id.empty, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover indices 0 to 27, the highest being empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each slot must line up with the base constructor's parameter
        // order, so ivTitleBack is slot 1, ivEtDel slot 2, tvSearch slot 3 and ivHistoryDel slot
        // 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[27]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // The tagged views have their binding tags cleared after mapping, which frees those tags
        // for other use.
        this.ivEtDel.setTag(null);
        this.ivHistoryDel.setTag(null);
        this.ivTitleBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-refresh bit alone; this still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id the setter announces; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The views keep their old listener until the requested rebind runs executeBindings.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under the lock lets a setter call made during binding set a
        // new bit and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x3 matches either bit: a new listener (0x1) or a full refresh (0x2) copies the current
        // listener, null included, to all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivEtDel.setOnClickListener(onClickListener);
            this.ivHistoryDel.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.tvSearch.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
