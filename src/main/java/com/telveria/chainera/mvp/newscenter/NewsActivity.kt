/*
 * Runs the message center. A pager holds four NewsFragment pages, one for each message type, with
 * tabs that show unread counts. The counts come from NewsPresenter.getNewsUnRead, can be adjusted
 * by the system-messages page through setSystemMsgNum, and are cleared by read-all. Each change
 * rewrites every tab label through tabText.
 */
package com.telveria.chainera.mvp.newscenter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityNewsBinding
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport

/**
 * 消息中心：评论、点赞、@我、系统消息四个页面及其未读数
 */
class NewsActivity : BaseActivity<NewsPresenter>(), INewsView, View.OnClickListener {

    private lateinit var binding: ActivityNewsBinding
    /**
     * The index of each title is the type passed to its NewsFragment and its slot in unread.
     */
    private val titles = arrayOf("评论", "点赞", "@我", "系统消息")
    // 未读数，与页面顺序一致：cr 评论、lr 点赞、ar @我、sr 系统消息
    private val unread = IntArray(4)
    private val fragments = ArrayList<Fragment>()

    override fun createPresenter() = NewsPresenter(this)

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "消息中心"
        binding.title.ivTitleBack.setOnClickListener { finish() }
        for (type in titles.indices) fragments.add(NewsFragment().newInstance(type))
        binding.vp.adapter = MyFragmentStateAdapter(this, fragments)
        // Keeps all four pages built, so readAllMsg reaches live fragments.
        binding.vp.offscreenPageLimit = titles.size
        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position -> tab.text = tabText(position) }.attach()
        UmEventReport.reportPageMessage(this, intent.getStringExtra("fromLocation") ?: "")
        mPresenter.getNewsUnRead()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_read_all) {
            showLoading()
            mPresenter.readAll()
        }
    }

    /**
     * A count of 0 shows only the title, 5 shows the title followed by (5), and 150 shows (99+).
     */
    private fun tabText(position: Int) = if (unread[position] > 0) "${titles[position]}(${if (unread[position] > 99) "99+" else unread[position]})" else titles[position]

    private fun updateTabs() {
        for (i in titles.indices) binding.tablayout.getTabAt(i)?.text = tabText(i)
    }

    /**
     * 系统消息数变化：subtract 为 true 时减去 num，否则设为 num
     */
    fun setSystemMsgNum(num: Int, subtract: Boolean) {
        // Subtracting clamps at zero. For example, 3 minus 5 gives 0.
        unread[3] = if (subtract) maxOf(unread[3] - num, 0) else num
        updateTabs()
    }

    override fun getUnReadMsg(ar: Int, cr: Int, lr: Int, sr: Int) {
        // The callback's argument order differs from the tab order. Slots follow the tabs: cr, lr,
        // ar, sr.
        unread[0] = cr
        unread[1] = lr
        unread[2] = ar
        unread[3] = sr
        updateTabs()
    }

    override fun readAllMsg() {
        cancelLoading()
        unread.fill(0)
        updateTabs()
        // The cast holds because initView adds only NewsFragment pages.
        for (fragment in fragments) (fragment as NewsFragment).readAllMsg()
        UIHelper.showToast("已全部标记为已读")
    }

    override fun getData(list: ArrayList<NewsEntity>, total: Int) {
    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {
        // Retry reloads only the unread counts.
        mPresenter.getNewsUnRead()
    }
}
