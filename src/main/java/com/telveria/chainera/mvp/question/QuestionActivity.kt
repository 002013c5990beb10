/*
 * Sets up a full-screen screen of question lists: a toolbar padded below the status bar, and a
 * ViewPager2 whose pages are FragmentQuestion instances, each with its own tab title. initView
 * builds the binding and then calls initTab, which fills two parallel lists, titles and fragments,
 * so that index i in one matches index i in the other. TabLayoutMediator reads the titles by page
 * index. Clicks in the layout come back to onClick, which closes the screen or opens question
 * search.
 */
package com.telveria.chainera.mvp.question

import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityQuestionBinding
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.mvp.search.SearchQuestionActivity

class QuestionActivity : BaseActivity<QuestionPresenter>(), IQuestionView, View.OnClickListener {
    private var fragmentList: ArrayList<Fragment> = arrayListOf()
    private val titleList = ArrayList<String>()
    private lateinit var binding: ActivityQuestionBinding

    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question)
        // Routes the layout's click bindings to onClick below.
        binding.onClickListener = this
        // Top padding equal to the status bar height keeps the toolbar content out from under the
        // status bar.
        binding.flToolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        initTab()
    }

    /**
     * Appends to the lists rather than replacing them, so it must run only once; a second call
     * would add three more tabs.
     */
    private fun initTab() {
        titleList.add("圈内提问")
        fragmentList.add(FragmentQuestion.newInstance(1, "圈内提问"))

        titleList.add("学生提问")
        fragmentList.add(FragmentQuestion.newInstance(2, "学生提问"))

        titleList.add("最新提问")
        fragmentList.add(FragmentQuestion.newInstance(3, "最新提问"))

        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // With the limit equal to the page count (3), every page is kept alive instead of being
        // rebuilt on swipe.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0

        TabLayoutMediator(binding.tablayout, binding.vp) { tab, i ->
            tab.text = titleList[i]
        }.attach()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_search -> {
                startActivity(Intent(this, SearchQuestionActivity::class.java))
            }
        }
    }

    override fun reTry() {
    }

    override fun refreshData(datas: ArrayList<QuestionDetailEntity>, total: Int) {
    }
}
