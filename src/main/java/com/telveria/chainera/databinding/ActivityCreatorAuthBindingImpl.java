/*
 * Completes the creator auth binding: it resolves the layout's views once, tracks pending work as
 * dirty bits, and on each rebind assigns one click listener to fifteen clickable views.
 * mapBindings walks the root into a 53-slot array. Slots 0 to 15 hold views with binding
 * expressions, and slots 16 to 52 hold views listed by id in sViewsWithIds. The listener setter
 * and invalidateAll are the only shown ways to request a rebind.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityCreatorAuthBindingImpl extends ActivityCreatorAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to the slot mapBindings writes that view to. The slots run
        // from 16 to 52 with no gaps, after the sixteen tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_no_net, 16);
        sViewsWithIds.put(R.id.fl_toolbar, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.nsl, 19);
        sViewsWithIds.put(R.id.fl_user, 20);
        sViewsWithIds.put(R.id.iv_avatar, 21);
        sViewsWithIds.put(R.id.iv_redv_icon, 22);
        sViewsWithIds.put(R.id.gl_userInfo, 23);
        sViewsWithIds.put(R.id.tv_username, 24);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 25);
        sViewsWithIds.put(R.id.tv_fans_count, 26);
        sViewsWithIds.put(R.id.ll_apply, 27);
        sViewsWithIds.put(R.id.cl_condition, 28);
        sViewsWithIds.put(R.id.tv_condition_tip, 29);
        sViewsWithIds.put(R.id.ll_rn_auth, 30);
        sViewsWithIds.put(R.id.iv_rn_pass, 31);
        sViewsWithIds.put(R.id.ll_post_auth, 32);
        sViewsWithIds.put(R.id.iv_post_pass, 33);
        sViewsWithIds.put(R.id.v_divider, 34);
        sViewsWithIds.put(R.id.iv_fans, 35);
        sViewsWithIds.put(R.id.tv_fans_condition, 36);
        sViewsWithIds.put(R.id.iv_fans_pass, 37);
        sViewsWithIds.put(R.id.tv_fans_tip, 38);
        sViewsWithIds.put(R.id.cl_submit, 39);
        sViewsWithIds.put(R.id.tv_img_tip, 40);
        sViewsWithIds.put(R.id.cl_imgs, 41);
        sViewsWithIds.put(R.id.iv_img1, 42);
        sViewsWithIds.put(R.id.tv_img_tip1, 43);
        sViewsWithIds.put(R.id.iv_img2, 44);
        sViewsWithIds.put(R.id.tv_img_tip2, 45);
        sViewsWithIds.put(R.id.iv_img3, 46);
        sViewsWithIds.put(R.id.tv_img_tip3, 47);
        sViewsWithIds.put(R.id.group_submit_img, 48);
        sViewsWithIds.put(R.id.cb_check, 49);
        sViewsWithIds.put(R.id.cl_authing, 50);
        sViewsWithIds.put(R.id.tv_auth_result, 51);
        sViewsWithIds.put(R.id.tv_auth_tip, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCreatorAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 53 slots: 37 entries in sViewsWithIds plus slots 0 to 15 for the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityCreatorAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the parent constructor by position, so the casts must follow
        // its parameter order exactly; a slot holding another view type throws ClassCastException.
        // The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[16]
            );
        // Clears the tags mapBindings used to find the fifteen clickable views, so those tags no
        // longer mark them.
        this.flImg1.setTag(null);
        this.flImg2.setTag(null);
        this.flImg3.setTag(null);
        this.ivTitleBack.setTag(null);
        this.llAgreement.setTag(null);
        // Slot 0 is the root ConstraintLayout; it has no public field and is only used here to
        // clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvApplyAuth.setTag(null);
        this.tvCall.setTag(null);
        this.tvCopyEmail.setTag(null);
        this.tvPostPublish.setTag(null);
        this.tvProtocol.setTag(null);
        this.tvReplace1.setTag(null);
        this.tvReplace2.setTag(null);
        this.tvReplace3.setTag(null);
        this.tvRnAuth.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x2, which makes the first executeBindings assign the listener whether it is
        // null or not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value and any pending 0x1; 0x2
                // by itself already triggers the full listener pass.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several calls before the next
        // frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id the setter also passes to notifyPropertyChanged. Other ids store
        // nothing and return false, so the caller knows the variable is not part of this layout.
        if (2 == variableId) {
            // Throws ClassCastException if the value is not a View.OnClickListener.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Stores the listener, then raises bit 0x1 so the next executeBindings copies it to the
        // views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with zero observed fields nothing can report a change here, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them in one locked step, so a setter that runs during this
        // pass leaves its bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass gets the same listener.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 is listener bit 0x1 plus invalidate bit 0x2. After only setOnClickListener the flags
        // are 0x1, and 0x1 & 0x3 = 1, so all fifteen views are updated; a null listener clears
        // theirs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.flImg1.setOnClickListener(onClickListener);
            this.flImg2.setOnClickListener(onClickListener);
            this.flImg3.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.llAgreement.setOnClickListener(onClickListener);
            this.tvAction.setOnClickListener(onClickListener);
            this.tvApplyAuth.setOnClickListener(onClickListener);
            this.tvCall.setOnClickListener(onClickListener);
            this.tvCopyEmail.setOnClickListener(onClickListener);
            this.tvPostPublish.setOnClickListener(onClickListener);
            this.tvProtocol.setOnClickListener(onClickListener);
            this.tvReplace1.setOnClickListener(onClickListener);
            this.tvReplace2.setOnClickListener(onClickListener);
            this.tvReplace3.setOnClickListener(onClickListener);
            this.tvRnAuth.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
