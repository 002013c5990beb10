/*
 * Shows the help center: help entries fetched through ConfigPresenter are listed by HelpAdapter in
 * a vertical RecyclerView. initView binds the layout, wires the clicks and builds the adapter over
 * the still-empty helpList. It must run before netChange or getHelpContent use the lateinit
 * binding and adapter. A load starts from netChange when the network is reported present, or from
 * a tap on the no-network panel while online. The presenter answers through getHelpContent, which
 * hides the loading indicator and shows the new entries; onError only hides the indicator.
 */
package com.telveria.chainera.mvp.me.config

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityHelpServiceBinding
import com.telveria.chainera.entity.HelpEntity
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.util.UIHelper

import java.util.ArrayList

/**
 * 备注："主要用于帮助中心"
 */
class HelpActivity : BaseActivity<ConfigPresenter>(), IConfigView, View.OnClickListener {
    override fun createPresenter(): ConfigPresenter {
        return ConfigPresenter(this)
    }

    override fun netChange(hasNet: Boolean){
        super.netChange(hasNet)
        // The no-network panel is visible only while offline, and each report of a working network
        // reloads the help list.
        binding.viewNoNet.visibility = if (hasNet) View.GONE else View.VISIBLE
        if (hasNet){
            showLoading()
            mPresenter.helpContent()
        }
    }

    lateinit var binding: ActivityHelpServiceBinding
    lateinit var adapter: HelpAdapter
    var helpList= ArrayList<HelpEntity>()
    override fun initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_help_service)
        // Hands this activity to the layout's click variable, so views bound to it in the layout
        // reach onClick.
        binding.setOnClickListener(this)
        // The no-network views are looked up inside viewNoNet and wired by id here.
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).setOnClickListener(this)
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.viewNoNet.findViewById<TextView>(R.id.tv_no_net_title).text="帮助中心"
        binding.title.tvTitle.text="帮助中心"
        binding.title.vLine.visibility=View.GONE
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.title.ivTitleBack.visibility=View.VISIBLE
        initAdapter()

    }

    fun initAdapter(){
        adapter= HelpAdapter(this,helpList)
        binding.recyclerview.layoutManager=LinearLayoutManager(this)
        binding.recyclerview.adapter=adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_no_net_back,R.id.iv_title_back -> {
                finish()
            }
            R.id.fl_no_net -> {
                // Retrying while offline only shows a toast and sends no request.
                if (!hasNet()){
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                    return
                }
                if (hasNet()){
                    showLoading()
                    mPresenter.helpContent()
                }
            }
            R.id.fl_report->{
                startActivity(Intent(this,FeedbackActivity::class.java))
            }
        }
    }

    override fun feedback() {
    }

    override fun versionInfo(versionInfo: VersionEntity?) {

    }

    override fun logout() {

    }

    override fun reTry() {
    }

    override fun getHelpContent(helpContents: ArrayList<HelpEntity>) {
        cancelLoading()
        // Reassigning helpList does not change the list the adapter was built with; refresh is
        // what passes the new entries to the adapter.
        helpList=helpContents
        adapter.refresh(helpList)
        // An empty reply hides the list.
        binding.recyclerview.visibility=if (helpList==null||helpList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
    }


}
