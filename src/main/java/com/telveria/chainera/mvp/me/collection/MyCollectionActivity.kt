/*
 * Shows the user's collected items in three swipeable tabs (文章, 帖子, 回答), each a
 * FragmentMyCollection built with a type code, and lets the user select items on the current tab
 * and remove them in one request. Tab position maps to type as 0→2, 1→1, 2→3, and this mapping
 * appears in both onPageSelected and onClick. Fragments report back through setEditBtnVisible and
 * the adapterSelect callback. The remove button calls MyCollectionPresenter.collect, whose success
 * comes back as collect(-1) and leaves edit mode.
 */
package com.telveria.chainera.mvp.me.collection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMyCollectionBinding
import com.telveria.chainera.entity.CollectionEntity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.klog.KLog

/**
 * 我的收藏
 */
class MyCollectionActivity : BaseActivity<MyCollectionPresenter>(), IMyCollectionView, View.OnClickListener {

    private lateinit var binding: ActivityMyCollectionBinding

    //当前选中的Tab
    private var currentPos = 0

    //是否显示管理按钮
    private var showMenu = false

    //判断是否有数据
    private var articleEmpty = true
    /**
     * Kept per tab so onPageSelected can restore the edit button; a flag changes only when
     * setEditBtnVisible reports while its tab is selected.
     */
    private var postEmpty = true
    private var qaEmpty = true

    //页面集合
    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    //选中的收藏id
    private var unCollectIdList = ArrayList<String>()

    override fun createPresenter() = MyCollectionPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection)
        binding.setOnClickListener(this)
        setViewPager2Slide()

        //Title
        binding.title.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "我的收藏"

        initTab()
    }

    private fun initTab() {
        titleList.add("文章")
        fragmentList.add(FragmentMyCollection.newInstance(2))
        titleList.add("帖子")
        fragmentList.add(FragmentMyCollection.newInstance(1))
        titleList.add("回答")
        fragmentList.add(FragmentMyCollection.newInstance(3))
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0

        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()

        // Each page change first leaves edit mode and drops the selection, then passes the new
        // tab's type and cached emptiness on; currentPos is updated before the call, so the check
        // in setEditBtnVisible matches. Example: position 1 gives type 1 with postEmpty.
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showEdit(false)
                currentPos = position
                val type = when(currentPos){
                    0 -> 2
                    1 -> 1
                    else -> 3
                }
                val empty = when(currentPos){
                    0 -> articleEmpty
                    1 -> postEmpty
                    else -> qaEmpty
                }
                setEditBtnVisible(type, empty)
            }
        })
    }

    /**
     * 设置编辑按钮是否可见
     */
    fun setEditBtnVisible(type : Int, empty : Boolean){
        // A report changes something only when its type matches the selected tab: type 1 needs
        // position 1, type 2 needs 0, type 3 needs 2. Otherwise it is ignored.
        when (type) {
            1 -> {
                if(currentPos == 1){
                    postEmpty = empty
                    binding.tvEdit.visibility = if (!empty) View.VISIBLE else View.GONE
                }
            }

            2 -> {
                if (currentPos == 0) {
                    articleEmpty = empty
                    binding.tvEdit.visibility = if (!empty) View.VISIBLE else View.GONE
                }
            }

            3 -> {
                if (currentPos == 2){
                    qaEmpty = empty
                    binding.tvEdit.visibility = if (!empty) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            // showMenu is true outside edit mode and false inside it, so passing it to showEdit
            // toggles the mode on each tap.
            R.id.tv_edit -> showEdit(showMenu)
            R.id.tv_unCollect -> {
                //取消收藏
                if (unCollectIdList.isNotEmpty()){
                    val type = when(currentPos){
                        0 -> 2
                        1 -> 1
                        else -> 3
                    }
                    // The loading indicator is cancelled by collect(-1) or onError.
                    showLoading()
                    KLog.d("Holo", "删除的id："+unCollectIdList)
                    mPresenter.collect(unCollectIdList, type)
                }
            }
        }
    }

    //展示隐藏编辑菜单
    @SuppressLint("SetTextI18n")
    private fun showEdit(show : Boolean){
        // show == true enters edit mode (showMenu becomes false), and show == false leaves it; the
        // selection is cleared either way.
        showMenu = !show
        unCollectIdList.clear()
        //编辑为取消
        if (!showMenu){
            showMenu = false
            //禁止viewpager滑动
            binding.vp.isUserInputEnabled = false
            binding.tvEdit.text = "取消"
            binding.tvEdit.setTextColor(resources.getColor(R.color.colorRed))
            binding.tvUnCollect.visibility = View.VISIBLE
        } else {
            //取消显示编辑
            showMenu = true
            binding.vp.isUserInputEnabled = true
            binding.tvEdit.text = "编辑"
            binding.tvEdit.setTextColor(resources.getColor(R.color.colorTextTip))
            binding.tvUnCollect.visibility = View.GONE
        }
        val fragment = fragmentList[currentPos] as FragmentMyCollection
        // Swiping is disabled exactly while editing, so !isUserInputEnabled tells the fragment
        // whether selection is on. The callback replaces unCollectIdList with the fragment's
        // selection and turns the remove button red only when it is non-empty.
        fragment.adapterSelect(!binding.vp.isUserInputEnabled){ idList ->
            unCollectIdList = idList
            KLog.d("Holo", "选中的id："+unCollectIdList)
            binding.tvUnCollect.setTextColor(resources.getColor(if (idList.isNotEmpty()) R.color.colorRed else R.color.colorTextTip))
        }
    }

    override fun collect(position: Int) {
        // -1 signals that a bulk removal succeeded, and showEdit(showMenu) then leaves edit mode;
        // other positions are ignored here.
        if (position == -1) {
            //当前编辑状态回到初始状态
            unCollectIdList.clear()
            cancelLoading()
            showEdit(showMenu)
        }
    }

    override fun getCollection(list: ArrayList<CollectionEntity>, total: Int) {
    }

    override fun like(position: Int) {
    }

    override fun followUser(follow: Boolean, position: Int) {
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {
    }

    //放大viewpager2的滑动触发距离
    fun setViewPager2Slide(){
        // Multiplies the touch slop of ViewPager2's private RecyclerView by four, so a drag must
        // go four times as far before it becomes a page swipe; a slop of 8 px would become 32 px.
        // If reflection fails, the default slop stays.
        try {
            val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerView.isAccessible = true
            val recyclerView: Any = `mRecyclerView`[binding.vp]
            val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlop.isAccessible = true
            val mTouchSlopValue = mTouchSlop.get(`recyclerView`) as Int
            mTouchSlop.set(`recyclerView`, mTouchSlopValue * 4)
         }catch (e : Exception){

        }
    }
}
