/*
 * Lets the user pick people to mention while publishing and returns the picks to the caller.
 * initView reads preselected friends and teachers from the "userList" and "teacherList" extras,
 * then builds a ViewPager2 with a friends tab and, for a qualifying user asking a question, a
 * teachers tab; each page gets its own copy of its list. selectUsers replaces the stored lists,
 * and selectDone sends them back under the same extra keys with RESULT_OK. The binding is
 * lateinit, so selectDone needs initView to have run first.
 */
package com.telveria.chainera.mvp.publish.chooseuser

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
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityPublishAtUsersBinding
import com.telveria.chainera.entity.UserInfoEntity
import java.util.ArrayList

/**
 * 发布页选好友
 *
 */
class AtUsersActivity:BaseActivity<AtUserPresenter>(),IAtUser, View.OnClickListener {
    private lateinit var binding: ActivityPublishAtUsersBinding
    private var fragmentList = arrayListOf<Fragment>()
    private val titleList = arrayListOf<String>()
    private var listFriend = arrayListOf<UserInfoEntity>()
    private var listTeacher = arrayListOf<UserInfoEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_at_users)
        binding.onClickListener = this
        // With fitsSystemWindows turned off, the title bar is padded down by the status bar height
        // so it is not drawn underneath it.
        binding.flTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0)
        binding.flTitle.setBackgroundColor(resources.getColor(R.color.transparent))
        val isQuestion = intent.getBooleanExtra("isQuestion",false)
        // A missing extra yields an empty list rather than null, so every tab receives a list.
        listFriend = intent.getSerializableExtra("userList") as ArrayList<UserInfoEntity>? ?: arrayListOf()
        listTeacher = intent.getSerializableExtra("teacherList") as ArrayList<UserInfoEntity>? ?: arrayListOf()
        initTab(isQuestion)
        setViewPager2Slide()
    }

    private fun initTab(isQuestion:Boolean) {
        titleList.add("好友")
        // The fragment gets a copy, so changes to that copy do not reach listFriend; the stored
        // list only changes through selectUsers.
        fragmentList.add(AtUserFragment.newInstance(false,ArrayList(listFriend)))

        val user = MyApplication.getInstance().userInfo
        if(user != null){
            // The teachers tab is added only when studentAuthStatus equals 3 and isQuestion is
            // true; a null user gets the friends tab alone.
            if (user.studentAuthStatus == 3 && isQuestion) {
                titleList.add("老师")
                fragmentList.add(AtUserFragment.newInstance(true,ArrayList(listTeacher)))
            }
        }

        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // The limit equals the page count, 1 or 2, so every page stays created while swiping
        // between tabs.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        TabLayoutMediator(binding.tablayout,binding.vp,TabLayoutMediator.TabConfigurationStrategy{ tab, position ->
            tab.text = titleList[position]
        }).attach()
    }

    override fun createPresenter(): AtUserPresenter {
        return AtUserPresenter(this)
    }

    override fun reTry() {
    }

    override fun onError(msg: String) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }

    override fun userFollow(list: ArrayList<UserInfoEntity>, total: Int) {
    }

    fun selectUsers(friends: ArrayList<UserInfoEntity>? = null, teachers: ArrayList<UserInfoEntity>? = null) {
        // A null argument leaves that list unchanged; a non-null one replaces the stored reference
        // without copying.
        friends?.let { listFriend = it }
        teachers?.let { listTeacher = it }
    }

    fun selectDone() {
        // The result is built when the 50 ms delay ends, so it carries whatever lists are stored
        // at that moment.
        binding.vp.postDelayed({
            setResult(RESULT_OK, Intent().putExtra("userList", listFriend).putExtra("teacherList", listTeacher))
            finish()
        }, 50)
    }

    // Raises the inner RecyclerView's touch slop so horizontal paging needs a longer swipe
    fun setViewPager2Slide(){
       try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.vp)
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop:Int = touchSlopField.get(recyclerView) as Int
            // For example, a slop of 8 px becomes 32 px; if any reflective lookup fails, the
            // exception is swallowed and the default slop stays.
            touchSlopField.set(recyclerView,touchSlop*4)
        }catch (e:Exception){
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 996&&resultCode == RESULT_OK) {
            page = 1
            page++
            binding.etSearch.setText("")
            mPresenter.getFriends(page, binding.etSearch.text.toString())
        }
    }
}
