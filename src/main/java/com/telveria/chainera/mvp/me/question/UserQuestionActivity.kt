/*
 * Hosts two tabbed pages, the user's answers and the user's questions, inside a ViewPager2 under a
 * transparent title bar. initView inflates the data-binding layout, styles the title, calls
 * initTab to build the fragments and their tab names, then calls setViewPager2Slide to make
 * horizontal swipes harder to start. The IUserQuestionView callbacks have empty bodies here, so
 * results delivered to this activity through its presenter change nothing on screen. The only
 * click handled is the back arrow.
 */
package com.telveria.chainera.mvp.me.question

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMyQuestionBinding
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.UserAnswerEntity

class UserQuestionActivity : BaseActivity<UserQuestionPresenter>(), IUserQuestionView,
    View.OnClickListener {
    private lateinit var binding: ActivityMyQuestionBinding
    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun createPresenter(): UserQuestionPresenter {
        return UserQuestionPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so it is already set while the base class runs
        // its creation steps.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_question)
        binding.onClickListener = this
        // Top padding equal to the status bar height keeps the title content below the status bar
        // once the bar is made transparent.
        binding.title.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "我的问答"
        initTab()
        setViewPager2Slide()
    }

    private fun initTab() {
        // With no logged-in user info, both pages are still created with an empty user id.
        val userId = MyApplication.getInstance().getUserInfo()?.id ?: ""
        titleList.add("我的回答")
        fragmentList.add(FragmentUserAnswer.newInstance(userId))
        titleList.add("我的提问")
        fragmentList.add(FragmentUserQuestion.newInstance(userId))
        // titleList and fragmentList are filled in matching order. The mediator below reads a
        // tab's title by the same position the pager uses for its fragment.
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // recreate them.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        // attach() must come after the pager has its adapter, which is why it is the last step.
        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }

    override fun getUserQuestion(questionList: ArrayList<QuestionDetailEntity>, total: Int) {
    }

    override fun delUserQuestion(position: Int) {
    }

    override fun getUserAnswer(answerList: ArrayList<UserAnswerEntity>, total: Int) {
    }

    override fun delUserAnswer(position: Int) {
    }

    override fun reTry() {
    }

    override fun onClick(v: View) {
        // Only iv_title_back, bound through binding.onClickListener, is handled. Other ids fall
        // through with no effect.
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }
        }
    }

    /**
     * 修改viewpager2的滑动效率
     */
    fun setViewPager2Slide() {
        try {
            // Reflection reads ViewPager2's private inner RecyclerView, then its private
            // mTouchSlop. For example, a slop of 8 px becomes 32 px, so a drag must travel four
            // times as far before the pager takes over the swipe.
            val recyclerViewField =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView =
                recyclerViewField.get(binding.vp)
            val touchSlopField =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // Indexed assignment on a Field calls Field.set on the RecyclerView instance.
            touchSlopField[recyclerView] = touchSlop * 4
        } catch (ignore: Exception) {
        }
    }

}
