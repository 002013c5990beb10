/*
 * Shows a user's profile page: a header with avatar, badges, follow and fans counts, and a pager
 * of content tabs driven by two tab strips. initView picks the user id from the intent or the
 * logged-in user, asks the presenter for the profile and builds the tabs. The presenter answers
 * through getUserInfo and followUser, which store the entity in userInfo and redraw the header. An
 * AppBarLayout offset listener fades in a white toolbar and toggles a pinned tab group as the
 * header collapses. A sticky visitor-login event reloads the profile and rebuilds the tabs;
 * EventBus is registered in initView and unregistered in onDestroy.
 */
package com.telveria.chainera.mvp.userinfo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityUserInfoBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.checkLevelPerm
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.me.follow.MyFollowActivity
import com.telveria.chainera.mvp.me.fans.MyFansActivity
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.util.ColorUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.showbigimage.ShowSingleBigImageDialog
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * 个人主页
 */
class MyUserInfoActivity : BaseActivity<UserInfoPresenter>(), IUserInfoView, View.OnClickListener {
    /**
     * The presenter gets this activity as its view, so its results come back through the
     * IUserInfoView overrides below.
     */
    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter(this)
    }

    /**
     * Because the subscription is sticky, a MessageWrap posted before initView registers is still
     * delivered on registration, on the main thread.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onGetStickyEvent(message: MessageWrap) {
        LogUtil.showLog("----------${message.data}")
        // Only TAG_VISITOR_LOGIN is acted on; any other tag is just logged. Rebuilding the tabs
        // re-runs the own-profile check, so the 回帖 tab can appear once the logged-in id matches
        // userId.
        when (message.messageTag) {
            MessageWrap.TAG_VISITOR_LOGIN -> {
                mPresenter?.userInfo(userId)
                initFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When isFirstLoad is false, the profile is fetched again only if it is the logged-in
        // user's own page; other users' pages are not reloaded on resume.
        if (!isFirstLoad) {
            val userInfo = MyApplication.getInstance().userInfo
            if (TextUtils.equals(userId, userInfo?.id)) {
                mPresenter.userInfo(userId)
            }
        }
    }

    private lateinit var binding: ActivityUserInfoBinding

    /**
     * titleList and fragmentList are parallel: the title at index i labels the page at index i,
     * and both are cleared and refilled together in initFragment.
     */
    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String?>()

    lateinit var shareManager: ShareManager

    /**
     * An empty userId means no user was resolved; initView closes the activity in that case.
     */
    var userId = ""
    private var userName = ""

    /**
     * Stays null until the presenter calls getUserInfo; refreshUI and the share, avatar and follow
     * clicks do nothing while it is null.
     */
    var userInfo: UserInfoEntity? = null

    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private var showBigImage: ShowSingleBigImageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate; the layout is drawn under the status bar, and initView pads
        // the toolbar by the status bar height to make up for it.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        // Registered before the early finish below, so onDestroy always has a registration to
        // remove once initView has run.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info)

        binding.onClickListener = this

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)

        // 计算工具栏的高度
        titleHeight = UIHelper.dip2px(this, 70f)

        // Intent extras win; without a userId extra the page falls back to the logged-in user,
        // e.g. opened bare by user "42" it shows user 42's own profile.
        userId = intent.getStringExtra("userId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        if (userId.isEmpty()) {
            userId = MyApplication.getInstance().userInfo?.id ?: ""
            userName = MyApplication.getInstance().userInfo?.nickname ?: ""
        }
        if (userId.isEmpty()) {
            // finish() only schedules closing, so return to skip the calls below.
            finish()
            return
        }

        // The callback passed to ShareManager is empty.
        shareManager = ShareManager(this) {}

        // Order matters: initAdapter sets the lateinit medalShowAdapter that refreshUI later uses.
        mPresenter.userInfo(userId)
        initFragment()
        initAdapter()
    }

    private fun initAdapter() {
        // Starts with an empty list; refreshUI supplies the medals once the profile arrives.
        medalShowAdapter = UserMedalShowAdapter(this, ArrayList())
        binding.rvMedal.adapter = medalShowAdapter
    }

    private fun initFragment() {
        // Clearing first lets the sticky login event call this again without duplicating tabs or
        // pages.
        titleList.clear()
        fragmentList.clear()

        titleList.add("帖子")
        titleList.add("文章")
        titleList.add("小视频")
        // This check must match the one below so both lists stay the same length, since the
        // mediators read titleList[position] for every page: own profile gives 4 titles and 4
        // pages, anyone else 3 and 3.
        if (TextUtils.equals(userId, MyApplication.getInstance().userInfo?.id)) {
            titleList.add("回帖")
        }

        // The first argument pairs with the tab title: 0 under 帖子, 2 under 小视频 and 1 under 回帖.
        fragmentList.add(UserPostFragment().newInstance(0, userId, userName))
        fragmentList.add(UserArticleFragment().newInstance(0, userId, userName))
        fragmentList.add(UserPostFragment().newInstance(2, userId, userName))
        if (TextUtils.equals(userId, MyApplication.getInstance().userInfo?.id)) {
            fragmentList.add(UserPostFragment().newInstance(1, userId, userName))
        }

        // A new adapter each call replaces any pages built before.
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        binding.vp.offscreenPageLimit = 2
        // Both the header tab strip and the pinned bar tab strip attach to the same pager, so they
        // show the same selection.
        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()
        TabLayoutMediator(binding.barTablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()

        // Removing the old listener keeps a rebuild from stacking a second one on the app bar.
        offsetListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
        // verticalOffset is 0 when fully expanded and grows negative as the header collapses.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val scrollDown = abs(verticalOffset) >= scrollY
            scrollY = abs(verticalOffset)

            // layout显示率
            var alphaPercent: Float = abs(verticalOffset * 1.0f) / titleHeight

            // Clamped to 1, e.g. with titleHeight 210px an offset of -105 gives 0.5, while -300
            // gives 1.43 and is cut to 1.
            if (alphaPercent >= 1) {
                alphaPercent = 1f
            }
            // Dark icons are used only when the toolbar is fully opaque; at any lower ratio the
            // white icons stay.
            binding.ivTitleBack.setImageResource(if (alphaPercent == 1f) R.mipmap.icon_back else R.mipmap.icon_back_white)
            binding.ivTitleMore.setImageResource(if (alphaPercent == 1f) R.mipmap.icon_menu else R.mipmap.icon_menu_white)

            binding.toolbar.setBackgroundColor(
                ColorUtil.changeAlpha(
                    resources.getColor(R.color.white),
                    alphaPercent
                )
            )
            binding.clTitleUser.alpha = alphaPercent

            // tab显示率
            val layoutHeight = binding.clBarUser.height - binding.toolbar.height
            // Measured against the header height minus the toolbar height, e.g. 600 - 200 = 400,
            // so an offset of -324 gives 0.81.
            val topTabAlphaPercent: Float = abs(verticalOffset * 1.0f) / layoutHeight
            // tab显示
            if (scrollDown) {
                // While collapsing, the pinned tabs appear from 81% onward; while expanding they
                // hide as soon as the ratio drops below 1, so showing and hiding happen at
                // different points.
                if (topTabAlphaPercent >= 0.81) {
                    binding.groupTab.visibility = View.VISIBLE
                }
            }else {
                if (topTabAlphaPercent < 1) {
                    binding.groupTab.visibility = View.GONE
                }
            }
        }.also { offsetListener = it })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_title_more -> {
                // Sharing waits for the profile; the title is the nickname followed by 的主页 and the
                // remark goes in as content.
                this.userInfo ?: return
                shareManager.showDialog(
                    this.userInfo!!.id,
                    3,
                    this.userInfo!!.nickname + "的主页",
                    this.userInfo!!.portrait,
                    ShareManager.ShowType.SHOW_SHARE,
                    content = this.userInfo!!.remark
                )
            }
            R.id.iv_avatar -> {
                val userInfo = userInfo ?: return
                // No dialog opens for a missing or empty portrait; the default avatar resource is
                // passed along with the portrait.
                if (userInfo.portrait.isNullOrEmpty()) return
                if (showBigImage == null) showBigImage =
                    ShowSingleBigImageDialog(this)
                showBigImage?.show(userInfo.portrait!!, R.mipmap.icon_default_avatar)
            }
            R.id.tv_intro -> {
                // The intro opens UserActivity only on the user's own page, started for result
                // with request code 996.
                if (TextUtils.equals(userId, MyApplication.getInstance().userInfo?.id)) {
                    startActivityForResult(Intent(this, UserActivity::class.java), 996)
                }
            }
            // The navigation is handed to userIsLogin as a lambda rather than run directly.
            R.id.ll_follow -> userIsLogin(this) {
                startActivity(Intent(this, MyFollowActivity::class.java).putExtra("id", userId)
                    .putExtra("userName", userInfo?.nickname))
            }
            R.id.ll_fans -> {
                userIsLogin(this) {
                    // The fans list is also gated through checkLevelPerm with 4 and the logged-in
                    // user's rightsTypes.
                    checkLevelPerm(4, MyApplication.getInstance().userInfo?.rightsTypes) {
                        startActivity(
                            Intent(this, MyFansActivity::class.java).putExtra("id", userId)
                                .putExtra("userName", userInfo?.nickname)
                        )
                    }
                }
            }
            // Both follow buttons share one path: follow == 0 sends a follow request, any other
            // value an unfollow; the loading shown here is cleared in followUser or onError.
            R.id.tv_follow, R.id.tv_barFollow -> {
                val userInfo = this.userInfo
                if (userInfo == null) return
                showLoading()
                mPresenter.followUser(userInfo.follow == 0, userId)
            }
        }
    }

    private lateinit var medalShowAdapter: UserMedalShowAdapter

    /**
     * Last absolute app bar offset, used only to tell the scroll direction.
     */
    private var scrollY = 0

    /**
     * Kept so initFragment can remove this listener before adding a new one.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun refreshUI() {
        val userInfo = userInfo ?: return

        // 勋章
        if (!userInfo.medals.isNullOrEmpty()) {
            binding.rvMedal.visibility = View.VISIBLE
            // 显示六枚勋章
            val list = if (userInfo.medals.size > 6) ArrayList(
                userInfo.medals.subList(
                    0,
                    6
                )
            ) else userInfo.medals
            medalShowAdapter.refresh(list)
        }

        // 头像
        ImageUtil.loadCircleAvatar(userInfo.portrait, binding.ivAvatar)

        ImageUtil.loadImg(userInfo.icon, binding.ivUserLevelIcon)
        ImageUtil.loadImg(userInfo.icon, binding.ivBarUserIcon)
        ImageUtil.loadImg(userInfo.medalImg, binding.ivUserMedal)
        ImageUtil.loadImg(userInfo.medalImg, binding.ivBarUserMedal)

        // 显示vip
        if (userInfo.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(userInfo.vipIcon, binding.ivRedvIcon)
        }

        // 显示认证
        binding.llAuthInfo.visibility =
            if (userInfo.hasAuthInfo() || userInfo.creatorStatus == 3) View.VISIBLE else View.GONE
        // The outer llAuthInfo shows if either auth info exists or creatorStatus is 3; these inner
        // groups pick which of the two parts is visible.
        binding.groupAuthInfo.visibility =
            if (userInfo.hasAuthInfo()) View.VISIBLE else View.GONE
        ImageUtil.loadImg(userInfo.authIcon, binding.ivAuthIcon)
        binding.tvAuthName.text = userInfo.authName
        // 创作者
        binding.groupCreatorInfo.visibility =
            if (userInfo.creatorStatus == 3) View.VISIBLE else View.GONE
        ImageUtil.loadImg(userInfo.creatorIcon, binding.ivCreatorIcon)

        // Only the header follow button is hidden on the user's own page; the bar follow button is
        // not touched here.
        binding.tvFollow.visibility = if (userInfo.isMyself) View.GONE else View.VISIBLE

        // The intro stays visible on the owner's page even when empty, so the owner can tap it to
        // edit and sees the hint set below.
        binding.tvIntro.visibility = if (userInfo.remark.isNotEmpty() || userInfo.isMyself) View.VISIBLE else View.GONE
        binding.tvMedalTip.text = if (userInfo.isMyself) "我的徽章" else "Ta的徽章"
        // follow == 0 means not followed: 关注 on the follow background; any other value shows 已关注
        // on the alternate background.
        listOf(binding.tvFollow).forEach {
            it.text = if (userInfo.follow == 0) "关注" else "已关注"
            it.setTextColor(
                resources.getColor(if (userInfo.follow == 0) R.color.colorWhite else R.color.colorPrimary)
            )
            it.setBackgroundResource(if (userInfo.follow == 0) R.drawable.bg_click_5dp_follow else R.drawable.bg_click_5dp_follow_u)
        }
        listOf(binding.tvBarFollow).forEach {
            it.text = if (userInfo.follow == 0) "关注" else "已关注"
            it.setTextColor(
                resources.getColor(if (userInfo.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight)
            )
        }
        // 关注数
        binding.tvFollowNum.text = userInfo.followNumber
        // 粉丝数
        binding.tvFansNum.text = userInfo.fansNumber
        // 用户名
        binding.tvUsername.text = userInfo.nickname
        // 用户名
        binding.tvBarUserName.text = userInfo.nickname
        // 简介
        binding.tvIntro.text = userInfo.remark
        // The hint appears only for the owner's empty remark; otherwise it is cleared to null.
        binding.tvIntro.hint =
            if (userInfo.remark.isNullOrEmpty() && userInfo.isMyself) "编写你的个性签名" else null


    }

    /**
     * Stores the fetched profile, then redraws all header views from it.
     */
    override fun getUserInfo(userInfo: UserInfoEntity) {
        cancelLoading()
        this.userInfo = userInfo
        refreshUI()
    }

    /**
     * Updates the viewed user's fans count locally with no refetch: "12" becomes 13 after a
     * follow, and an unfollow at "0" goes to -1 and is held at 0. fansNumber must parse as an Int.
     */
    override fun followUser(follow: Boolean) {
        cancelLoading()
        val userInfo = userInfo ?: return
        var followNum = userInfo.fansNumber.toInt()
        if (follow) followNum++ else followNum--
        if (followNum < 0) followNum = 0
        binding.tvFansNum.text = followNum.toString()
        userInfo.fansNumber = followNum.toString()
        userInfo.follow = if (follow) 1 else 0
        // Same button styling as in refreshUI, applied to the new follow state.
        listOf(binding.tvFollow).forEach {
            it.text = if (userInfo.follow == 0) "关注" else "已关注"
            it.setTextColor(
                resources.getColor(if (userInfo.follow == 0) R.color.colorWhite else R.color.colorPrimary)
            )
            it.setBackgroundResource(if (userInfo.follow == 0) R.drawable.bg_click_5dp_follow else R.drawable.bg_click_5dp_follow_u)
        }
        listOf(binding.tvBarFollow).forEach {
            it.text = if (userInfo.follow == 0) "关注" else "已关注"
            it.setTextColor(
                resources.getColor(if (userInfo.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight)
            )
        }
    }

    /**
     * Clears the loading that a follow click may have started.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
    }

    override fun reTry() {}

    /**
     * These view callbacks are empty; this activity does nothing with them.
     */
    override fun like(position: Int) {

    }

    override fun collection(position: Int) {

    }

    override fun getPost(list: ArrayList<PostEntity>, total: Int) {

    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int) {

    }

    override fun getVideo(list: ArrayList<PostEntity>, total: Int) {

    }

    override fun getReply(list: ArrayList<PostEntity>, total: Int) {

    }


    /**
     * While a video plays full screen, Back goes to that video view and the key is consumed
     * instead of closing the page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全屏下
            if (MyApplication.getInstance().isVideoPlayerFullScreen && (MyApplication.getInstance().currentVideoView != null)) {
                MyApplication.getInstance().currentVideoView.onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
