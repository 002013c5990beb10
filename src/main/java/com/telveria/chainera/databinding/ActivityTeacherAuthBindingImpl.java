/*
 * Binds activity_teacher_auth. It maps the view tree once into a 14-slot array, then sends one
 * click listener to five views and to the included title binding. The mDirtyFlags bitmask holds
 * the pending work: 0x1 for a change reported by the title binding, 0x2 for a new listener, and
 * 0x4 for full invalidation. Setters mark bits and request a rebind. executeBindings takes the
 * mask under a lock, clears it, and applies the selected updates before running the title binding.
 * Pending checks and the lifecycle owner are forwarded to the title binding, so the pair behaves
 * as one.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telveria.chainera.R;

public class ActivityTeacherAuthBindingImpl extends ActivityTeacherAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; the root at index 0 hosts the layout_title include, whose binding goes
        // into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {6},
            new int[] {R.layout.layout_title});
        // Maps id-only views to slots 7 to 13. Slots 0 to 5 hold the views that have their tags
        // cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_auth_info, 7);
        sViewsWithIds.put(R.id.tv_school_name, 8);
        sViewsWithIds.put(R.id.iv_school_name_arrow, 9);
        sViewsWithIds.put(R.id.tv_remind1, 10);
        sViewsWithIds.put(R.id.iv_result, 11);
        sViewsWithIds.put(R.id.tv_result, 12);
        sViewsWithIds.put(R.id.tv_reason, 13);
    }
    // views

    public ActivityTeacherAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 14-entry array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the title binding, seen as localFieldId 0 in
        // onFieldChange. Each index must agree with the static tables.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears tags that located these views during mapping.
        this.flName.setTag(null);
        this.iv1.setTag(null);
        this.llParent.setTag(null);
        this.llResult.setTag(null);
        // Registers the title binding as a child so its changes reach onFieldChange and it is
        // rebound from here.
        setContainedBinding(this.title);
        this.tvReupload.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass installs the listener even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending bits become just 0x4. That value still
                // matches the 0x6 mask, so every listener target is reapplied.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock; pending work in the title binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id used in notifyPropertyChanged. Other ids return false. A
        // non-listener value under id 2 throws ClassCastException.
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
            // Bit 0x2 marks a new listener; OR keeps other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title binding on the same lifecycle as this one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.telveria.chainera.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.telveria.chainera.databinding.LayoutTitleBinding Title, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit lies outside the 0x6 mask, so its effect is a pass
        // in which the title binding runs.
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
            // Read and reset in one locked step, so a concurrent setter's bits carry into the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // True for a new listener or full invalidation. Example: a pending mask of 0x3 gives 0x3 &
        // 0x6 = 0x2, so all six targets receive the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.flName.setOnClickListener(onClickListener);
            this.iv1.setOnClickListener(onClickListener);
            this.llResult.setOnClickListener(onClickListener);
            // The title binding gets the listener through its own variable setter, so it is
            // applied when that binding executes.
            this.title.setOnClick(onClickListener);
            this.tvReupload.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs after the listener has been handed to the title binding, so the title's views
        // receive it in this same pass.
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
