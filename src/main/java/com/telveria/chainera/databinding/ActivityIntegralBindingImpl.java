/*
 * Concrete binding for activity_integral. It finds its views once at construction and rebinds from
 * a bit mask. Bit 0x2 records a new listener, 0x1 records a change in the included toolbar
 * binding, and 0x4 records invalidateAll. Each setter calls requestRebind rather than updating
 * views directly. executeBindings takes and clears the mask under the object lock. It applies the
 * listener to toolbar and tvDoTask only when bit 0x2 or 0x4 is set, and then always flushes the
 * toolbar binding.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityIntegralBindingImpl extends ActivityIntegralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. layout_title is included inside slot 1 (the inner LinearLayout), and its
        // binding goes in slot 3. The id'd views fill slots 4 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"layout_title"}, new int[] {3}, new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_integral, 4);
        sViewsWithIds.put(R.id.tv_day_integral, 5);
        sViewsWithIds.put(R.id.tv_max_integral, 6);
        sViewsWithIds.put(R.id.srl, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
        sViewsWithIds.put(R.id.empty, 9);
        sViewsWithIds.put(R.id.fl_doTask, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is toolbar. Slot 2, tvDoTask, has
        // no entry in sViewsWithIds, so mapBindings finds it by its tag.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbar);
        // Clears the tag on tvDoTask, like the two bound containers above, now that it is
        // resolved.
        this.tvDoTask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x4 forces every setter to run. toolbar is
                // invalidated as well, so it redraws too.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2, which matches notifyPropertyChanged(2). Other ids return
        // false. A value of the wrong type throws ClassCastException.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down to the included binding so that any LiveData it uses follows the
        // same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.telveria.chainera.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telveria.chainera.databinding.LayoutTitleBinding Toolbar, int fieldId) {
        // Only field id 0 marks the toolbar bit. Other field ids return false and leave the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Example: invalidateAll leaves 0x4, and 0x4 & 0x6 = 4, so both views receive the current
        // listener, even a null one. A toolbar-only change leaves 0x1, and 0x1 & 0x6 = 0, so the
        // listener is not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setOnClick(onClickListener);
            this.tvDoTask.setOnClickListener(onClickListener);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
