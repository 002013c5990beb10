/*
 * Concrete binding for the rights layout: it collects the layout's views into a slot array, passes
 * them to the base class, and keeps the click listener in step with the views through a bit mask
 * of pending changes. Setting the listener or invalidating sets a bit and requests a rebind.
 * executeBindings later takes and clears the mask under the lock, applies the listener to the
 * toolbar binding and tvDoTask when needed, then flushes the toolbar's own pending work. The
 * toolbar is also watched as observable field 0, so its changes mark the mask too.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telveria.chainera.R;

public class ActivityRightsBindingImpl extends ActivityRightsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 slots of the binding array; the included title layout sits inside slot 1
        // and its binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"layout_title"}, new int[] {3},
            new int[] {R.layout.layout_title});
        // Views with ids but no bound expressions fill slots 4 to 14; slots 0, 1 and 2 are found
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_userLevelIcon, 4);
        sViewsWithIds.put(R.id.tv_userLevelName, 5);
        sViewsWithIds.put(R.id.tv_upExp, 6);
        sViewsWithIds.put(R.id.pb_exp, 7);
        sViewsWithIds.put(R.id.tv_expInfo, 8);
        sViewsWithIds.put(R.id.tv_havedRights, 9);
        sViewsWithIds.put(R.id.srl, 10);
        sViewsWithIds.put(R.id.recyclerview, 11);
        sViewsWithIds.put(R.id.empty, 12);
        sViewsWithIds.put(R.id.fl_doTask, 13);
        sViewsWithIds.put(R.id.tv_maxExp, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityRightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters, so for example slot 12
        // becomes empty and slot 2 becomes tvDoTask; the 1 is the single observed field, the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvDoTask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the full-refresh
                // bit alone, which is enough because it passes the executeBindings mask.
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
        // Only variable id 2, the same id the setter reports to notifyPropertyChanged, is
        // accepted; any other id changes nothing and returns false, and a non-listener value for
        // id 2 fails the cast.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Field id 0 means the toolbar reported a change to all its properties: set bit 0x1 and return
     * true so a rebind follows; other ids are ignored.
     */
    private boolean onChangeToolbar(com.telveria.chainera.databinding.LayoutTitleBinding Toolbar, int fieldId) {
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
        // Taking and clearing the mask inside the lock means a change made while binding sets
        // fresh bits and earns another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x6 covers the listener bit or the full-refresh bit: after invalidateAll the mask is
        // 0x4, and 0x4 & 0x6 is 4, so the listener is applied; a toolbar-only change leaves 0x1,
        // which skips it.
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
