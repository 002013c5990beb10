/*
 * Concrete binding for activity_select_auth that finds its views in one pass and keeps a single
 * click listener applied to four of them. The constructor maps the inflated tree into an
 * eight-slot array, clears the binding tags it used, and calls invalidateAll. setOnClickListener
 * and invalidateAll set bits in mDirtyFlags and request a rebind. Later, executeBindings takes and
 * clears those bits under the lock and, if either is set, pushes the current listener onto the
 * three FrameLayouts and the back ImageView.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivitySelectAuthBindingImpl extends ActivitySelectAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor. For
        // example, tv_stuAuthStatus goes to slot 5 and becomes tvStuAuthStatus.
        sViewsWithIds.put(R.id.tv_stuAuthStatus, 5);
        sViewsWithIds.put(R.id.tv_teacherAuthStatus, 6);
        sViewsWithIds.put(R.id.tv_companyAuthStatus, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 covers slots 0 to 7: the root LinearLayout, four click targets and the
        // three status texts from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is tracked. The casts follow the
        // superclass parameter order, so slot 4 becomes flCompanyAuth and slot 1 becomes
        // ivTitleBack.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate these views during mapping are cleared once the views are held
        // in fields.
        this.flCompanyAuth.setTag(null);
        this.flStudentAuth.setTag(null);
        this.flTeacherAuth.setTag(null);
        this.ivTitleBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Sets the full-refresh flag so the first executeBindings applies the listener, even one
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces any pending 0x1. Nothing is lost,
                // because executeBindings tests both bits with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the listener variable. Any other id returns false so the caller can tell the
        // value was not applied.
        if (2 == variableId) {
            // The cast throws ClassCastException if the value is not a View.OnClickListener.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the flag is set under the lock. executeBindings reads the
        // field after taking the same lock, so it sees the new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copying and zeroing under the lock means a listener set while views update raises
            // fresh bits and another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all four views receive the same listener even if the field changes
        // mid-pass.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x3 matches a listener change (0x1) or a full invalidate (0x2). A null listener is
        // passed as-is and clears each view's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.flCompanyAuth.setOnClickListener(onClickListener);
            this.flStudentAuth.setOnClickListener(onClickListener);
            this.flTeacherAuth.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
