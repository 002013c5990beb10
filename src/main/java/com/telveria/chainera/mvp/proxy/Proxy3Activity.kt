/*
 * Inflates activity_proxy3 through DataBindingUtil and holds the resulting binding, using a
 * generic BasePresenter created for this activity.
 */
package com.telveria.chainera.mvp.proxy

import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityProxy3Binding

class Proxy3Activity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun createPresenter(): BasePresenter<IBaseView>? {
        return BasePresenter(this)
    }

    /**
     * Filled in by initView; touching it sooner fails because the lateinit is still unset.
     */
    lateinit var binding: ActivityProxy3Binding


    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_proxy3)

    }


    override fun reTry() {

    }
}
