/*
 * Concrete frag_home_new binding that installs one click listener on the message icon, the sign-in
 * icon and the search view. mapBindings fills eight slots: the root at 0, the three clickable
 * views at 1 to 3 found by binding tags, and four id-mapped views at 4 to 7. Listener changes and
 * invalidateAll set dirty bits and request a rebind; when either bit is set, executeBindings gives
 * the same listener to all three views, so the listener must tell them apart by the clicked view.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class FragHomeNewBindingImpl extends FragHomeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Lists only views with no expression; slots 0 to 3 are assigned through binding tags.
        sViewsWithIds.put(R.id.tv_msg_num, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.vp, 6);
        sViewsWithIds.put(R.id.view_no_net, 7);
    }
    // views

    public FragHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in as flParent, so no separate root field exists; slots are passed in the
        // order 0, 3, 2, 5, 4, 1, 7, 6 to match the parameters.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the mapping tags on the root and the three clickable views once the fields are
        // set.
        this.flParent.setTag(null);
        this.ivMsg.setTag(null);
        this.ivSignin.setTag(null);
        this.vSearch.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so the first pass gives all three views the listener, which may still
        // be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the only id handled; every other id reports false.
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Marks only the listener bit and keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is deferred; the views keep their old listener until executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so updates that arrive during the pass are not
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Either the listener bit 0x1 or the full-rebind bit 0x2 triggers this; with both pending,
        // 0x3 & 0x3 = 3 and the three calls still run only once.
        if ((dirtyFlags & 0x3L) != 0) {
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
