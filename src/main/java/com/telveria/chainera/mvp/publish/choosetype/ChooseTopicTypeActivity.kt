/*
 * Lets the user pick a topic, an article category or a plate, chosen by the "type" extra (0, 1 or
 * 2), and returns the pick to the caller. initView reads the extras, asks the presenter for the
 * matching list and builds both adapters. The presenter later calls allTopic, articleTypeList or
 * allPlate, which fill the shared lists and stop the refresh spinners. Only type 1 loads in pages:
 * onLoadMore advances the page counter, and onError rolls it back on failure. A tap finishes the
 * screen with RESULT_OK and the chosen entity under the "topicType" extra.
 */
package com.telveria.chainera.mvp.publish.choosetype

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityPublishChooseBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.TopicTypeEntity
import com.telveria.chainera.util.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable

class ChooseTopicTypeActivity : BaseActivity<ChooseTypePresenter>(), IChooseType, View.OnClickListener,
    OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityPublishChooseBinding
    /**
     * Rows for types 0 and 1. A page-1 response replaces this list outright, and later pages are
     * appended to it.
     */
    private var list = arrayListOf<TopicTypeEntity>()
    private var type = 0
    /**
     * Id of the currently chosen entry. It starts from the "id" extra, or is empty if that extra
     * is absent.
     */
    private var id = ""
    /**
     * Rows for type 2, holding only plates that have children.
     */
    private var plateList = arrayListOf<PlateEntity>()
    private lateinit var adapter: TopicTypeAdapter
    private lateinit var plateAdapter: PlateAdapter
    override fun reTry() {}
    override fun createPresenter(): ChooseTypePresenter? {
        return ChooseTypePresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_choose)
        binding.setOnClickListener(this)
        val back = binding.title.ivTitleBack
        back.visibility = View.VISIBLE

        //0 选择话题  1选择文章分类  2选择板块
        type = intent.getIntExtra("type", 0)
        id = intent.getStringExtra("id") ?: ""
        binding.title.tvTitle.text = if (type == 0) "选择话题" else "选择分类"


        binding.srl.setOnRefreshLoadMoreListener(this)
        // Only article categories come in pages, so pull-up loading stays off for topics and
        // plates.
        binding.srl.setEnableLoadMore(type == 1)
        showLoading()

        when (type) {
            0 -> {
                mPresenter.getAllTopic()
            }
            1 -> {
                mPresenter.getArticleTypeList(page)
            }
            2 -> {
                mPresenter.getAllPlate()
            }
        }

        // The response callbacks use both adapters, so they must exist before any response is
        // handled.
        initAdapter()
    }

    private fun initAdapter() {
        adapter = TopicTypeAdapter(this, list) {
            // Reads the field rather than the list given to the constructor, because a page-1
            // response swaps the field for a new list.
            id = list[it].id
            adapter.checkId = id
            adapter.refresh(list)
            LogUtil.showLog("-------------选中的${if (type == 0) "话题" else "文章分类"}:${list[it]}")
            val resultIntent = Intent()
            // Plates are returned under this same key, so the caller must cast to the entity type
            // it asked for.
            resultIntent.putExtra("topicType", list[it] as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        adapter.type = if (type == 1) 1 else 0
        plateAdapter = PlateAdapter(this, plateList) {
            LogUtil.showLog("选中的板块分类：${it}")
            val intent = Intent()
            intent.putExtra("topicType", it as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Marks the entry whose id came in through the intent, using the same field that the click
        // handler updates.
        adapter.checkId = id
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = if (type == 2) plateAdapter else adapter
    }


    override fun onClick(v: View) {
        if (v.id == R.id.iv_title_back) {
            finish()
        }
    }

    override fun allPlate(plateList: ArrayList<PlateEntity>?) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        cancelLoading()

        // A null or empty result leaves the earlier plates and the empty view unchanged.
        if (plateList.isNullOrEmpty()) return

        this.plateList.clear()

        //截取下面二级有子类的
        plateList.forEach {
            if (it.children.isNotEmpty()) {
                this.plateList.add(it)
            }
        }

        plateAdapter.refresh(this.plateList)
        binding.empty.visibility = if (this.plateList.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun allTopic(topicList: ArrayList<TopicTypeEntity>?) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        cancelLoading()

        topicList?:return
        if (page == 1) {
            list = topicList
        } else {
            list.addAll(topicList)
        }

        adapter.refresh(list)
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun articleTypeList(articleList: ArrayList<TopicTypeEntity>?, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        cancelLoading()

        articleList?:return
        // Page 1 replaces the rows. Page 3 appends up to 20 more to the 40 already shown, since
        // the presenter asks for 20 per page.
        if (page == 1) {
            list = articleList
        } else {
            list.addAll(articleList)
        }
        adapter.refresh(list)
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        cancelLoading()

        // Undoes the increment from onLoadMore so the failed page is asked for again. If page 3
        // fails, the counter drops to 2 and the next load requests 3.
        if (type == 1 && page > 1) page--

        if (type == 2) {
            // The empty view appears only when the current list has no rows, so a failed refresh
            // keeps the rows already shown.
            binding.empty.visibility = if (plateList.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        }


    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After 800 ms, resets to page 1 and reloads the list for the current type.
        binding.srl.postDelayed({
            page = 1
            when (type) {
                0 -> {
                    mPresenter.getAllTopic()
                }
                1 -> {
                    mPresenter.getArticleTypeList(page)
                }
                2 -> {
                    mPresenter.getAllPlate()
                }
            }
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Fires only for type 1, the one type with load more enabled. The counter is advanced
        // before the request is sent.
        binding.srl.postDelayed({
            page++
            mPresenter?.getArticleTypeList(page)

        }, 50)
    }
}
