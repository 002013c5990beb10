/*
 * Binds the frag_community layout and puts one click listener on four of its views. The
 * constructor maps eleven views out of the inflated tree, hands them to FragCommunityBinding,
 * clears the tags on the five views it found by tag and schedules a first pass.
 * setOnClickListener, or setVariable with id 2, stores the listener, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies and clears the flags under the lock and, if bit
 * 0x1 or the full-refresh bit 0x2 was set, assigns the current listener to ivMenu, ivMsg, ivSignin
 * and vSearch.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class FragCommunityBindingImpl extends FragCommunityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views carry ids but no tags, so they fill slots 5 to 10 by id; ivSearch is
        // placed here and is not among the views given the listener.
        sViewsWithIds.put(R.id.view_no_net, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
        sViewsWithIds.put(R.id.tv_msg_num, 7);
        sViewsWithIds.put(R.id.ll_tab_menu, 8);
        sViewsWithIds.put(R.id.tablayout, 9);
        sViewsWithIds.put(R.id.vp, 10);
    }

    public FragCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root FrameLayout, and 1 to 4 are the tagged views vSearch,
        // ivSignin, ivMsg and ivMenu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.telveria.chainera.widget.NumTabLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.flParent.setTag(null);
        this.ivMenu.setTag(null);
        this.ivMsg.setTag(null);
        this.ivSignin.setTag(null);
        this.vSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it leaves 0x1 clear, yet executeBindings still
                // applies the listener because it tests both bits.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the onClickListener variable
        if (2 == variableId) {
            // Any other id returns false so the caller learns the variable is not this layout's; a
            // value that is not an OnClickListener throws ClassCastException here.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps a pending full-refresh bit, so 0x2 followed by this call gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-changed callbacks registered on this binding that property 2 changed.
        notifyPropertyChanged(2);
        // Only schedules a pass; the views keep their old listener until executeBindings runs, or
        // until executePendingBindings forces it.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setter on another thread that runs after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: after construction the flags are 0x2, setOnClickListener makes them 0x3, and
        // 0x3 & 0x3 is non-zero, so all four views get the listener; with flags 0 nothing is
        // reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivMenu.setOnClickListener(onClickListener);
            this.ivMsg.setOnClickListener(onClickListener);
            this.ivSignin.setOnClickListener(onClickListener);
            this.vSearch.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
