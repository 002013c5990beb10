/*
 * Implements the post-details binding: it finds all 88 views of the inflated layout in one
 * mapBindings pass, passes them to the superclass constructor, and keeps a dirty-flag word that
 * records whether the click listener must be pushed to the views. setOnClickListener and
 * invalidateAll set flag bits and request a rebind. The runtime later calls executeBindings, which
 * takes and clears the flags under the instance lock; if a tracked bit is set, it attaches the one
 * listener to 25 clickable views. No observable fields are tracked, so only those two entry points
 * cause rebinding.
 */
package com.telveria.chainera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telveria.chainera.R;

public class ActivityPostDetailsBindingImpl extends ActivityPostDetailsBinding {

  /**
   * Null because no included layouts need nested binding objects from mapBindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 27 to 87 of the bindings array. Slots 0 to 26 are not listed because
   * mapBindings finds those views by their binding tags, and they are exactly the views whose tags
   * the constructor clears.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // For example, the view with id R.id.empty goes into bindings[27], which the private
    // constructor passes on as the empty field.
    sViewsWithIds.put(R.id.empty, 27);
    sViewsWithIds.put(R.id.view_no_net, 28);
    sViewsWithIds.put(R.id.fl_title, 29);
    sViewsWithIds.put(R.id.cl_title, 30);
    sViewsWithIds.put(R.id.tv_title_auth, 31);
    sViewsWithIds.put(R.id.tv_title_intro, 32);
    sViewsWithIds.put(R.id.tv_title_scan, 33);
    sViewsWithIds.put(R.id.tv_barTitle, 34);
    sViewsWithIds.put(R.id.srl, 35);
    sViewsWithIds.put(R.id.nsl, 36);
    sViewsWithIds.put(R.id.tv_title, 37);
    sViewsWithIds.put(R.id.iv_redv_icon, 38);
    sViewsWithIds.put(R.id.iv_userLevelIcon, 39);
    sViewsWithIds.put(R.id.iv_userMedal, 40);
    sViewsWithIds.put(R.id.tv_content_intro, 41);
    sViewsWithIds.put(R.id.ll_column, 42);
    sViewsWithIds.put(R.id.tv_abstract, 43);
    sViewsWithIds.put(R.id.ll_article, 44);
    sViewsWithIds.put(R.id.v_web_guide, 45);
    sViewsWithIds.put(R.id.ll_web, 46);
    sViewsWithIds.put(R.id.cl_columnPay, 47);
    sViewsWithIds.put(R.id.tv_columnPrice, 48);
    sViewsWithIds.put(R.id.tv_edit_time, 49);
    sViewsWithIds.put(R.id.tv_scan, 50);
    sViewsWithIds.put(R.id.iv_article_like, 51);
    sViewsWithIds.put(R.id.tv_like_num, 52);
    sViewsWithIds.put(R.id.ll_post, 53);
    sViewsWithIds.put(R.id.tv_post_content, 54);
    sViewsWithIds.put(R.id.prepare_view, 55);
    sViewsWithIds.put(R.id.rv_img, 56);
    sViewsWithIds.put(R.id.fl_at, 57);
    sViewsWithIds.put(R.id.ll_recommend, 58);
    sViewsWithIds.put(R.id.rv_recommend, 59);
    sViewsWithIds.put(R.id.iv_fileIcon, 60);
    sViewsWithIds.put(R.id.tv_fileName, 61);
    sViewsWithIds.put(R.id.tv_content_comment, 62);
    sViewsWithIds.put(R.id.rv_comment, 63);
    sViewsWithIds.put(R.id.lav_loading, 64);
    sViewsWithIds.put(R.id.v_bg, 65);
    sViewsWithIds.put(R.id.nsl_sheet, 66);
    sViewsWithIds.put(R.id.tv_sheet_comment_num, 67);
    sViewsWithIds.put(R.id.srl_sheet, 68);
    sViewsWithIds.put(R.id.rv_sheet_comment, 69);
    sViewsWithIds.put(R.id.ll_sheet_reply, 70);
    sViewsWithIds.put(R.id.iv_reply_redv_icon, 71);
    sViewsWithIds.put(R.id.tv_reply_content, 72);
    sViewsWithIds.put(R.id.tv_reply_date, 73);
    sViewsWithIds.put(R.id.iv_reply_like, 74);
    sViewsWithIds.put(R.id.tv_reply_like_num, 75);
    sViewsWithIds.put(R.id.tv_sheet_reply_num, 76);
    sViewsWithIds.put(R.id.rv_reply_comment, 77);
    sViewsWithIds.put(R.id.sfl_bottom, 78);
    sViewsWithIds.put(R.id.fl_edit, 79);
    sViewsWithIds.put(R.id.et_comment, 80);
    sViewsWithIds.put(R.id.ll_bottom, 81);
    sViewsWithIds.put(R.id.tv_comment, 82);
    sViewsWithIds.put(R.id.iv_collect, 83);
    sViewsWithIds.put(R.id.tv_collect, 84);
    sViewsWithIds.put(R.id.iv_bottom_like, 85);
    sViewsWithIds.put(R.id.tv_like, 86);
    sViewsWithIds.put(R.id.tv_share, 87);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView13;

  /**
   * 88 is the size of the bindings array, one slot for each index from 0 to 87. It must be larger
   * than 87, the highest slot in sViewsWithIds, or that view has nowhere to go.
   */
  public ActivityPostDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 88, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to the type of its field, in the superclass parameter order; for example, slot
   * 47, mapped from R.id.cl_columnPay, becomes clColumnPay. A wrong slot index gives a
   * ClassCastException, or a wrong view in a field. The 0 passed to super is the count of observed
   * local fields.
   */
  private ActivityPostDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.view.View) bindings[27]
        , (android.widget.EditText) bindings[80]
        , (com.nex3z.flowlayout.FlowLayout) bindings[57]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[79]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.ImageView) bindings[51]
        , (android.widget.ImageView) bindings[85]
        , (android.widget.ImageView) bindings[83]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[60]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[74]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[71]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[40]
        , (com.airbnb.lottie.LottieAnimationView) bindings[64]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[81]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[53]
        , (android.widget.LinearLayout) bindings[58]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[70]
        , (android.widget.LinearLayout) bindings[46]
        , (androidx.core.widget.NestedScrollView) bindings[36]
        , (android.widget.LinearLayout) bindings[66]
        , (xyz.doikki.videocontroller.component.PrepareView) bindings[55]
        , (androidx.recyclerview.widget.RecyclerView) bindings[63]
        , (androidx.recyclerview.widget.RecyclerView) bindings[56]
        , (androidx.recyclerview.widget.RecyclerView) bindings[59]
        , (androidx.recyclerview.widget.RecyclerView) bindings[77]
        , (androidx.recyclerview.widget.RecyclerView) bindings[69]
        , (com.ahao.shadowlayout.ShadowFrameLayout) bindings[78]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[35]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[68]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[84]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[82]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[62]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[86]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[72]
        , (android.widget.TextView) bindings[73]
        , (android.widget.TextView) bindings[75]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[87]
        , (android.widget.TextView) bindings[67]
        , (android.widget.TextView) bindings[76]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.view.View) bindings[65]
        , (android.view.View) bindings[45]
        , (android.view.View) bindings[28]
        );
    // Clears the binding tags on the 27 views found by tag (slots 0 to 26). The root, clParent at
    // slot 0, then gets its own tag from setRootTag, so the binding can later be found from that
    // view.
    this.clParent.setTag(null);
    this.clRecommendFile.setTag(null);
    this.cvVideo.setTag(null);
    this.flComment.setTag(null);
    this.flLike.setTag(null);
    this.ivContentHead.setTag(null);
    this.ivReplyAvatar.setTag(null);
    this.ivReplyComment.setTag(null);
    this.ivReplyMore.setTag(null);
    this.ivSheetBack.setTag(null);
    this.ivSheetClose.setTag(null);
    this.ivTitleBack.setTag(null);
    this.ivTitleHead.setTag(null);
    this.ivTitleMore.setTag(null);
    this.llCollect.setTag(null);
    this.llComment.setTag(null);
    this.llLike.setTag(null);
    this.llReplyLike.setTag(null);
    this.llShare.setTag(null);
    // Slot 13 has no public field; it is kept here only so its tag can be cleared, and nothing is
    // bound to it.
    this.mboundView13 = (android.widget.FrameLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.tvColumnName.setTag(null);
    this.tvContentAuth.setTag(null);
    this.tvContentFollow.setTag(null);
    this.tvReplyNickname.setTag(null);
    this.tvSubmit.setTag(null);
    this.tvSubscribe.setTag(null);
    this.tvTitleFollow.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the listener state is applied even if setOnClickListener is
    // never called, in which case the views get null.
    invalidateAll();
  }

  /**
   * Overwrites the flags instead of ORing them in: 0x2 means a full rebind and is already covered
   * by the 0x3 mask in executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Reads the flags under the same lock that the setters and executeBindings use. The result is
   * true from construction until the first executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only id 2, the same id that setOnClickListener passes to notifyPropertyChanged, is accepted;
   * any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      // A non-null value of another type throws ClassCastException here, while null passes through
      // and clears the listeners on the next pass.
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the listener, marks bit 0x1 under the lock, notifies observers of property 2, and then
   * requests a rebind instead of binding at once, so several changes before a frame lead to one
   * pass.
   */
  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * With zero local fields nothing is observed, so this path never marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and zeroes mDirtyFlags inside the lock, so a setter that runs meanwhile sets fresh bits
   * that cause another pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // Worked case: after only setOnClickListener the flags are 0x1, and 0x1 & 0x3 = 1; after
    // invalidateAll they are 0x2; after both they are 0x3. Each of these is non-zero, so the
    // listeners are applied, while flags of 0 skip all the work.
    if ((dirtyFlags & 0x3L) != 0) {
      // The same listener instance goes to all 25 views, so its onClick must tell them apart, for
      // instance by view id; a null listener removes their click handlers.
      this.clRecommendFile.setOnClickListener(onClickListener);
      this.cvVideo.setOnClickListener(onClickListener);
      this.flComment.setOnClickListener(onClickListener);
      this.flLike.setOnClickListener(onClickListener);
      this.ivContentHead.setOnClickListener(onClickListener);
      this.ivReplyAvatar.setOnClickListener(onClickListener);
      this.ivReplyComment.setOnClickListener(onClickListener);
      this.ivReplyMore.setOnClickListener(onClickListener);
      this.ivSheetBack.setOnClickListener(onClickListener);
      this.ivSheetClose.setOnClickListener(onClickListener);
      this.ivTitleBack.setOnClickListener(onClickListener);
      this.ivTitleHead.setOnClickListener(onClickListener);
      this.ivTitleMore.setOnClickListener(onClickListener);
      this.llCollect.setOnClickListener(onClickListener);
      this.llComment.setOnClickListener(onClickListener);
      this.llLike.setOnClickListener(onClickListener);
      this.llReplyLike.setOnClickListener(onClickListener);
      this.llShare.setOnClickListener(onClickListener);
      this.tvColumnName.setOnClickListener(onClickListener);
      this.tvContentAuth.setOnClickListener(onClickListener);
      this.tvContentFollow.setOnClickListener(onClickListener);
      this.tvReplyNickname.setOnClickListener(onClickListener);
      this.tvSubmit.setOnClickListener(onClickListener);
      this.tvSubscribe.setOnClickListener(onClickListener);
      this.tvTitleFollow.setOnClickListener(onClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
