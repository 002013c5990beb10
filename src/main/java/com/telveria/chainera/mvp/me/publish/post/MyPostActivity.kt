/*
 * Hosts the user's own posts as two tabs, topics and replies, over a swipeable pager. initView
 * inflates the layout and sets up a white title bar with a visible back button, then initFragment
 * builds one MyPostFragment per tab. Tab titles come from titleList by the same index as
 * fragmentList, so the two lists must stay in matching order. The presenter is a plain
 * BasePresenter, and each fragment loads its own list.
 */
package com.telveria.chainera.mvp.me.publish.post

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityMypublishPostBinding

/** 我的帖子*/
class MyPostActivity : BaseActivity<BasePresenter<IBaseView>>(), View.OnClickListener {
    
    private lateinit var binding: ActivityMypublishPostBinding
    
    private var fragmentList:ArrayList<Fragment> = arrayListOf()
    
    private val titleList = arrayListOf<String>()
    
    
    override fun createPresenter(): BasePresenter<IBaseView>? = BasePresenter<IBaseView>(
        this
    )
    
    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mypublish_post)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "我的帖子"
        
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white));

        initFragment()
    }
    
    private fun initFragment() {
        titleList.add("主题")
        titleList.add("回帖")
        
        // newInstance is called on a throwaway instance and returns a new fragment whose arguments
        // carry 0 for topics or 1 for replies.
        fragmentList.add(MyPostFragment().newInstance(0))
        fragmentList.add(MyPostFragment().newInstance(1))
        
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // A limit of 2 keeps both pages retained, so switching tabs does not destroy the other
        // list.
        binding.vp.offscreenPageLimit = 2
        TabLayoutMediator(binding.tablayout, binding.vp
        ) { tab: TabLayout.Tab, i: Int ->
            tab.text = titleList[i] }.attach()
    }
    
    override fun reTry() {
    }
    /**
     * Only the title back button is handled, and it closes the screen.
     */
    override fun onClick(v: View) {
        if (v.id ==R.id.iv_title_back){
            finish()
        }
    }
}
