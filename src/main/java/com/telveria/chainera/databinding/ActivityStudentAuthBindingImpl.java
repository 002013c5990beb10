/*
 * Concrete binding for activity_student_auth that also drives the included layout_title binding.
 * The constructor maps 23 slots: slot 9 holds the included title binding per sIncludes, slots 10
 * to 22 come from view ids, and the rest come from binding tags. Three dirty bits coordinate
 * updates: 0x1 when the title binding reports a change through onFieldChange, 0x2 when the click
 * listener is set, and 0x4 for a full invalidate. executeBindings applies the listener to eight
 * views and to the title's onClick when 0x2 or 0x4 is set, then always lets the title run its own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to title.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telveria.chainera.R;

public class ActivityStudentAuthBindingImpl extends ActivityStudentAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 23 matches the slot count passed to mapBindings. The include belongs to the
        // root at index 0 and places layout_title's binding in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {9},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 22. Each number must match the index cast for that field in the private
        // constructor. For example, R.id.tv_reason goes to slot 22 and becomes tvReason.
        sViewsWithIds.put(R.id.ll_auth_info, 10);
        sViewsWithIds.put(R.id.tv_type, 11);
        sViewsWithIds.put(R.id.iv_edu_arrow, 12);
        sViewsWithIds.put(R.id.tv_in_school, 13);
        sViewsWithIds.put(R.id.iv_in_school_arrow, 14);
        sViewsWithIds.put(R.id.tv_school_name, 15);
        sViewsWithIds.put(R.id.iv_school_name_arrow, 16);
        sViewsWithIds.put(R.id.ll_stuIDcard, 17);
        sViewsWithIds.put(R.id.tv_remind1, 18);
        sViewsWithIds.put(R.id.tv_remind2, 19);
        sViewsWithIds.put(R.id.iv_result, 20);
        sViewsWithIds.put(R.id.tv_result, 21);
        sViewsWithIds.put(R.id.tv_reason, 22);
    }
    // views

    public ActivityStudentAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 to 8 are tagged views, 9 is the included title, and 10 to 22 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the title binding, which
        // onFieldChange handles as case 0. The casts follow the superclass parameter order, so
        // slot 2 becomes flInSchool, slot 0 becomes llParent and slot 9 becomes title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags used to locate these views during mapping, now that the fields
        // hold them.
        this.flInSchool.setTag(null);
        this.flName.setTag(null);
        this.flType.setTag(null);
        this.iv1.setTag(null);
        this.iv2.setTag(null);
        this.llParent.setTag(null);
        this.llResult.setTag(null);
        // Marks title as contained in this binding, so its rebind requests go through this binding
        // and it is executed from executeBindings.
        setContainedBinding(this.title);
        this.tvReupload.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Assigning it drops any pending 0x1 and 0x2, which
                // the full refresh covers.
                mDirtyFlags = 0x4L;
        }
        // The title is invalidated too, so its own views are refreshed on the same pass.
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
        // Pending work in the included title also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the listener variable. Any other id returns false so the caller knows nothing
        // was set.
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
            // The listener uses bit 0x2 here because 0x1 belongs to the title binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same LifecycleOwner as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.telveria.chainera.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.telveria.chainera.databinding.LayoutTitleBinding Title, int fieldId) {
        // Field id 0 marks a change to the title binding as a whole: it sets 0x1 and returns true
        // so a rebind is requested. Other field ids return false.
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
            // Bits are copied and zeroed under the lock, so a change during the update raises
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x6 matches a listener change (0x2) or a full refresh (0x4). A title-only change (0x1)
        // skips this block. A null listener is passed through and clears the listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.flInSchool.setOnClickListener(onClickListener);
            this.flName.setOnClickListener(onClickListener);
            this.flType.setOnClickListener(onClickListener);
            this.iv1.setOnClickListener(onClickListener);
            this.iv2.setOnClickListener(onClickListener);
            this.llResult.setOnClickListener(onClickListener);
            // The included title gets the same listener through its own setOnClick rather than a
            // View method.
            this.title.setOnClick(onClickListener);
            this.tvReupload.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs outside the mask so the title applies its pending changes on every pass, including
        // the onClick just set above.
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
