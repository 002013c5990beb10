/*
 * Lets the user pick people from a paged list, either teachers or friends depending on the teacher
 * argument, and reports the picks to a hosting AtUsersActivity. Requests start in initData or in
 * the refresh and load-more callbacks and go through AtUserPresenter, which calls back userFollow
 * on success or onError on failure. Selection is held in two places: checkMap, keyed by list
 * position, holds what is checked now, while checkList holds users still waiting to be matched by
 * id against newly loaded data. initData must run before any refresh or load-more, since it
 * creates mPresenter.
 */
package com.telveria.chainera.mvp.publish.chooseuser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragPublishAtUsersBinding
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.me.follow.MoreUserActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AtUserFragment : BaseFragment(), IAtUser, OnRefreshLoadMoreListener, View.OnClickListener {
    private lateinit var binding: FragPublishAtUsersBinding
    private lateinit var adapter: AtUsersAdapter
    private lateinit var mPresenter: AtUserPresenter
    private var teacher = false
    private var listData: ArrayList<UserInfoEntity> = arrayListOf()
    private var checkList = arrayListOf<UserInfoEntity>()
    /**
     * Keys are positions in listData, so entries are valid only for the current list contents; a
     * page-1 reload moves them into checkList and rebuilds them.
     */
    private var checkMap = hashMapOf<Int, UserInfoEntity>()

    companion object {
        // The preselected users become checkList in initData and are matched by id once data
        // arrives.
        fun newInstance(teacher: Boolean, checkList: ArrayList<UserInfoEntity>): AtUserFragment {
            val bundle = Bundle()
            bundle.putBoolean("teacher", teacher)
            bundle.putSerializable("userList", checkList)
            val fragment = AtUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_publish_at_users, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        initAdapter()
        return binding.root
    }

    private fun initAdapter() {
        adapter = AtUsersAdapter(requireActivity(), listData) { viewId, i ->
            when (viewId) {
                R.id.ll_parent -> {
                    // Toggles the row's check flag and redraws before updating checkMap to match.
                    listData[i].check = true != listData[i].check
                    adapter.refresh(listData)
                    if (listData[i].check) {
                        checkMap[i] = listData[i]
                    } else {
                        checkMap.remove(i)
                    }
                    // The selection is pushed up only when the host is AtUsersActivity. It goes in
                    // the first argument for friends and in the second for teachers, with the
                    // other left null. Each call passes a fresh copy of all checked users.
                    if (activity is AtUsersActivity) {
                        (activity as AtUsersActivity).selectUsers(if (!teacher) ArrayList(checkMap.values) else null, if (teacher) ArrayList(checkMap.values) else null)
                    }
                }

                R.id.tv_more -> {
                    // Opens the more-users screen with request code 996.
                    startActivityForResult(Intent(requireActivity(), MoreUserActivity::class.java), 996)
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerview.adapter = adapter
    }

    override fun initData() {
        teacher = arguments?.getBoolean("teacher", false) ?: false
        // A missing argument falls back to an empty list, so no users start checked.
        checkList = arguments?.getSerializable("userList") as ArrayList<UserInfoEntity>? ?: arrayListOf()
        mPresenter = AtUserPresenter(this)
        if (teacher)
            mPresenter.getTeachers(page)
        else
            mPresenter.getFriends(page, "")
    }

    override fun userFollow(list: ArrayList<UserInfoEntity>, total: Int) {
        // Runs the list and view updates in a coroutine on the main dispatcher.
        MainScope().launch {
            cancelLoading()
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            cancelLoading()
            if (page == 1) {
                // A reload re-applies the current selection, since positions change.
                checkList.addAll(checkMap.values)
                checkMap.clear()
                listData = list
            } else listData.addAll(list)
            if (checkList.isNotEmpty()){
                // index follows the position in listData so checkMap keys match adapter rows; if
                // preselected id 7 sits third in the list, checkMap[2] gets that user.
                var index = 0;
                for (hotUser in listData) {
                    for (checkUserInfo in checkList) {
                        if (hotUser.id == checkUserInfo.id) {
                            hotUser.check = true
                            checkMap[index] = hotUser
                        }
                    }
                    index++
                }
                // Cleared so these pending users are matched only once, not again on later pages.
                checkList.clear()
            }
            // Paging stops when the loaded count equals the server total: with total 45 and pages
            // of 20, the third page brings the size to 45.
            binding.srl.setNoMoreData(listData.size == total)
            adapter.refresh(listData)
            // An empty list shows the empty view and hides the publish button; a non-empty list
            // does the reverse.
            binding.empty.visibility = if (listData.isEmpty()) View.VISIBLE else View.GONE
            binding.tvPublish.visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onError(msg: String?) {
        // Undoes the page++ from onLoadMore so the next load-more asks for the same page again;
        // page 1 is never lowered.
        if (page > 1) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        cancelLoading()
        binding.empty.visibility = if (listData.isEmpty()) View.VISIBLE else View.GONE
        binding.tvPublish.visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to page 1 after 800 ms, which makes userFollow replace the list rather than
        // append to it.
        binding.srl.postDelayed({
            page = 1
            if (teacher)
                mPresenter.getTeachers(page)
            else
                mPresenter.getFriends(page, "")
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page 50 ms after the gesture; a failed load rolls this back in onError.
        binding.srl.postDelayed({
            page++
            if (teacher)
                mPresenter.getTeachers(page)
            else
                mPresenter.getFriends(page, "")
        }, 50)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Finishing goes through the hosting activity.
            R.id.tv_publish -> {
                if (activity is AtUsersActivity) {
                    (activity as AtUsersActivity).selectDone()
                }
            }

        }
    }

}
