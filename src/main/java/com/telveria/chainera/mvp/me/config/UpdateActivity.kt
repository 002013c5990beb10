/*
 * Version-update screen: shows the installed version name, asks the presenter for the latest
 * version, and opens UpdateManager's popup once a newer one is found. initView keeps the check row
 * unclickable and calls getVersionData. The versionInfo callback then sets update, shows the
 * viewCircle marker and the new version text, and makes the row clickable.
 */
package com.telveria.chainera.mvp.me.config

import android.view.View

import androidx.databinding.DataBindingUtil

import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityUpdateBinding
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.manager.UpdateManager

/**
 * 备注："检测更新"
 */
class UpdateActivity : BaseActivity<ConfigPresenter>(), IConfigView, View.OnClickListener {
    override fun createPresenter(): ConfigPresenter {
        return ConfigPresenter(this);
    }

    /**
     * Stays false until a version reply proves a newer release, and gates the popup in onClick.
     */
    var update = false
    private lateinit var updateManager: UpdateManager
    private lateinit var binding: ActivityUpdateBinding
    var versionInfo: VersionEntity?=null

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update)
        binding.setOnClickListener(this)
        binding.title.ivTitleBack.visibility=View.VISIBLE
        binding.title.tvTitle.text="版本更新"
        binding.tvVersion.text = "当前版本号：" + AppManager.getInstance().getVerisonName(this)
        updateManager = UpdateManager(this)
        binding.tvVersionName.text = getString(R.string.app_version_new)
        // The row stays unclickable until a reply arrives; a null reply leaves it so.
        binding.llVersionCheck.isClickable = false
        mPresenter.getVersionData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_title_back -> {
                finish()
            }
            R.id.ll_version_check -> if (update) updateManager.showPop(versionInfo)


        }
    }

    override fun feedback() {

    }

    override fun versionInfo(versionInfo: VersionEntity?) {
        if (versionInfo==null)return
        this.versionInfo = versionInfo
        // A versionCode with a dot is compared as a version name against the installed name, a
        // positive compareVersion result meaning newer; otherwise it is read as an integer against
        // the installed version code, so "12" against installed 11 sets update to true.
        update=if (versionInfo!!.versionCode.contains(".")) AppManager.getInstance().compareVersion(versionInfo!!.versionCode, AppManager.getInstance().getVerisonName(this))>0 else versionInfo!!.versionCode.toInt()> AppManager.getInstance().getVerisonCode(this)

        binding.viewCircle.visibility = if (update) View.VISIBLE else View.GONE
        if (update) {
            binding.tvVersionName.text = getString(R.string.app_version_hint) + " " + versionInfo!!.versionName
        }
        binding.llVersionCheck.isClickable = true


    }

    override fun logout() {

    }

    override fun reTry() {

    }


}
