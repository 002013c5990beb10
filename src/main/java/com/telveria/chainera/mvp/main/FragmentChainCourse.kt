package com.telveria.chainera.mvp.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment

/**
 * 链课 tab page. The tab itself opens ChainCourseActivity, so this page only holds its place in
 * the main pager.
 */
class FragmentChainCourse : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_chain_course, container, false)

    override fun initData() {
    }
}
