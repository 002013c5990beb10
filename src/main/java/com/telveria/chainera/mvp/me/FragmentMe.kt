/*
 * Shows the signed-in user's profile page. On resume it asks FragmePresenter for fresh user info,
 * or reuses MyApplication's cached copy when offline. The presenter answers through the IFragme
 * callbacks below, which store the result in userInfo or authEntity and redraw through
 * setUserInfo. Every tap goes through onClick, which does nothing while logged out and otherwise
 * opens the matching screen, some of them via checkLevelPerm. An unread-message badge is driven by
 * a sticky EventBus event that is registered for the view's lifetime.
 */
package com.telveria.chainera.mvp.me

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragMeNewBinding
import com.telveria.chainera.entity.AuthInfoEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.checkLevelPerm
import com.telveria.chainera.ext.umPageEnd
import com.telveria.chainera.ext.umPageStart
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.collection.MyCollectionActivity
import com.telveria.chainera.mvp.me.column.MyColumnActivity
import com.telveria.chainera.mvp.me.config.AboutUsActivity
import com.telveria.chainera.mvp.me.config.HelpActivity
import com.telveria.chainera.mvp.me.config.UpdateActivity
import com.telveria.chainera.mvp.me.creator.CreatorActivity
import com.telveria.chainera.mvp.me.creator.CreatorAuthActivity
import com.telveria.chainera.mvp.me.fans.MyFansActivity
import com.telveria.chainera.mvp.me.follow.MyFollowActivity
import com.telveria.chainera.mvp.me.integral.IntegralActivity
import com.telveria.chainera.mvp.me.medal.MedalActivity
import com.telveria.chainera.mvp.me.order.OrderActivity
import com.telveria.chainera.mvp.me.publish.post.MyPostActivity
import com.telveria.chainera.mvp.me.question.UserQuestionActivity
import com.telveria.chainera.mvp.me.rights.RightsActivity
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.mvp.me.visitor.VisitorActivity
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.signin.SigninActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.SPUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心主页
 */
class FragmentMe : BaseFragment(), IFragme, View.OnClickListener {

  override fun onResume() {
    super.onResume()
    // The base fragment's isFirstLoad flag makes this resume do nothing, so no request and no
    // redraw happen.
    if (isFirstLoad) return
    if (MyApplication.getInstance().isLogin) {
      if (hasNet()) {
        mPresenter.getUserInfo()
      } else {
        // Offline, the copy held by MyApplication is drawn instead, and no request is made.
        userInfo = MyApplication.getInstance().userInfo
        setUserInfo()
      }
      // Reads whatever userInfo is held at this moment, because the online request above answers
      // asynchronously.
      if (userInfo?.creatorStatus != 3) mPresenter.getAuthInfo()
    } else {
      // When logged out, passing null clears userInfo and resets every view to its empty defaults.
      getUserInfo(null)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Null before the first answer and whenever getUserInfo(null) runs; setUserInfo draws null as an
   * empty profile with zero counts.
   */
  var userInfo: UserInfoEntity? = null

  /**
   * Stays null until a getAuthInfo answer arrives, and a null value makes the auth-center tap
   * fetch it first.
   */
  var authEntity: AuthInfoEntity? = null

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onGetStickyEvent(message: MessageWrap) {
    LogUtil.showLog("----------" + message.data.toString())
    if (message.messageTag == MessageWrap.TAG_UNREAD_NEWS_NUM) {
      if (binding == null) return

      // The badge shows only for a positive total, for example 3 shows it and 0 hides it.
      val total = message.data["total"] as Int
      binding.tvMsgNum.visibility = if (total > 0) View.VISIBLE else View.GONE
    }
  }

  lateinit var binding: FragMeNewBinding
  lateinit var mPresenter: FragmePresenter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.frag_me_new, container, false)
    // Registered once the binding exists (the sticky unread count arrives inside register) and
    // unregistered in onDestroyView, matching the view lifetime.
    EventBus.getDefault().register(this)
    // Adds the status-bar height as top padding so the layout starts below the status bar.
    binding.flParent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
    mPresenter = FragmePresenter(this)
    return binding.root
  }

  override fun initData() {
    binding.onClickListener = this
  }

  override fun setPagerFragmentVisible(pagerFragmentVisible: Boolean) {
    super.setPagerFragmentVisible(pagerFragmentVisible)
    if (pagerFragmentVisible) {
      // Page tracking starts and ends with pager visibility, and onPause ends it too, so leaving
      // the screen either way closes the page.
      umPageStart(this)
    } else {
      umPageEnd(this)
    }
  }

  override fun onPause() {
    super.onPause()
    umPageEnd(this)
  }



  override fun onClick(v: View) {
    // While logged out, every tap is ignored, including settings, help and about.
    if (!MyApplication.getInstance().isLogin) return
    when (v.id) {
      R.id.tv_userInfo -> startActivity(Intent(context, MyUserInfoActivity::class.java))
      // The start is handed to checkLevelPerm as a lambda, together with a level number and the
      // user's rightsTypes, which are null when no user is loaded.
      R.id.ll_question -> getContext()?.checkLevelPerm(2, userInfo?.rightsTypes) {
        startActivity(Intent(context, UserQuestionActivity::class.java))
      }
      R.id.ll_fans -> getContext()?.checkLevelPerm(4, userInfo?.rightsTypes) {
        startActivity(Intent(context, MyFansActivity::class.java))
      }
      R.id.ll_follow -> startActivity(Intent(context, MyFollowActivity::class.java))
      R.id.ll_visitor -> getContext()?.checkLevelPerm(5, userInfo?.rightsTypes) {
        startActivity(Intent(context, VisitorActivity::class.java))
      }
      R.id.ll_collect -> startActivity(Intent(context, MyCollectionActivity::class.java))
      R.id.ll_medal -> getContext()?.checkLevelPerm(3, userInfo?.rightsTypes) {
        startActivity(Intent(context, MedalActivity::class.java))
      }
      R.id.ll_signin -> startActivity(Intent(context, SigninActivity::class.java).putExtra("fromLocation", "个人中心"))
      R.id.ll_userLevel -> startActivity(Intent(context, RightsActivity::class.java))
      R.id.ll_integral -> startActivity(Intent(context, IntegralActivity::class.java))
      R.id.ll_task -> startActivity(Intent(context, TaskActivity::class.java))
      R.id.ll_column -> startActivity(Intent(context, MyColumnActivity::class.java))
      R.id.ll_post -> startActivity(Intent(context, MyPostActivity::class.java))
      // A null authEntity also counts as not 3, so the first tap shows loading and fetches auth
      // info with goDetails true, and getAuthInfo then picks the screen; only when either status
      // is already 3 does CreatorActivity open directly.
      R.id.ll_authCenter -> if (authEntity?.authStatus != 3 && userInfo?.creatorStatus != 3) {
        showLoading()
        mPresenter.getAuthInfo(true)
      } else {
        startActivity(Intent(context, CreatorActivity::class.java))
      }
      R.id.tv_username, R.id.iv_avatar, R.id.fl_config -> startActivity(Intent(context, UserActivity::class.java))
      R.id.fl_report -> startActivity(Intent(context, HelpActivity::class.java))
      R.id.fl_update -> startActivity(Intent(context, UpdateActivity::class.java))
      R.id.fl_about -> startActivity(Intent(context, AboutUsActivity::class.java))
      R.id.fl_order -> startActivity(Intent(context, OrderActivity::class.java))
      // The URL is H5ULR with "query" appended, opened in the shared web view with a fixed title.
      R.id.fl_scores -> startActivity(
        Intent(context, WebViewActivity::class.java)
          .putExtra("url", MyApplication.getInstance().H5ULR + "query").putExtra("title", "课程分数查询"),
      )
      R.id.iv_msg -> startActivity(Intent(context, NewsActivity::class.java).putExtra("fromLocation", "个人中心"))
    }
  }

  /** 获取用户信息*/
  override fun getUserInfo(entity: UserInfoEntity?) {
    cancelLoading()
    userInfo = entity
    // Only a non-null user is persisted as JSON under "userInfo"; a null entity leaves the stored
    // copy untouched.
    entity?.let { SPUtil.getInstance().set("userInfo", GsonUtil.getGson().toJson(userInfo)) }
    setUserInfo()
  }

  override fun updateUserInfo(remark: String, commonEntity: CommonEntity) {
    cancelLoading()
    // Writes the new remark into the held user, because the reply carries only a token, which is
    // saved as "Authorization".
    userInfo!!.remark = remark
    SPUtil.getInstance().set("Authorization", commonEntity.token)
    // Reuses getUserInfo so the edited user is persisted and redrawn the same way as a fetched
    // one.
    getUserInfo(userInfo)
  }

  /** 创作认证信息详情*/
  override fun getAuthInfo(entity: AuthInfoEntity, goDetails: Boolean) {
    cancelLoading()
    authEntity = entity
    // Without goDetails the answer is only cached for the next auth-center tap.
    if (goDetails) {
      if (entity.authStatus == 3) { // 已认证的创作者
        startActivity(Intent(context, CreatorActivity::class.java))
      } else {
        activity?.startActivity(Intent(activity, CreatorAuthActivity::class.java).putExtra("authEntity", entity))
      }
    }
  }

  /**
   * Every failed presenter request ends here: loading is cancelled and the current userInfo is
   * redrawn unchanged.
   */
  override fun onError(msg: String?) {
    cancelLoading()
    LogUtil.showLog("用户信息---$msg")
    setUserInfo()
  }

  private fun setUserInfo() {
    // A null user loads an empty portrait path, and the three string counts fall back to "0".
    ImageUtil.loadAvatar(binding.ivAvatar, userInfo?.portrait ?: "")
    val redvIcon = userInfo?.vipIcon
    // When vipIcon is empty, ivRedvIcon is cleared.
    if (!redvIcon.isNullOrEmpty()) {
      ImageUtil.loadImg(redvIcon, binding.ivRedvIcon)
    } else {
      binding.ivRedvIcon.setImageDrawable(null)
    }
    binding.tvUsername.text = userInfo?.nickname
    binding.tvFollowNum.text = userInfo?.followNumber ?: "0"
    binding.tvFansNum.text = userInfo?.fansNumber ?: "0"
    binding.tvIntegralNum.text = userInfo?.integral ?: "0"
    // visitedNumber is numeric, so null becomes 0 before it is turned into text.
    binding.tvVisitorNum.text = (userInfo?.visitedNumber ?: 0).toString()
    // The level icon and name are each hidden when empty and shown otherwise, while the name text
    // is set either way.
    binding.ivUserLevelIcon.visibility = if (userInfo?.icon.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvUserLevelName.visibility = if (userInfo?.levelName.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvUserLevelName.text = userInfo?.levelName
    ImageUtil.loadImg(userInfo?.icon, binding.ivUserLevelIcon)
    ImageUtil.loadImg(userInfo?.medalImg, binding.ivUserMedal)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (resultCode) {
      // Only an OK result for request code 666 clears the held user and resets the page.
      RESULT_OK -> if (requestCode == 666) {
        getUserInfo(null)
      }
    }
  }

}
