/*
 * Locates the phone-login layout's twenty bound views once and sends one shared click listener to
 * eleven of them whenever a rebind applies it. Only two pieces of state are tracked, kept as bits
 * of mDirtyFlags under the object lock: a new listener and a full invalidation. setOnClickListener
 * or invalidateAll sets a bit and requests a rebind. executeBindings takes and clears the bits and
 * reassigns the listener to every clickable view if either bit is set. With no included layout and
 * no observed fields, there is no child binding to forward to, and field-change callbacks are
 * never handled.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    /**
     * No included layouts, so mapBindings only resolves tagged views and the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 19 are views found by id. The clickable views in slots 1 to 11 are absent
        // here, so mapBindings finds them through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.ll_phone, 13);
        sViewsWithIds.put(R.id.et_phone, 14);
        sViewsWithIds.put(R.id.ll_code, 15);
        sViewsWithIds.put(R.id.et_code, 16);
        sViewsWithIds.put(R.id.ll_password, 17);
        sViewsWithIds.put(R.id.et_password, 18);
        sViewsWithIds.put(R.id.cb_check, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a twenty-slot array: the root at 0, the tagged clickable views at 1 to
        // 11, and the views found by id at 12 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so the count is 0. Arguments follow the superclass
        // parameter order, for example cbCheck comes first but is slot 19, and tvLogin is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Each view located by its tag has that tag cleared after mapping, including the root
        // below.
        this.ivAccountArrow.setTag(null);
        this.ivTitleBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForget.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvLogin.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvQq.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSwitchLogin.setTag(null);
        this.tvUserAgent.setTag(null);
        this.tvWechat.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit 0x2, then schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In this binding 0x2 is the invalidate bit, because only one variable occupies
                // bit 0x1.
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
        // With no contained binding, pending state comes from this binding's own flags alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the click listener and matches notifyPropertyChanged(2). Other ids return false,
        // and a value that is not a listener fails the cast.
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
            // The listener uses bit 0x1 here, not 0x2 as in the title-bearing bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no local field is observed, so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a listener set concurrently
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x3 is the listener bit plus the invalidate bit. The constructor's 0x2 gives 0x2 &
        // 0x3 = 0x2, and a later setter gives 0x1, so either way all eleven views are given the
        // current listener, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAccountArrow.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.tvForget.setOnClickListener(onClickListener);
            this.tvGetCode.setOnClickListener(onClickListener);
            this.tvLogin.setOnClickListener(onClickListener);
            this.tvPrivacy.setOnClickListener(onClickListener);
            this.tvQq.setOnClickListener(onClickListener);
            this.tvRegister.setOnClickListener(onClickListener);
            this.tvSwitchLogin.setOnClickListener(onClickListener);
            this.tvUserAgent.setOnClickListener(onClickListener);
            this.tvWechat.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
