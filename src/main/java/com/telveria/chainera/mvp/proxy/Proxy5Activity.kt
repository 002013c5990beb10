/*
 * Sets the activity_proxy5 layout with data binding and stores the binding, creating an ordinary
 * BasePresenter tied to this activity.
 */
package com.telveria.chainera.mvp.proxy

import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityProxy5Binding

class Proxy5Activity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun createPresenter(): BasePresenter<IBaseView>? {
        return BasePresenter(this)
    }

    /**
     * Set in initView; earlier reads throw because the lateinit has no value yet.
     */
    lateinit var binding: ActivityProxy5Binding


    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_proxy5)

    }


    override fun reTry() {

    }
}
