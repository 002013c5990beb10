/*
 * Hosts three tabs, 全部, 付费 and 免费, each a FragmentColumnInner page in a ViewPager2 linked to a
 * TabLayout through TabLayoutMediator. initTab runs on every onCreateView and clears both lists
 * first, so a recreated view does not duplicate pages. titleList and fragmentList share indices,
 * and tab i is labelled titleList[i].
 */
package com.telveria.chainera.mvp.me.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragColumnBinding

/**
 *
 * 专栏
 *
 */
class FragmentColumn : BaseFragment() {
    private lateinit var binding: FragColumnBinding
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private val titleList = ArrayList<String>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_column, container, false)
        initTab()
        return binding.root
    }

    override fun initData() {

    }

    private fun initTab() {
        titleList.clear()
        fragmentList.clear()
        titleList.add("全部")
        // Each page's argument pairs with its tab title: none for 全部, 2 for 付费 and 1 for 免费.
        fragmentList.add(FragmentColumnInner.newInstance())

        titleList.add("付费")
        fragmentList.add(FragmentColumnInner.newInstance(2))

        titleList.add("免费")
        fragmentList.add(FragmentColumnInner.newInstance(1))

        // activity!! throws if the fragment is not attached to an activity.
        binding.vp.adapter = MyFragmentStateAdapter(activity!!, fragmentList)
        // The limit equals the page count, 3, so every page stays created instead of being
        // released when the user switches tabs.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        // Titles are read by index, so their order must match fragmentList.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, i -> tab.text = titleList[i] }
        TabLayoutMediator(binding.tablayout, binding.vp, strategy).attach()
    }
}
