/*
 * Binds the user layout to its views and puts one click listener on the avatar, seven frames, the
 * logout text and the included title. The constructor maps the tree into twenty slots and wires
 * the title as a contained binding. It then calls invalidateAll, which also invalidates the title.
 * Bit 0x1 marks a title change, 0x2 a listener change and 0x4 full invalidation. executeBindings
 * reapplies the listener for the last two bits and always runs the title's own pass afterwards.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telveria.chainera.R;

public class ActivityUserBindingImpl extends ActivityUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots in total; the root (include index 0) contains layout_title, whose binding
        // goes in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {10},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 19 hold views found only by ID, slots 1 to 9 hold tagged views, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.fl_nickname, 11);
        sViewsWithIds.put(R.id.et_nickname, 12);
        sViewsWithIds.put(R.id.ll_remark, 13);
        sViewsWithIds.put(R.id.et_remark, 14);
        sViewsWithIds.put(R.id.tv_gender, 15);
        sViewsWithIds.put(R.id.tv_birthday, 16);
        sViewsWithIds.put(R.id.tv_identityStatus, 17);
        sViewsWithIds.put(R.id.tv_authStatus, 18);
        sViewsWithIds.put(R.id.tv_redvAuthStatus, 19);
    }
    // views

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llParent is taken from slot 0, the root itself, so this class keeps no separate root
        // field. The 1 passed here counts the title binding as the only observed local field.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.telveria.chainera.databinding.LayoutTitleBinding) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the mapping tags on the tagged views, including the root llParent.
        this.flAge.setTag(null);
        this.flAuth.setTag(null);
        this.flEditPsw.setTag(null);
        this.flGender.setTag(null);
        this.flIdentify.setTag(null);
        this.flRedvAuth.setTag(null);
        this.flUnregister.setTag(null);
        this.ivAvatar.setTag(null);
        this.llParent.setTag(null);
        // Makes the title's rebinds run through this binding's passes.
        setContainedBinding(this.title);
        this.tvLogout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any pending bits; the title is invalidated on its own because its
                // flags are separate.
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
        // A pending title pass makes this binding report pending work too.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x2 marks a listener change, distinct from the title bit 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title uses the same lifecycle as this binding.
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
        // Only field id 0 from the title sets bit 0x1; other ids return false and request no
        // rebind.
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

        // 0x6 combines the listener bit and full invalidation. For example, flags 0x3 & 0x6 = 0x2
        // reassigns the listener, while flags 0x1 alone skips it. In both cases the listener
        // reaches all ten targets, the title included.
        if ((dirtyFlags & 0x6L) != 0) {
            this.flAge.setOnClickListener(onClickListener);
            this.flAuth.setOnClickListener(onClickListener);
            this.flEditPsw.setOnClickListener(onClickListener);
            this.flGender.setOnClickListener(onClickListener);
            this.flIdentify.setOnClickListener(onClickListener);
            this.flRedvAuth.setOnClickListener(onClickListener);
            this.flUnregister.setOnClickListener(onClickListener);
            this.ivAvatar.setOnClickListener(onClickListener);
            this.title.setOnClick(onClickListener);
            this.tvLogout.setOnClickListener(onClickListener);
        }
        // Always called, so the title's pending changes are applied even when only bit 0x1 was
        // set.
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
