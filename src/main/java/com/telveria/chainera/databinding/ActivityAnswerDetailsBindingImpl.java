/*
 * Binds activity_answer_details: it resolves all 57 views into a mapped array, passes them to the
 * parent constructor, and pushes the single click listener onto sixteen of them. It has no
 * included layouts and tracks no observable fields. Its only state is mDirtyFlags, guarded by
 * synchronized(this), where 0x1 means a new listener and 0x2 a full invalidate. setOnClickListener
 * and invalidateAll set a bit and request a rebind. executeBindings then takes and clears the mask
 * under the lock and, when either bit is set, assigns the current listener to every click target
 * in one pass.
 */
package com.telveria.chainera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public class ActivityAnswerDetailsBindingImpl extends ActivityAnswerDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Views found by id alone take slots 17 to 56. Slot 0 is the root and slots 1 to 16 are
        // the tagged click targets, which is why the constructor clears tags on exactly those 17
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_no_net, 17);
        sViewsWithIds.put(R.id.fl_title, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.v_titleLine, 20);
        sViewsWithIds.put(R.id.srl, 21);
        sViewsWithIds.put(R.id.nsl, 22);
        sViewsWithIds.put(R.id.ll_details, 23);
        sViewsWithIds.put(R.id.tv_questionTitle, 24);
        sViewsWithIds.put(R.id.iv_redv_icon, 25);
        sViewsWithIds.put(R.id.iv_userLevelIcon, 26);
        sViewsWithIds.put(R.id.tv_content, 27);
        sViewsWithIds.put(R.id.tv_commentNum, 28);
        sViewsWithIds.put(R.id.recyclerview, 29);
        sViewsWithIds.put(R.id.empty, 30);
        sViewsWithIds.put(R.id.v_bg, 31);
        sViewsWithIds.put(R.id.nsl_sheet, 32);
        sViewsWithIds.put(R.id.srl_sheet, 33);
        sViewsWithIds.put(R.id.ll_sheet_comment, 34);
        sViewsWithIds.put(R.id.tv_sheet_comment_num, 35);
        sViewsWithIds.put(R.id.rv_sheet_comment, 36);
        sViewsWithIds.put(R.id.ll_sheet_reply, 37);
        sViewsWithIds.put(R.id.iv_reply_avatar, 38);
        sViewsWithIds.put(R.id.iv_reply_redv_icon, 39);
        sViewsWithIds.put(R.id.tv_reply_nickname, 40);
        sViewsWithIds.put(R.id.tv_reply_content, 41);
        sViewsWithIds.put(R.id.tv_reply_date, 42);
        sViewsWithIds.put(R.id.iv_reply_like, 43);
        sViewsWithIds.put(R.id.tv_reply_like_num, 44);
        sViewsWithIds.put(R.id.tv_sheet_reply_num, 45);
        sViewsWithIds.put(R.id.rv_reply_comment, 46);
        sViewsWithIds.put(R.id.sfl_bottom, 47);
        sViewsWithIds.put(R.id.fl_edit, 48);
        sViewsWithIds.put(R.id.et_comment, 49);
        sViewsWithIds.put(R.id.ll_bottom, 50);
        sViewsWithIds.put(R.id.tv_comment, 51);
        sViewsWithIds.put(R.id.iv_collect, 52);
        sViewsWithIds.put(R.id.tv_collect, 53);
        sViewsWithIds.put(R.id.iv_bottom_like, 54);
        sViewsWithIds.put(R.id.tv_like, 55);
        sViewsWithIds.put(R.id.tv_share, 56);
    }

    public ActivityAnswerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 57-slot array, one slot for each view field of
        // the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count, matching the empty switch in onFieldChange. The
        // parameters run in name order while the slot numbers follow their mapped positions, so
        // each cast has to be checked against its slot, not its neighbour.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.EditText) bindings[49]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.ahao.shadowlayout.ShadowFrameLayout) bindings[47]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[21]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            );
        // Removes the lookup tags from the root and the sixteen tagged views once they have been
        // captured.
        this.clParent.setTag(null);
        this.flComment.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivReplyComment.setTag(null);
        this.ivReplyMore.setTag(null);
        this.ivSheetBack.setTag(null);
        this.ivSheetClose.setTag(null);
        this.ivTitleBack.setTag(null);
        this.ivTitleMore.setTag(null);
        this.llCollect.setTag(null);
        this.llComment.setTag(null);
        this.llLike.setTag(null);
        this.llReplyLike.setTag(null);
        this.llShare.setTag(null);
        this.tvAnswerNumber.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUsername.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Queues the first bind, so whatever listener is set when that bind runs reaches all
        // sixteen views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2 alone. Since 0x2 & 0x3 is nonzero,
                // a full invalidate reassigns the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work means only a nonzero mask.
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
            // Only id 2 is handled, the id setOnClickListener notifies. Any other id leaves the
            // binding unchanged and returns false so the caller can tell.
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
            // Set under the same lock that executeBindings uses to read and clear the mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 hear of the change before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the constructor declared zero observable fields, so every call reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter that runs while views
            // are updated sets a fresh bit for the next pass rather than having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read after the mask is taken. A setter that races in between is
        // therefore applied in this pass and again in the next.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 matches either bit. Example: after setOnClickListener the mask is 0x1, and 0x1 & 0x3
        // = 1, so all sixteen views get the listener. A pass with a mask of 0 skips the block
        // entirely.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is assigned here too, replacing whatever listener the views held.
            this.flComment.setOnClickListener(onClickListener);
            this.ivAvatar.setOnClickListener(onClickListener);
            this.ivReplyComment.setOnClickListener(onClickListener);
            this.ivReplyMore.setOnClickListener(onClickListener);
            this.ivSheetBack.setOnClickListener(onClickListener);
            this.ivSheetClose.setOnClickListener(onClickListener);
            this.ivTitleBack.setOnClickListener(onClickListener);
            this.ivTitleMore.setOnClickListener(onClickListener);
            this.llCollect.setOnClickListener(onClickListener);
            this.llComment.setOnClickListener(onClickListener);
            this.llLike.setOnClickListener(onClickListener);
            this.llReplyLike.setOnClickListener(onClickListener);
            this.llShare.setOnClickListener(onClickListener);
            this.tvAnswerNumber.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
            this.tvUsername.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
