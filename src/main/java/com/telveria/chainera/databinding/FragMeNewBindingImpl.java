/*
 * Concrete binding for frag_me_new that gives one click listener to 25 views. The public
 * constructor runs mapBindings over a 41-slot array. The private constructor passes the views to
 * FragMeNewBinding in its declared parameter order, clears the tags on the bound views and
 * schedules the first bind. setOnClickListener stores the listener, raises flag 0x1 and requests a
 * rebind. executeBindings then copies and clears the flags under the lock and, if 0x1 or the
 * initial 0x2 is set, assigns the same listener to every clickable view.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class FragMeNewBindingImpl extends FragMeNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids 26 to 40 are views that have an id but no binding expression. Slots 0 to 25 are
        // filled from tags on the views themselves, which is why the constructor clears those
        // tags. The array size 41 covers slots 0 to 40.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 26);
        sViewsWithIds.put(R.id.tv_msg_num, 27);
        sViewsWithIds.put(R.id.nsl, 28);
        sViewsWithIds.put(R.id.iv_redv_icon, 29);
        sViewsWithIds.put(R.id.iv_rnStatus, 30);
        sViewsWithIds.put(R.id.gl_userInfo, 31);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 32);
        sViewsWithIds.put(R.id.tv_userLevelName, 33);
        sViewsWithIds.put(R.id.iv_userMedal, 34);
        sViewsWithIds.put(R.id.tv_fans_num, 35);
        sViewsWithIds.put(R.id.tv_follow_num, 36);
        sViewsWithIds.put(R.id.tv_integral_num, 37);
        sViewsWithIds.put(R.id.tv_visitor_num, 38);
        sViewsWithIds.put(R.id.cl_tool, 39);
        sViewsWithIds.put(R.id.tv_tool, 40);
    }

    public FragMeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument so its array exists before the private constructor
        // assigns any field; 41 is one more than the highest slot, 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragMeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings index must line up with the FragMeNewBinding parameter in the same
        // position. For example, bindings[39] is cl_tool per sViewsWithIds and goes first as
        // clTool, and bindings[0], the root, becomes flParent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[38]
            );
        // Only the views filled from tagged slots 0 to 25 get their tags cleared; the id-only
        // views from sViewsWithIds are left alone.
        this.clUserInfo.setTag(null);
        this.flAbout.setTag(null);
        this.flConfig.setTag(null);
        this.flOrder.setTag(null);
        this.flParent.setTag(null);
        this.flReport.setTag(null);
        this.flScores.setTag(null);
        this.flUpdate.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivMsg.setTag(null);
        this.ivSignin.setTag(null);
        this.llAuthCenter.setTag(null);
        this.llCollect.setTag(null);
        this.llColumn.setTag(null);
        this.llFans.setTag(null);
        this.llFollow.setTag(null);
        this.llIntegral.setTag(null);
        this.llMedal.setTag(null);
        this.llPost.setTag(null);
        this.llQuestion.setTag(null);
        this.llSignin.setTag(null);
        this.llTask.setTag(null);
        this.llUserLevel.setTag(null);
        this.llVisitor.setTag(null);
        this.tvUserInfo.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Raises flag 0x2 and requests a rebind, so the first executeBindings pushes the listener
        // to the views even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so earlier flags collapse to 0x2;
                // because executeBindings tests 0x3, a pending 0x1 is still covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means work is pending; there are no included child bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the listener's variable id, the same id the setter passes to notifyPropertyChanged.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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
        // No observables are registered, so no field change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock and the work is done on the copy. A
        // setter call that lands during the view updates therefore raises a fresh flag and causes
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all 25 views get the same listener object even if the field changes
        // during the loop.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x3 covers both the setter flag 0x1 and the invalidateAll flag 0x2. After the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is assigned even when
        // it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view shares one listener, which receives the clicked View, so the listener has
            // to tell these views apart by id.
            this.clUserInfo.setOnClickListener(onClickListener);
            this.flAbout.setOnClickListener(onClickListener);
            this.flConfig.setOnClickListener(onClickListener);
            this.flOrder.setOnClickListener(onClickListener);
            this.flReport.setOnClickListener(onClickListener);
            this.flScores.setOnClickListener(onClickListener);
            this.flUpdate.setOnClickListener(onClickListener);
            this.ivAvatar.setOnClickListener(onClickListener);
            this.ivMsg.setOnClickListener(onClickListener);
            this.ivSignin.setOnClickListener(onClickListener);
            this.llAuthCenter.setOnClickListener(onClickListener);
            this.llCollect.setOnClickListener(onClickListener);
            this.llColumn.setOnClickListener(onClickListener);
            this.llFans.setOnClickListener(onClickListener);
            this.llFollow.setOnClickListener(onClickListener);
            this.llIntegral.setOnClickListener(onClickListener);
            this.llMedal.setOnClickListener(onClickListener);
            this.llPost.setOnClickListener(onClickListener);
            this.llQuestion.setOnClickListener(onClickListener);
            this.llSignin.setOnClickListener(onClickListener);
            this.llTask.setOnClickListener(onClickListener);
            this.llUserLevel.setOnClickListener(onClickListener);
            this.llVisitor.setOnClickListener(onClickListener);
            this.tvUserInfo.setOnClickListener(onClickListener);
            this.tvUsername.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
