/*
 * Binds activity_task by walking the view tree once into an indexed array, then applies the click
 * listener to the back image and the sign-in text and keeps the included tip binding in step.
 * State is the mDirtyFlags bitmask: 0x1 for a change reported by the included binding, 0x2 for a
 * new listener, and 0x4 for full invalidation. Setters and invalidateAll mark bits and request a
 * rebind. executeBindings takes a snapshot of the mask, clears it under a lock, and applies only
 * the updates the bits select. Pending-binding checks and the lifecycle owner are forwarded to the
 * included binding, so the two behave as one unit.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telveria.chainera.R;

public class ActivityTaskBindingImpl extends ActivityTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight array slots in total; the view at index 2 hosts the layout_integral_tip include,
        // whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] {"layout_integral_tip"}, new int[] {5},
            new int[] {R.layout.layout_integral_tip});
        // Maps view ids to array slots 4, 6 and 7. Slots 0 to 3 hold the views that get their tags
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_toolbar, 4);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.empty, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 entries indexed as the static tables describe; the
        // private constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the included binding, which appears as
        // localFieldId 0 in onFieldChange. Each cast's index must match the static tables.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.telveria.chainera.databinding.LayoutIntegralTipBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that located these views during mapping.
        this.ivTitleBack.setTag(null);
        // Registers the included binding as a child so its changes reach onFieldChange and it is
        // rebound from this binding.
        setContainedBinding(this.llIntegralTip);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSignin.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings installs the current listener, even
        // if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4, which the 0x6 mask in
                // executeBindings still matches, so both listeners are reapplied.
                mDirtyFlags = 0x4L;
        }
        llIntegralTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local bits are read under the same lock executeBindings uses. A clean mask still
            // reports pending when the included binding has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llIntegralTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id passed to notifyPropertyChanged for the listener. Any other id
        // returns false, telling the caller this layout has no such variable. A non-listener
        // object under id 2 throws ClassCastException.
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
            // Bit 0x2 marks the listener as changed; OR keeps any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        // Observers of the bindable property are told first, then a rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llIntegralTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlIntegralTip((com.telveria.chainera.databinding.LayoutIntegralTipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlIntegralTip(com.telveria.chainera.databinding.LayoutIntegralTipBinding LlIntegralTip, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and reports the change as handled. That bit is outside the
        // 0x6 mask, so it only triggers a pass in which the included binding runs its own
        // bindings.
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
            // Snapshot and reset happen in one locked step, so a setter that runs during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Matches a new listener (0x2) or full invalidation (0x4). Example: with only 0x1 pending,
        // 0x1 & 0x6 is 0 and both listeners are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.tvSignin.setOnClickListener(onClickListener);
        }
        // The included binding runs after this layout's own updates.
        executeBindingsOn(llIntegralTip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llIntegralTip
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
