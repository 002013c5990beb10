/*
 * Connects the company-auth layout and its included title bar to one click listener, which is
 * shared by iv1, llResult, tvReupload, tvSubmit and the title. Calls to setOnClickListener and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, reassigns the listener when bit 0x2 or 0x4 is set, and always runs the
 * title's pending bindings afterwards.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityCompanyAuthBindingImpl extends ActivityCompanyAuthBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the title is included in the view at slot 0 and stored at slot 5, which
        // is where the constructor reads it.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] { com.telveria.chainera.R.layout.layout_title});
        // These views are found by id only; the tagged views at slots 0 to 4 are taken from their
        // tags, so none of them appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_auth_info, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_abbr, 8);
        sViewsWithIds.put(R.id.et_address, 9);
        sViewsWithIds.put(R.id.tv_remind1, 10);
        sViewsWithIds.put(R.id.iv_result, 11);
        sViewsWithIds.put(R.id.tv_result, 12);
        sViewsWithIds.put(R.id.tv_reason, 13);
    }

    public ActivityCompanyAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The position in the bindings array decides which view becomes which field, for example
        // slot 0 is the root, llParent, and slot 5 is the title.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.iv1.setTag(null);
        this.llParent.setTag(null);
        this.llResult.setTag(null);
        // Makes this binding the container of the title, so the title's rebind requests are routed
        // through this binding.
        setContainedBinding(this.title);
        this.tvReupload.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the single full-rebind bit; the title is
                // invalidated separately.
                mDirtyFlags = 0x4L;
        }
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
        // The title keeps its own flags, so its pending work must be checked here too.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known; a value of the wrong type for it throws ClassCastException
        // from the cast.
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
        // Notifies observers of property 2 before scheduling the rebind; the views themselves
        // change only in executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeTitle(com.telveria.chainera.databinding.LayoutTitleBinding TitleBinding, int fieldId) {
        // Field id 0 from the title sets bit 0x1, which causes a rebind pass but no listener
        // reassignment.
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
            // Copy and clear happen in one locked step, so a concurrent setOnClickListener is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // For example, right after construction the flags are 0x4, and 0x4 & 0x6 is nonzero, so
        // all five targets receive mOnClickListener even if it is still null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.iv1.setOnClickListener(onClickListener);
            this.llResult.setOnClickListener(onClickListener);
            this.title.setOnClick(onClickListener);
            this.tvReupload.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
        }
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
