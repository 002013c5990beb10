/*
 * Shows the daily sign-in screen: a calendar of signed days, the user's level and experience, a
 * streak count and a paged list of experience records. The activity only asks the presenter for
 * data and draws what its callbacks return. initView reads the cached user info and requests two
 * calendar months; the initSignCalendar callback then requests the streak and the first page of
 * records. reqMonthList holds months already received, and the page counter is shared by refresh,
 * load-more and error handling. Signing in runs showLoading, then presenter doSignin, then the
 * doSignin callback, which updates the figures locally and reloads the records.
 */
package com.telveria.chainera.mvp.signin

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivitySigninBinding
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.ExpDetailEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import com.telveria.chainera.widget.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 每日签到
 */
class SigninActivity : BaseActivity<SigninPresenter>(), ISigninView, View.OnClickListener,
    OnRefreshLoadMoreListener {

    /**
     * Assigned in initView; every callback reads it, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySigninBinding

    /**
     *  已连续签到天数
     */
    private var signinDays: Int = 0

    /** 是否今天已签到 */
    private var todaySignin: Boolean = false

    /**
     * Replaced outright when page 1 arrives and appended to on later pages; handed to the adapter
     * after each result.
     */
    private var listExpDetail: ArrayList<ExpDetailEntity> = arrayListOf()
    /**
     * Created once in initAdapter; later results go through refresh instead of a new adapter.
     */
    private lateinit var expAdapter: ExpDetailAdapter
    /**
     * Months whose sign data has arrived; a month is requested on calendar change only if it isn't
     * in here.
     */
    private val reqMonthList = arrayListOf<String>()

    /** 当前月份 */
    private var currentMonth = ""

    override fun createPresenter(): SigninPresenter {
        return SigninPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so it is set ahead of the base class setup; initView then
        // pads the toolbar by the status bar height.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        val toolbar = binding.flToolbar
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Kept off until the first records page arrives; getExpDetails turns it back on.
        binding.nsl.setSmoothScrollingEnabled(false)
        initAdapter()

        //日历滚动监听回调
        binding.siginCalendar.setOnCalendarDateChangedListener { _, month ->
            binding.tvMonth.text = "${month}月"
            // The calendarLastDate month is requested only when missing from reqMonthList; its
            // marks come back through getSignCalendar, which records it.
            val lastDate = binding.siginCalendar.calendarLastDate
            if (!reqMonthList.contains(lastDate)) {
                mPresenter.getSignCalendar(lastDate)
            }
            // Both values are parsed with toInt, so they must be numeric strings or
            // NumberFormatException is thrown; the bright arrow shows only while the displayed
            // month is before currentMonth.
            if (currentMonth.toInt() > binding.siginCalendar.calendarDate.toInt()) {
                //替换成亮色箭头
                binding.ivNextMonth.setImageResource(R.mipmap.icon_arrow_right)
            } else {
                //替换成暗色箭头
                binding.ivNextMonth.setImageResource(R.mipmap.icon_arrow_right_gray)
            }
        }

        // Taken once at startup; it is the upper bound for nextMonth and tells which calendar
        // result decides the sign-in button.
        currentMonth = binding.siginCalendar.calendarDate
        binding.tvMonth.text = "${binding.siginCalendar.calendarMonth}月"

        // When there is no cached user, the header views keep their layout defaults.
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo != null) {
            binding.tvUserLevel.text = "LV.${userInfo.level} ${userInfo.levelName}"
            binding.tvIntegral.text = "${userInfo.exp}经验值"
            binding.tvUsername.text = userInfo.nickname
            binding.tvExpToupgrade.text = "距离下一级还需要${userInfo.nextLevelNeedExp}个成长值"

            ImageUtil.loadCircle(binding.ivAvatar, userInfo.portrait, 1, R.color.colorWhite)
            if (userInfo.vipIcon.isNotEmpty()) {
                ImageUtil.loadImg(userInfo.vipIcon, binding.ivRedvIcon)
            }
            binding.ivUserLevelIcon.visibility =
                if (userInfo.icon.isNotEmpty()) View.VISIBLE else View.GONE
            ImageUtil.loadImg(userInfo.icon, binding.ivUserLevelIcon)
        }

        // Requests two months in one call; the answer lands in initSignCalendar, which starts the
        // streak and records requests.
        mPresenter.initSignCalendar(currentMonth, binding.siginCalendar.calendarLastDate)

        //事件上报
        UmEventReport.reportPageSignin(
            this, intent.getStringExtra("fromLocation") ?: ""
        )
    }

    private fun initAdapter() {
        expAdapter = ExpDetailAdapter(this, listExpDetail)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = expAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()

            R.id.iv_lastMonth -> {
                //日历手动切换上月
                binding.siginCalendar.lastMonth()
            }
            // Forward paging is allowed only while the shown month is before currentMonth, so the
            // calendar never passes the month it opened on.
            R.id.iv_nextMonth -> {
                //日历手动切换下月
                if (currentMonth.toInt() > binding.siginCalendar.calendarDate.toInt()) {
                    binding.siginCalendar.nextMonth()
                }
            }
            R.id.tv_signRule -> {
                //签到规则
                startActivity(
                    Intent(
                        this,
                        WebViewActivity::class.java
                    ).putExtra("url", MyApplication.getInstance().H5ULR + "configtext?key=sign_rules")
                        .putExtra("title", "签到规则")
                )
            }
            R.id.tv_signin -> {
                //每日签到
                UmEventReport.reportClickSignBtn(this)
                // This loading state is cleared by the doSignin callback or by onError.
                showLoading()
                mPresenter.doSignin()
            }
        }
    }

    /**
     * 更新已连续签到天数
     */
    override fun getSignContinuousDays(days: Int) {
        signinDays = days
        // Html.fromHtml colours only the number; doSignin rebuilds the same markup after
        // incrementing the count.
        binding.tvContinuousSignInDays.text = Html.fromHtml(
            "已连续签到<span style=\"color:#4572FF;\">${signinDays}</span>天"
        )
    }

    override fun initSignCalendar(
        dayList: ArrayList<String>,
        thisMonth: String,
        lastMonth: String) {
        //请求获取连续签到天数
        mPresenter.getSignContinuousDays()
        //请求积分明细
        mPresenter.getExpDetails(page)
        // Both months are recorded so moving back one month sends no new request.
        if (!reqMonthList.contains(thisMonth)) {
            reqMonthList.add(thisMonth)
        }
        if (!reqMonthList.contains(lastMonth)) {
            reqMonthList.add(lastMonth)
        }
        // Only the current month's data decides the button: if today's formatted date is among the
        // signed days, signing is disabled.
        if (thisMonth == currentMonth) {
            todaySignin = dayList.contains(binding.siginCalendar.thisDayFormat)
            if (todaySignin) {
                binding.tvSignin.isEnabled = false
                binding.tvSignin.text = "今日已签到"
            }
        }
        binding.siginCalendar.addMarks(dayList, R.mipmap.icon_signin_tag)
    }

    /**
     * 获取某月签到数据,记录已请求的月份并标记签到日期
     */
    override fun getSignCalendar(dayList: ArrayList<String>, month: String) {
        if (!reqMonthList.contains(month)) {
            reqMonthList.add(month)
        }
        // Same month bookkeeping as initSignCalendar, without starting the streak and records
        // requests.
        if (month == currentMonth) {
            todaySignin = dayList.contains(binding.siginCalendar.thisDayFormat)
            if (todaySignin) {
                binding.tvSignin.isEnabled = false
                binding.tvSignin.text = "今日已签到"
            }
        }
        binding.siginCalendar.addMarks(dayList, R.mipmap.icon_signin_tag)
    }

    override fun doSignin(entity: CommonEntity) {
        cancelLoading()
        binding.siginCalendar.addMark(
            binding.siginCalendar.thisDayFormat,
            R.mipmap.icon_signin_tag
        )
        // Figures are derived from the cached user info plus the reward, e.g. exp 120 and reward 5
        // show 125, and 30 needed minus 5 shows 25.
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo != null) {
            binding.tvIntegral.text = "${userInfo.exp + entity.exp}经验值"
            binding.tvExpToupgrade.text = "距离下一级还需要${userInfo.nextLevelNeedExp - entity.exp}个成长值"
        }
        // Counted locally instead of asking the presenter again, e.g. a streak of 3 becomes 4.
        signinDays++
        binding.tvContinuousSignInDays.text = Html.fromHtml(
            "已连续签到<span style=\"color:#4572FF;\">${signinDays}</span>天"
        )
        // The button is disabled here too, and the autoRefresh below reloads page 1 of the records
        // through onRefresh.
        binding.tvSignin.isEnabled = false
        binding.tvSignin.text = "今日已签到"

        //刷新积分明细
        binding.srl.autoRefresh()
        //签到-积分弹窗
        if (entity.upgraded == 1) {
            //升级提示
            showExpUpgradedDialog(
                entity.level,
                entity.levelName,
                entity.levelIcon
            )
        } else {
            // Reached when upgraded isn't 1; an upgrade shows the level dialog instead of the
            // reward dialog.
            showSigninDialog(entity.exp)
        }
    }

    override fun getExpDetails(list: ArrayList<ExpDetailEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // page is read when the response arrives: page 1 replaces the list, e.g. page 2 appends
        // its items.
        if (page == 1) {
            this.listExpDetail = list
        } else {
            this.listExpDetail.addAll(list)
        }
        // Load-more stops once the held count equals total, e.g. 20 items held of a total of 20.
        binding.srl.setNoMoreData(this.listExpDetail.size == total)
        expAdapter.refresh(this.listExpDetail)
        // Re-enables the smooth scrolling that initView switched off.
        binding.nsl.setSmoothScrollingEnabled(true)
        //空列表状态
        binding.empty.visibility = if (this.listExpDetail.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        // page is rolled back only when a load-more failed, so the next load-more asks for the
        // same page again, e.g. a failed page 3 resets to 2 and the retry increments back to 3.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        //空列表状态
        binding.empty.visibility = if (this.listExpDetail.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun reTry() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // page is reset to 1 inside the delayed runnable, 800 ms after the pull, not at the moment
        // the refresh starts.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getExpDetails(page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // Incremented inside the runnable, so onError's rollback always applies after this
            // increment.
            ++page
            mPresenter?.getExpDetails(page)
        }, 50)
    }

    /**
     * 签到-积分弹窗
     */
    private fun showSigninDialog(exp: Int) {
        val view = View.inflate(this, R.layout.dialog_signin, null)
        view.findViewById<TextView>(R.id.tv_exp_tip).text = "恭喜你获得了${exp}经验值"
        // setCancelable(false) leaves btn_cancel and iv_close as the ways to close the reward
        // dialog.
        val dialog = CustomDialog(this, view, dp2px(35))
        dialog.setCancelable(false)
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
