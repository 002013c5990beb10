/*
 * Binds the user-info screen to its views and puts one click listener on eight of them. The
 * constructor maps the tree into thirty-seven slots, passes thirty-six of them to the superclass
 * and keeps slot 0 as the CoordinatorLayout root. It then clears the mapping tags and calls
 * invalidateAll. setOnClickListener sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * atomically takes and clears the bits and, if either bit is set, assigns the current listener to
 * all eight views.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    /**
     * No included layouts, so every view comes either from a tag or from the ID table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 36 hold views found only by ID; slots 1 to 8 are the tagged clickable views
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.cl_barUser, 10);
        sViewsWithIds.put(R.id.iv_headBg, 11);
        sViewsWithIds.put(R.id.ll_name, 12);
        sViewsWithIds.put(R.id.tv_username, 13);
        sViewsWithIds.put(R.id.iv_redv_icon, 14);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 15);
        sViewsWithIds.put(R.id.iv_userMedal, 16);
        sViewsWithIds.put(R.id.ll_authInfo, 17);
        sViewsWithIds.put(R.id.iv_authIcon, 18);
        sViewsWithIds.put(R.id.tv_authName, 19);
        sViewsWithIds.put(R.id.iv_creatorIcon, 20);
        sViewsWithIds.put(R.id.tv_creator, 21);
        sViewsWithIds.put(R.id.group_authInfo, 22);
        sViewsWithIds.put(R.id.group_creatorInfo, 23);
        sViewsWithIds.put(R.id.tv_follow_num, 24);
        sViewsWithIds.put(R.id.tv_fans_num, 25);
        sViewsWithIds.put(R.id.tv_medalTip, 26);
        sViewsWithIds.put(R.id.rv_medal, 27);
        sViewsWithIds.put(R.id.tablayout, 28);
        sViewsWithIds.put(R.id.vp, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.cl_title_user, 31);
        sViewsWithIds.put(R.id.tv_barUserName, 32);
        sViewsWithIds.put(R.id.iv_barUserIcon, 33);
        sViewsWithIds.put(R.id.iv_barUserMedal, 34);
        sViewsWithIds.put(R.id.bar_tablayout, 35);
        sViewsWithIds.put(R.id.group_tab, 36);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots, one more than the highest index (36) used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.google.android.material.tabs.TabLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[29]
            );
        // Clears the mapping tags on the eight clickable views and the root, leaving the views as
        // inflated.
        this.ivAvatar.setTag(null);
        this.ivTitleBack.setTag(null);
        this.ivTitleMore.setTag(null);
        this.llFans.setTag(null);
        this.llFollow.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBarFollow.setTag(null);
        this.tvFollow.setTag(null);
        this.tvIntro.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs and assigns the listener, even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces all pending bits with a single full-rebind request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work depends only on this binding's flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; it is the same id passed to notifyPropertyChanged in
        // setOnClickListener.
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
            // Bit 0x1 is set under the lock shared with executeBindings, so a concurrent pass
            // cannot clear it without seeing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no external change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a listener set during this
            // pass triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Either bit selects this branch: flags 0x1 & 0x3 = 0x1 and flags 0x2 & 0x3 = 0x2, and
        // each case gives all eight views the same current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAvatar.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.ivTitleMore.setOnClickListener(onClickListener);
            this.llFans.setOnClickListener(onClickListener);
            this.llFollow.setOnClickListener(onClickListener);
            this.tvBarFollow.setOnClickListener(onClickListener);
            this.tvFollow.setOnClickListener(onClickListener);
            this.tvIntro.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
