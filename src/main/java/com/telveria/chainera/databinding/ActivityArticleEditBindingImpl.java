/*
 * Completes the article edit binding: it finds the layout's views once, records pending work as
 * dirty bits, and on each rebind copies the single click listener onto the thirteen clickable
 * views. mapBindings walks the root into a 26-slot array. Slots 0 to 13 hold views that carry
 * binding expressions, and slots 14 to 25 hold views found by id through sViewsWithIds. The setter
 * and invalidateAll only record work. executeBindings, run later by the base class, applies it.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityArticleEditBindingImpl extends ActivityArticleEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot where mapBindings stores that view; it covers only views
     * that have an id but no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_web, 14);
        sViewsWithIds.put(R.id.ll_cover, 15);
        sViewsWithIds.put(R.id.tv_cover_title, 16);
        sViewsWithIds.put(R.id.tv_username, 17);
        sViewsWithIds.put(R.id.rg, 18);
        sViewsWithIds.put(R.id.rb1, 19);
        sViewsWithIds.put(R.id.rb2, 20);
        sViewsWithIds.put(R.id.rb3, 21);
        sViewsWithIds.put(R.id.fl_single_img, 22);
        sViewsWithIds.put(R.id.ll_imgs, 23);
        sViewsWithIds.put(R.id.tv_type, 24);
        sViewsWithIds.put(R.id.tv_topic, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArticleEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, one more than the highest index, 25, used in the casts below;
        // sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityArticleEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by position, so each cast must follow the parent
        // constructor's order; a view of another type throws ClassCastException. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that marked these views for mapBindings.
        this.ivImg1.setTag(null);
        this.ivImg2.setTag(null);
        this.ivImg3.setTag(null);
        this.ivSingle.setTag(null);
        this.ivTitleBack.setTag(null);
        this.llTopic.setTag(null);
        this.llType.setTag(null);
        // The root LinearLayout sits in slot 0 and has no public field; it is only used to clear
        // its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        this.tvPublish.setTag(null);
        this.tvReplace.setTag(null);
        this.tvReplace1.setTag(null);
        this.tvReplace2.setTag(null);
        this.tvReplace3.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first rebind sets the listener on every view, even while
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the all-ones starting value, and any pending 0x1, with
                // just 0x2, which by itself forces the full listener pass.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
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
        // Id 2 is the id the setter reports through notifyPropertyChanged. For any other id
        // nothing is stored, and false tells the caller the variable is not part of this layout. A
        // value of the wrong type throws ClassCastException.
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
        // Stores the listener, then raises bit 0x1 so the next executeBindings copies it to the
        // views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because the constructor registered zero observable fields, so this always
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
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 is listener bit 0x1 plus invalidate bit 0x2. After invalidateAll the flags are 0x2,
        // and 0x2 & 0x3 = 0x2, so all thirteen views get the listener; a null listener clears
        // theirs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivImg1.setOnClickListener(onClickListener);
            this.ivImg2.setOnClickListener(onClickListener);
            this.ivImg3.setOnClickListener(onClickListener);
            this.ivSingle.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.llTopic.setOnClickListener(onClickListener);
            this.llType.setOnClickListener(onClickListener);
            this.tvNext.setOnClickListener(onClickListener);
            this.tvPublish.setOnClickListener(onClickListener);
            this.tvReplace.setOnClickListener(onClickListener);
            this.tvReplace1.setOnClickListener(onClickListener);
            this.tvReplace2.setOnClickListener(onClickListener);
            this.tvReplace3.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
