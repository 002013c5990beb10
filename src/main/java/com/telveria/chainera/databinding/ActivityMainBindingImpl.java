/*
 * Concrete binding for activity_main. It finds sixteen views once, at construction, and keeps a
 * two-bit change mask: 0x1 for a new listener and 0x2 for invalidateAll. There are no included
 * layouts or observed fields, so only setOnClickListener and invalidateAll trigger work, and each
 * calls requestRebind. executeBindings takes and clears the mask under the lock. When either bit
 * is set, it gives the current listener to the four tab containers and the fab.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views without a binding expression are listed; the clickable ones in slots 1 to
        // 5 are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.sfl, 7);
        sViewsWithIds.put(R.id.iv_tab1, 8);
        sViewsWithIds.put(R.id.tv_tab1, 9);
        sViewsWithIds.put(R.id.iv_tab2, 10);
        sViewsWithIds.put(R.id.tv_tab2, 11);
        sViewsWithIds.put(R.id.iv_tab3, 12);
        sViewsWithIds.put(R.id.tv_tab3, 13);
        sViewsWithIds.put(R.id.iv_tab4, 14);
        sViewsWithIds.put(R.id.tv_tab4, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 to 5 are the tag-located clickable views, and 6 to 15
        // are the id'd views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order. clTab3 is slot 4, clTab4 is slot 5 and fab is slot 3, so
        // each index must match the cast beside it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.ahao.shadowlayout.ShadowFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on the tag-located views after mapping.
        this.clTab1.setTag(null);
        this.clTab2.setTag(null);
        this.clTab3.setTag(null);
        this.clTab4.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, because it makes the next executeBindings rewire
                // every clickable view.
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
        // Accepts only variable id 2. Other ids return false, and a value that is not an
        // OnClickListener throws ClassCastException.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases, so this always returns false and never marks the mask.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 = 2, so all five views get
        // the listener. A null listener is passed as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clTab1.setOnClickListener(onClickListener);
            this.clTab2.setOnClickListener(onClickListener);
            this.clTab3.setOnClickListener(onClickListener);
            this.clTab4.setOnClickListener(onClickListener);
            this.fab.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
