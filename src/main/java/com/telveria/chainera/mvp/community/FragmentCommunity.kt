package com.telveria.chainera.mvp.community

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragCommunityBinding
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.umPageEnd
import com.telveria.chainera.ext.umPageStart
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.search.SearchActivity
import com.telveria.chainera.mvp.signin.SigninActivity
import com.telveria.chainera.popwindow.ChoosePlatePop
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 社区Tab
 * */
class FragmentCommunity : BaseFragment(), ICommunityView,View.OnClickListener {
    lateinit var binding: FragCommunityBinding
    private lateinit var mPresenter: CommunityPresenter
    private lateinit var choosePlatePop: ChoosePlatePop

    private var fragmentList = arrayListOf<Fragment>()
    private val titleList = arrayListOf<String>()
    private var followedPlateList = arrayListOf<PlateEntity>()
    private var allPlateList = arrayListOf<PlateEntity>()
    val oldIds = arrayListOf<String>()
    var currentIndex = 0
    private var tabMediator: TabLayoutMediator? = null
    override fun netChange(hasNet: Boolean) {
        binding.viewNoNet.visibility = if (!hasNet) View.VISIBLE else View.GONE
        if (hasNet) {
            // Reconnecting reruns the resume path to reload the content.
            onResume()
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetMessage(message:MessageWrap){
        if (binding==null) return
        when (message.messageTag){
            MessageWrap.TAG_VISITOR_LOGIN->{
                mPresenter.getFollowedPlate()
            }
            MessageWrap.TAG_FOLLOW_PLATE->{
                showLoading()
                mPresenter.getFollowedPlate()
            }
            MessageWrap.TAG_UNREAD_NEWS_NUM->{
                // 未读消息数量
                val num= message.data["total"] as Int
                binding.tvMsgNum.visibility=if (num>0) View.VISIBLE else View.GONE
                // Counts above 99 are capped for display, e.g. 150 shows "99+".
                binding.tvMsgNum.text=if (num>99) "99+" else num.toString()
                UIHelper.setMsgNumPadding(binding.tvMsgNum,num)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in onCreateView, so a recreated view registers once again
        // instead of twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       binding=DataBindingUtil.inflate(inflater,R.layout.frag_community,container,false)
        binding.onClickListener=this
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility=View.GONE
        binding.viewNoNet.setOnClickListener(this)
        EventBus.getDefault().register(this)
        binding.flParent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        binding.tablayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentIndex=tab.position
              // Paired with umPageEnd in onTabUnselected, so each tab's page time covers only the
              // span it was selected.
              umPageStart( fragmentList[currentIndex])
                context?.let {
                    UmEventReport.reportClickCommunityTab(it,titleList[tab.position])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
               umPageEnd( fragmentList[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        return binding.root
    }

    override fun lazyLoadData() {
        mPresenter=CommunityPresenter(this)
        // Logged-in users build their tabs only when the getMyPlate reply reaches followedPlate.
        // Logged-out users get just the "推荐" tab right away.
        if (MyApplication.getInstance().isLogin()) {
            mPresenter.getMyPlate()
        }else{
            initInnerFragment()
        }

        choosePlatePop= ChoosePlatePop(activity!!){
                newFollowedList->
            LogUtil.showLog("--------------------${newFollowedList}")
            if (newFollowedList.isEmpty()){
                showLoading()
                // An empty selection unfollows the previously confirmed IDs instead of calling
                // followPlate with an empty list.
                mPresenter.unFollowAllPlate(oldIds)
                return@ChoosePlatePop
            }
            val newIds= arrayListOf<String>()
            newFollowedList.forEach {
                // Entries with an empty id are left out, so only non-empty IDs count in the
                // comparison and are sent.
                if (it.id.isNotEmpty()){
                    newIds.add(it.id)
                }
            }
            // IDs are compared position by position. A list with the same IDs in a new order
            // counts as a change and is sent to followPlate.
            var same=true
            if (oldIds.size!=newIds.size){
                same=false
            }
            if (same){
                newIds.forEachIndexed { index, s ->
                    if (!TextUtils.equals(s,oldIds[index])){
                        same=false
                    }
                }
            }
            if (same) return@ChoosePlatePop
            //需要把新的关注列表ID发给接口
            showLoading()
            mPresenter.followPlate(newIds)
        }
    }
    private fun initInnerFragment() {
        binding.llTabMenu.visibility = if (MyApplication.getInstance().isLogin()) View.VISIBLE else View.GONE
        titleList.clear()
        fragmentList.clear()
        // The "推荐" tab is always at index 0 and uses an empty id. titleList and fragmentList must
        // stay index-aligned, because the mediator and the tab listener index both by position.
        titleList.add("推荐")
        fragmentList.add(FragmentCommunityInner.newInstance("","推荐"))
        followedPlateList.forEach {
            // A plate with children adds one tab per child and none for itself.
            if (it.children.isNotEmpty()) {
                it.children.forEach {subPlate->
                    titleList.add(subPlate.name)
                    fragmentList.add(FragmentCommunityInner.newInstance(subPlate.id,subPlate.name))
                }
            } else {
                titleList.add(it.name)
                fragmentList.add(FragmentCommunityInner.newInstance(it.id,it.name))
            }
        }
        binding.vp.adapter= MyFragmentStateAdapter(activity!!,fragmentList)
        // The limit equals the page count, so every page is kept once it has been created.
        binding.vp.offscreenPageLimit=titleList.size
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tablayout, binding.vp){
                tab, position -> tab.text=titleList[position]
        }
        tabMediator?.attach()
        if (pagerFragmentVisible){
            umPageStart(fragmentList[currentIndex])
        }
    }

    override fun setPagerFragmentVisible(pagerFragmentVisible: Boolean) {
        super.setPagerFragmentVisible(pagerFragmentVisible)
        // Page events are sent only after the first load and once tabs exist, for the tab at
        // currentIndex.
        if (!isFirstLoad){
            if (fragmentList.isNotEmpty()){
                if (pagerFragmentVisible){
                    umPageStart(fragmentList[currentIndex])
                }else{
                    umPageEnd(fragmentList[currentIndex])
                }
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_no_net -> {
                if (!hasNet()) {
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                    return
                }
                // Without login there is no plate list to reload, which matches lazyLoadData.
                if (!MyApplication.getInstance().isLogin()) return
                mPresenter.getMyPlate()
            }
            R.id.iv_msg->{
                context?.userIsLogin {
                    startActivity(Intent(context, NewsActivity::class.java).putExtra("fromLocation", "链圈顶部"))
                }
            }
            R.id.iv_signin->{
                context?.userIsLogin {
                    startActivity(Intent(context, SigninActivity::class.java).putExtra("fromLocation", "链圈顶部"))
                }
            }
            R.id.v_search->{
                startActivity(Intent(context, SearchActivity::class.java))
            }
            R.id.iv_menu -> {
                // All plates are fetched once on the first menu tap. The reply opens the dialog
                // through followedPlate(all = true).
                if (allPlateList.isEmpty()) {
                    showLoading()
                    mPresenter.getAlldPlate()
                } else {
                    choosePlatePop.showDialog(binding.flParent, followedPlateList, allPlateList)
                }
            }
        }
    }

    override fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?) {
        cancelLoading()
        if (all) {
            allPlateList = plateList ?: arrayListOf()
            // The popup gets its own list holding the same entries, so changes to that list leave
            // the size and order of allPlateList untouched.
            val copiedOldList= arrayListOf<PlateEntity>()
            copiedOldList.addAll(allPlateList)
            choosePlatePop.oldPlateList=copiedOldList
            choosePlatePop.showDialog(binding.flParent, followedPlateList, allPlateList)
        } else {
            followedPlateList = plateList ?: arrayListOf()
            // oldIds is seeded from the server only when it is empty. Afterwards it is replaced
            // only by followPlates or cleared by unFollowAllPlates, so it holds the last confirmed
            // follow state.
            if (oldIds.isEmpty()) {
                followedPlateList.forEach {
                    oldIds.add(it.id)
                }
            }
            initInnerFragment()
        }
    }

    override fun followPlates(ids: ArrayList<String>) {
        // oldIds is replaced with the IDs the follow request sent, then the followed list is
        // refetched to rebuild the tabs.
        oldIds.clear()
        ids.forEach {
            oldIds.add(it)
        }
        mPresenter.getFollowedPlate()
    }

    override fun unFollowAllPlates() {
        oldIds.clear()
        mPresenter.getFollowedPlate()
    }

    override fun initData() {

    }

    override fun refreshData(postList: ArrayList<PostEntity>, total: Int) {

    }

    override fun refreshTop(topList: ArrayList<PostEntity>) {

    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun getBannerList(list: ArrayList<BannerEntity>) {
    }

    override fun collection(position:Int) {
    }

    override fun followUser(follow: Boolean,position:Int) {
    }

    override fun like(position:Int) {
    }


}
