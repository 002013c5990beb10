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
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_no_net, 15);
        sViewsWithIds.put(R.id.fl_toolbar, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.nsl, 18);
        sViewsWithIds.put(R.id.fl_user, 19);
        sViewsWithIds.put(R.id.iv_avatar, 20);
        sViewsWithIds.put(R.id.iv_redv_icon, 21);
        sViewsWithIds.put(R.id.gl_userInfo, 22);
        sViewsWithIds.put(R.id.tv_username, 23);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 24);
        sViewsWithIds.put(R.id.tv_fans_count, 25);
        sViewsWithIds.put(R.id.ll_apply, 26);
        sViewsWithIds.put(R.id.cl_condition, 27);
        sViewsWithIds.put(R.id.tv_condition_tip, 28);
        sViewsWithIds.put(R.id.ll_rn_auth, 29);
        sViewsWithIds.put(R.id.iv_rn_pass, 30);
        sViewsWithIds.put(R.id.ll_post_auth, 31);
        sViewsWithIds.put(R.id.iv_post_pass, 32);
        sViewsWithIds.put(R.id.v_divider, 33);
        sViewsWithIds.put(R.id.iv_fans, 34);
        sViewsWithIds.put(R.id.tv_fans_condition, 35);
        sViewsWithIds.put(R.id.iv_fans_pass, 36);
        sViewsWithIds.put(R.id.tv_fans_tip, 37);
        sViewsWithIds.put(R.id.cl_submit, 38);
        sViewsWithIds.put(R.id.tv_img_tip, 39);
        sViewsWithIds.put(R.id.cl_imgs, 40);
        sViewsWithIds.put(R.id.iv_img1, 41);
        sViewsWithIds.put(R.id.tv_img_tip1, 42);
        sViewsWithIds.put(R.id.iv_img2, 43);
        sViewsWithIds.put(R.id.tv_img_tip2, 44);
        sViewsWithIds.put(R.id.iv_img3, 45);
        sViewsWithIds.put(R.id.tv_img_tip3, 46);
        sViewsWithIds.put(R.id.group_submit_img, 47);
        sViewsWithIds.put(R.id.cb_check, 48);
        sViewsWithIds.put(R.id.cl_authing, 49);
        sViewsWithIds.put(R.id.tv_auth_result, 50);
        sViewsWithIds.put(R.id.tv_auth_tip, 51);
        sViewsWithIds.put(R.id.tv_action, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCreatorAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityCreatorAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[47]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[15]
            );
        this.flImg1.setTag(null);
        this.flImg2.setTag(null);
        this.flImg3.setTag(null);
        this.ivTitleBack.setTag(null);
        this.llAgreement.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyAuth.setTag(null);
        this.tvCall.setTag(null);
        this.tvCopyEmail.setTag(null);
        this.tvPostPublish.setTag(null);
        this.tvProtocol.setTag(null);
        this.tvReplace1.setTag(null);
        this.tvReplace2.setTag(null);
        this.tvReplace3.setTag(null);
        this.tvRnAuth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        if ((dirtyFlags & 0x3L) != 0) {
            this.flImg1.setOnClickListener(onClickListener);
            this.flImg2.setOnClickListener(onClickListener);
            this.flImg3.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.llAgreement.setOnClickListener(onClickListener);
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
