/*
 * Shows the plates that userId follows in a pull-to-refresh list, loaded through
 * MyFollowPresenter.getFollowedPlates and received in platesFollow or onError. A load starts when
 * the network returns while the list is empty, when the no-network view is tapped, on pull to
 * refresh, and when PlateActivity returns RESULT_OK. Tapping a follow button calls followPlate on
 * the presenter. When the result comes back, the row is removed on the signed-in user's own list,
 * or its follow flag is flipped on another user's list. The list field is what the adapter is
 * refreshed with and what positions index into.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragMypublishPostBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.me.plate.PlateActivity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * userId defaults to an empty string, and onCreateView reads it back from the arguments.
 */
class MyPlateFollowFragment(var userId: String = "") : BaseFragment(), IMyFollowView,View.OnClickListener,OnRefreshListener {

    init {
        // Also kept in the arguments, so a fragment that the system rebuilds lists the same user.
        arguments = Bundle().apply { putString("userId", userId) }
    }


    private lateinit var binding: FragMypublishPostBinding
    private lateinit var adapter: MyPlateFollowAdapter
    private var list: ArrayList<PlateEntity> = arrayListOf()
    private lateinit var mPresenter: MyFollowPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The value stored in the arguments wins, and the field is used only when no argument is
        // present.
        userId = arguments?.getString("userId") ?: userId
        binding =
            DataBindingUtil.inflate(inflater, R.layout.frag_mypublish_post, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshListener(this)
        // Load-more is turned off because getFollowedPlates returns the whole list in one call.
        binding.srl.setEnableLoadMore(false)
        mPresenter = MyFollowPresenter(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.flParent.setBackgroundColor(resources.getColor(R.color.white))
        initAdapter()
        return binding.root
    }

    override fun initData() {
        mPresenter = MyFollowPresenter(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.fl_no_net) {
            if (!hasNet()) {
                UIHelper.showToastSafely(getString(R.string.net_wrong))
                return
            }
            // By this point the network is known to be up, so the check that matters is the empty
            // list: a screen that already shows plates is not reloaded.
            if (list.isEmpty() && hasNet()) {
                showLoading()
                mPresenter.getFollowedPlates(userId)
            }
        }
    }

    override fun netChange(hasNet: Boolean) {
        super.netChange(hasNet)
        // Once plates are shown, network changes neither toggle the no-network view nor trigger a
        // reload.
        if (list.isNotEmpty()){
            return
        }
        binding.viewNoNet.visibility = if (hasNet) View.GONE else View.VISIBLE
        if (list.isEmpty() && hasNet) {
            showLoading()
            mPresenter.getFollowedPlates(userId)
        }
    }

    private fun initAdapter() {
        adapter = MyPlateFollowAdapter(this!!.activity!!, list){ id, position ->
            when(id){
                R.id.tv_follow->{
                    showLoading()
                    // A follow value of 0 sends a follow request, and any other value sends an
                    // unfollow. The loading shown here is cleared in followPlate or onError.
                    mPresenter.followPlate(list[position].follow == 0, list[position].id,position)
                }
                R.id.tv_more->{
                    // Request code 666 is the one onActivityResult checks before reloading.
                    startActivityForResult(Intent(context,PlateActivity::class.java),666)
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    override fun userFollow(list: ArrayList<UserInfoEntity>, total: Int) {
    }

    override fun platesFollow(list: ArrayList<PlateEntity>, total: Int) {
        binding.srl.finishRefresh()
        cancelLoading()
        // The server list replaces the field, so later positions refer to this list.
        this.list = list
        adapter.refresh(this.list)
        // This check runs after adapter.refresh, which adds a default entry to an empty list, so
        // an empty server result still leaves one element here.
        binding.empty.visibility = if (this.list.isEmpty())View.VISIBLE else View.GONE
    }

    override fun followUser(isFollow: Boolean, position: Int) {
    }

    override fun followPlate(follow: Boolean, position: Int) {
        cancelLoading()
        val userInfo = MyApplication.getInstance().userInfo
        // When no user info is available, the comparison is false and the list is handled as
        // another user's.
        if (userId == userInfo?.id) {
            //自己的
            if (!follow) {
                // Guards against a stale position. With 3 items, position 3 returns without
                // changes.
                if (position > list.size - 1) {
                    return
                }
                list.removeAt(position)
                adapter.refresh(list)
                binding.empty.visibility = if (list.isEmpty())View.VISIBLE else View.GONE
            }
        } else {
            //别人的
            if (list.size - 1 < position) {
                return
            }
            // Flipping the flag is enough for convert to restyle the button on the next refresh.
            list[position].follow = if (follow) 1 else 0
            adapter.refresh(list)
        }
    }

    override fun onError(msg: String) {
        cancelLoading()
        binding.srl.finishRefresh()
        // The current list is kept on error, and only the indicators and the empty view are
        // updated.
        binding.empty.visibility = if (list.isEmpty())View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reload starts 800 ms after the pull. finishRefresh is called later from platesFollow
        // or onError.
        binding.srl?.postDelayed({
            mPresenter.getFollowedPlates(userId)
        }, 800)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the PlateActivity started with request code 666 triggers a
        // reload.
        if (requestCode==666&&resultCode== Activity.RESULT_OK){
            mPresenter.getFollowedPlates(userId)
        }
    }

}
