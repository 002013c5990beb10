/*
 * Binds the frag_community_inner layout and gives one click listener to three ImageViews. The
 * constructor maps fourteen views from the inflated tree, passes twelve of them to
 * FragCommunityInnerBinding and keeps the FrameLayouts in slots 0 and 4 in private fields. It then
 * clears the tags of the five tagged views and schedules a first pass. setOnClickListener, also
 * reached by setVariable with id 2, stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and reassigns the listener to
 * ivHotAct, ivQuestion and ivRankList when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class FragCommunityInnerBindingImpl extends FragCommunityInnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The nine views found by id fill slots 5 to 13; srl sits in slot 7 and is not the root
        // here, unlike in frag_column_inner.
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.view_no_net, 6);
        sViewsWithIds.put(R.id.srl, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.cl_hotBanner, 9);
        sViewsWithIds.put(R.id.ll_hot, 10);
        sViewsWithIds.put(R.id.rv_top, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.lav_loading, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public FragCommunityInnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root FrameLayout, 1 to 3 are ivRankList, ivHotAct and
        // ivQuestion, and 4 is a second tagged FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragCommunityInnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so ivRankList, the sixth argument,
        // comes from slot 1.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Tags are cleared only on the views found by tag, slots 0 to 4; slot 4 has no public
        // field and is held only in mboundView4.
        this.ivHotAct.setTag(null);
        this.ivQuestion.setTag(null);
        this.ivRankList.setTag(null);
        // mboundView0 is the root view that setRootTag receives below.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; executeBindings masks with 0x3, so this bit alone reapplies
                // the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the onClickListener variable
        if (2 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException; other ids return
            // false.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps other pending bits: 0x2 after construction becomes 0x3, while 0 after a
            // finished pass becomes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-changed callbacks registered on this binding that property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a bit set by a concurrent setter after this point
            // schedules another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: flags 0x2 alone, as after invalidateAll, still pass this test and reassign the
        // current listener, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHotAct.setOnClickListener(onClickListener);
            this.ivQuestion.setOnClickListener(onClickListener);
            this.ivRankList.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
