/*
 * Hosts a users tab and a plates tab in a ViewPager2, each a follow fragment built for the same
 * user id, with tab labels supplied through TabLayoutMediator. The id and the title's name come
 * from intent extras, with fallbacks when they are absent. The back arrow simply finishes the
 * activity.
 */
package com.telveria.chainera.mvp.me.follow

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityMypublishPostBinding

class MyFollowActivity : BaseActivity<BasePresenter<IBaseView>>(), View.OnClickListener {

    private lateinit var binding: ActivityMypublishPostBinding
    private var fragmentList = arrayListOf<Fragment>()
    private val titleList = arrayListOf<String>()
    private var userId = ""

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mypublish_post)
        binding.setOnClickListener(this)
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))

        // Uses the "id" extra first, then the logged-in user's id, and finally an empty string, so
        // userId is never null.
        userId = intent.getStringExtra("id") ?: MyApplication.getInstance().userInfo?.id ?: ""
        val userName = intent.getStringExtra("userName") ?: "我"

        binding.title.tvTitle.text= "${userName}的关注"

        initFragment()
    }

    private fun initFragment() {
        titleList.add("用户")
        titleList.add("板块")
        // Fragment order must match titleList, because the mediator labels each tab by indexing
        // titleList with the page position.
        fragmentList.add(MyUserFollowFragment(userId))
        fragmentList.add(MyPlateFollowFragment(userId))

        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // A limit of 2 keeps both pages alive while switching tabs.
        binding.vp.offscreenPageLimit = 2

        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }

    override fun reTry() {

    }
}
