/*
 * Builds the creator center screen: a title bar with back and publish actions, a search entry, and
 * four tabs that each host a FragmentCreator given its own status string. initView binds the
 * layout first, then fills the tabs, widens the pager's swipe threshold and prepares the publish
 * popup. The popup reports which option was tapped, and the activity opens the article editor or
 * the publish screen from that choice. onClick routes every tap bound through the layout by view
 * id.
 */
package com.telveria.chainera.mvp.me.creator

import android.content.Intent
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
import com.telveria.chainera.databinding.ActivityCreatorBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.popwindow.CreatorPublishPop
import java.lang.reflect.Field

class CreatorActivity : BaseActivity<CreatorPresenter>(), ICreatorView, View.OnClickListener {

    private lateinit var binding: ActivityCreatorBinding
    /**
     * fragmentList and titleList are index-aligned, so titleList[position] labels the tab showing
     * fragmentList[position].
     */
    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()
    private lateinit var publishPop: CreatorPublishPop

    override fun createPresenter() = CreatorPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Every later step in initView reads binding, so this assignment must come first; the
        // layout takes this activity as its click listener.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creator)
        binding.onClickListener = this
        // Top padding equal to the status bar height keeps the title content below the status bar.
        binding.title.flContent.setPadding(
            0,
            ImmersionBar.getStatusBarHeight(this),
            0,
            0
        )
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "创作者中心"

        binding.title.tvTitleRight.visibility = View.VISIBLE
        binding.title.tvTitleRight.text = "发布"
        binding.title.tvTitleRight.textSize = 17f
        binding.title.tvTitleRight.paint.isFakeBoldText = true
        binding.title.tvTitleRight.setTextColor(resources.getColor(R.color.colorTextPrimary))

        initTab()
        setViewPager2Slide()
        // The callback gets the id of the tapped option: the article option opens
        // ArticleEditActivity, the video option opens PublishActivity with extra "type" = 3, and
        // any other id does nothing.
        publishPop = CreatorPublishPop(this) {
            when (it) {
                R.id.ll_publish_article -> {
                    startActivity(Intent(this, ArticleEditActivity::class.java))
                }
                R.id.ll_publish_video -> {
                    startActivity(
                        Intent(this, PublishActivity::class.java)
                            .putExtra("type", 3)
                    )
                }
            }
        }
    }

    /**
     * Each title pairs with the status argument at the same index: "" with 全部 (all), "0" with 审核中
     * (under review), "1" with 已通过 (approved), "2" with 未通过 (rejected).
     */
    private fun initTab() {
        titleList.add("全部")
        fragmentList.add(FragmentCreator.newInstance(""))
        titleList.add("审核中")
        fragmentList.add(FragmentCreator.newInstance("0"))
        titleList.add("已通过")
        fragmentList.add(FragmentCreator.newInstance("1"))
        titleList.add("未通过")
        fragmentList.add(FragmentCreator.newInstance("2"))

        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // A limit equal to the page count, 4, keeps every tab's fragment loaded once created, so
        // switching tabs does not rebuild them.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        // attach() links the tabs to the pager; each tab's text comes from titleList at the same
        // position.
        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }

    override fun reTry() {

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }
            R.id.tv_title_right -> {
                // The popup is shown anchored to the tapped publish text.
                publishPop.showDialog(v)
            }

            R.id.iv_search ->{
                startActivity(Intent(this, SearchCreatorActivity::class.java))
            }
        }
    }

    //设置viewpager2的滑动速率
    private fun setViewPager2Slide() {
        // Reads RecyclerView's private fields through reflection; any failure is caught and the
        // pager keeps its default threshold.
        try {
            // 找到ViewPager2对应的RecyclerView
            val field: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView: Any = field.get(binding.vp)

            // touch slop是判断左右滑动的touch事件最小距离
            // 是系统判断是否是滑动事件的最小距离，如果低于这个距离，系统就认为不是滑动
            // 找到RecyclerView里面对应的touchSlop,并改变它的值
            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // Four times the slop, for example 8 px becoming 32 px, means a drag must travel that
            // much farther before the pager takes it as a page swipe.
            touchSlopField[recyclerView] = touchSlop * 4
        } catch (e: Exception) {
        }
    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int) {
    }

    override fun deleteArticle(position: Int) {
    }
}
