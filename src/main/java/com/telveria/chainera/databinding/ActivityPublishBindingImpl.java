/*
 * Concrete binding for activity_publish. It collects twenty-five views into slots and passes them
 * to the superclass. It keeps one dirty bit for the click listener (0x1) and one for a full
 * refresh (0x2). Either bit makes executeBindings give the current listener to the same eight
 * views. No observable fields are watched, so the listener is the only input that changes what a
 * pass does.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityPublishBindingImpl extends ActivityPublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 24 are found by id. Slots 0 to 8 are the root and the eight clickable views,
        // which mapBindings finds by binding tags, and the constructor clears exactly those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.et_title, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.tv_length, 12);
        sViewsWithIds.put(R.id.rv_img, 13);
        sViewsWithIds.put(R.id.fl_video, 14);
        sViewsWithIds.put(R.id.cv_video, 15);
        sViewsWithIds.put(R.id.videoview, 16);
        sViewsWithIds.put(R.id.tv_type, 17);
        sViewsWithIds.put(R.id.tv_topic, 18);
        sViewsWithIds.put(R.id.tv_tip_at_friends, 19);
        sViewsWithIds.put(R.id.tv_at_friends, 20);
        sViewsWithIds.put(R.id.ll_invite, 21);
        sViewsWithIds.put(R.id.rv_at_friends, 22);
        sViewsWithIds.put(R.id.tv_all_friends_count, 23);
        sViewsWithIds.put(R.id.tv_private, 24);
    }

    public ActivityPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot index, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, cvVideo comes first
        // but is read from slot 15, and flParent is read from slot 0.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[16]
            );
        // Each view located by a binding tag has that tag reset to null, so the tag cannot be read
        // again as binding metadata.
        this.flParent.setTag(null);
        this.ivAddVideo.setTag(null);
        this.ivTitleBack.setTag(null);
        this.ivVideoClose.setTag(null);
        this.rlAtFriend.setTag(null);
        this.rlPrivate.setTag(null);
        this.rlTopic.setTag(null);
        this.rlType.setTag(null);
        this.tvPublish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. It falls inside the 0x3 mask that
                // executeBindings tests, so one pass reapplies the listener to all eight views.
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
        // Id 2 is the click-listener variable. Other ids return false without touching any state.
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
            // OR-ing in 0x1 keeps a pending full refresh (0x2) if one was already queued.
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
        // For example, flags of 0x2 after invalidateAll give 0x2 & 0x3 = 0x2, so the views get
        // whatever listener is stored, including null if none has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAddVideo.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.ivVideoClose.setOnClickListener(onClickListener);
            this.rlAtFriend.setOnClickListener(onClickListener);
            this.rlPrivate.setOnClickListener(onClickListener);
            this.rlTopic.setOnClickListener(onClickListener);
            this.rlType.setOnClickListener(onClickListener);
            this.tvPublish.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
