/*
 * Connects the question-details view tree to the abstract holder's fields and routes one click
 * listener to eleven views. The constructor maps the layout into a 30-slot array and passes the
 * typed views to the superclass in its parameter order. It then clears their tags, stores the
 * binding on the root and marks all flags dirty. setOnClickListener and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and, when
 * they are set, reassigns the listener. Because one listener serves all eleven views, it has to
 * tell clicks apart by the View it receives.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityQuestionDetailsBindingImpl extends ActivityQuestionDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 to 29 hold views found by id alone. Slots 0 to 11 come from binding tags, and
        // slot 0 is the root CoordinatorLayout.
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_content, 15);
        sViewsWithIds.put(R.id.iv_redv_icon, 16);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 17);
        sViewsWithIds.put(R.id.ll_recommend, 18);
        sViewsWithIds.put(R.id.rv_recommend, 19);
        sViewsWithIds.put(R.id.iv_fileIcon, 20);
        sViewsWithIds.put(R.id.tv_fileName, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.cl_title_user, 23);
        sViewsWithIds.put(R.id.iv_barUserIcon, 24);
        sViewsWithIds.put(R.id.tv_barTitle, 25);
        sViewsWithIds.put(R.id.tv_answer_number, 26);
        sViewsWithIds.put(R.id.srl, 27);
        sViewsWithIds.put(R.id.recyclerview, 28);
        sViewsWithIds.put(R.id.empty, 29);
    }

    public ActivityQuestionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: appbar is slot 12,
        // while cnlParent, the root, is slot 0. Swapping two entries of the same type would still
        // compile but bind the wrong view to a field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (com.telveria.chainera.widget.FoldTextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // Only the twelve tag-mapped views, the root included, have their tags cleared here.
        this.clRecommendFile.setTag(null);
        this.cnlParent.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivPublishAnswer.setTag(null);
        this.ivTitleBack.setTag(null);
        this.ivTitleRight.setTag(null);
        this.tvBarFollow.setTag(null);
        this.tvBarUserName.setTag(null);
        this.tvFollow.setTag(null);
        this.tvHottest.setTag(null);
        this.tvLatest.setTag(null);
        this.tvUsername.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It alone passes the 0x3 mask, so a listener bit
                // set earlier need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll and the next executeBindings that clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; other ids return false with no effect.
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
        // The field is written before the flag is set, so the pass triggered by this flag reads
        // the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2 before asking for the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the local field count is 0, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a setter running during the view updates
        // re-dirties them for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // After setOnClickListener(l) the flags are 0x1, and 0x1 & 0x3 = 1, so all eleven views
        // get l. Passing null clears their listeners the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clRecommendFile.setOnClickListener(onClickListener);
            this.ivAvatar.setOnClickListener(onClickListener);
            this.ivPublishAnswer.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.ivTitleRight.setOnClickListener(onClickListener);
            this.tvBarFollow.setOnClickListener(onClickListener);
            this.tvBarUserName.setOnClickListener(onClickListener);
            this.tvFollow.setOnClickListener(onClickListener);
            this.tvHottest.setOnClickListener(onClickListener);
            this.tvLatest.setOnClickListener(onClickListener);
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
