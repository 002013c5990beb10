/*
 * Concrete binding for activity_help_service. The constructor maps five slots, registers the title
 * include as a child binding and marks everything dirty. setOnClickListener stores the listener,
 * sets bit 0x2 and schedules a rebind. executeBindings reads and clears the bits under a lock; if
 * the listener or invalidate bit is set, it gives the listener to flReport and the title binding,
 * then runs the title's own bindings.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityHelpServiceBindingImpl extends ActivityHelpServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots are 0 root, 1 title include, 2 recyclerview, 3 viewNoNet, 4 flReport. flReport
        // has no id entry, so it is located by its binding tag, which the constructor clears.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.view_no_net, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHelpServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHelpServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the title binding; the slots are read in the
        // superclass parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.flReport.setTag(null);
        this.mboundView0.setTag(null);
        // Registering the title as contained lets its changes reach onFieldChange.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x4, which executeBindings handles the same way
                // as a listener change.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so a full refresh rebinds the title.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts, because it is flushed from this binding's
        // executeBindings.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable; other ids return false without touching any state.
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
            // Only the dirty bit is guarded by the lock; the field is written just before.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 2 are notified at once; the views update only in the scheduled
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding observes with the same lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding; any other id reports no change.
                return onChangeTitle((com.telveria.chainera.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.telveria.chainera.databinding.LayoutTitleBinding Title, int fieldId) {
        // Field id 0 means any title change. It sets bit 0x1, which executeBindings does not test,
        // yet returning true still schedules a rebind.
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
            // Copy and clear in one locked step, so bits set during this pass start another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x6 is the listener bit 0x2 plus the invalidate bit 0x4. For example, flags 0x3 give 2,
        // so the listener is reapplied; flags 0x1 give 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.flReport.setOnClickListener(onClickListener);
            this.title.setOnClick(onClickListener);
        }
        // Runs the title's pending bindings after it has received the listener.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
