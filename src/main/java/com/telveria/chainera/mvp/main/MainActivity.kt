/*
 * Hosts the app's four-tab main screen: a non-swipeable pager holds one fragment per tab, and
 * setTab keeps the pager page, the fragments' visibility flags, the tab icons and the label colors
 * in step with currentTab. Incoming intents go through jumpGotoDetail from both onNewIntent and
 * onResume, and onResume then clears the activity intent so a later resume does not replay it.
 * Share links and push payloads open detail activities, while other sources switch tabs. The
 * floating button opens PublishPop, whose callback launches the matching editor, and presenter
 * results decide on an update prompt and cache the user info.
 */
package com.telveria.chainera.mvp.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.ActivityMainBinding
import com.telveria.chainera.entity.PushMsgEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.UpdateManager
import com.telveria.chainera.mvp.chaincourse.ChainCourseActivity
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.home.FragmentHome
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.me.FragmentMe
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.popwindow.PublishPop
import com.telveria.chainera.push.PushClickActivity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.SPUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import com.telveria.chainera.util.klog.KLog

import org.greenrobot.eventbus.EventBus

/**
 * Implements IMain so MainPresenter can deliver results through getUserInfo and versionInfo, and
 * is itself the binding's click listener for the tabs and the floating button.
 */
class MainActivity : BaseActivity<MainPresenter>(), IMain, View.OnClickListener {

    private lateinit var binding: ActivityMainBinding
    lateinit var tabViews: Array<ImageView>
    lateinit var tabTvViews: Array<TextView>
    lateinit var fragmentManager: FragmentManager
    lateinit var transaction: FragmentTransaction
    lateinit var updateManager: UpdateManager
    /**
     * Fragments in tab order: 0 home, 1 community, 2 chain course, 3 me. The same index is used
     * for tabViews, tabTvViews and both icon arrays.
     */
    private val mFragments: java.util.ArrayList<BaseFragment> = java.util.ArrayList<BaseFragment>()
    /**
     * Icon shown for tab i when it is not selected; position i must match tabViews[i].
     */
    var tabResIdUnselect: Array<Int> = arrayOf(
        R.mipmap.icon_tab1, R.mipmap.icon_tab2,
        R.mipmap.icon_tab3, R.mipmap.icon_tab4
    )
    var tabResIdSelected: Array<Int> = arrayOf(
        R.mipmap.icon_tab1_c, R.mipmap.icon_tab2_c,
        R.mipmap.icon_tab3_c, R.mipmap.icon_tab4_c
    )
    /**
     * Index of the shown tab. It starts at 1, so initFragment opens on the community fragment.
     */
    var currentTab = 1
    /**
     * The new intent is routed here directly and is not stored with setIntent, so the intent that
     * onResume reads stays the earlier one, which is null after the first resume.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLog.i("Holo", "onNewIntent gotoDetail " + intent.toString())
        jumpGotoDetail(intent)
    }

    override fun reTry() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Assigned before super.onCreate, so anything the base class does during onCreate already sees
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    /**
     * Routes by the fromPush extra: -1 or a null intent does nothing, 0 is a share link, 1 is a
     * push payload, and any other value is an in-app return that may pick a tab.
     */
    private fun jumpGotoDetail(intent: Intent?) {
        val backToApp = intent?.getIntExtra("fromPush", -1) ?: -1
        KLog.d("Holo", "jumpGotoDetail fromPush $backToApp")
        if (backToApp == -1) return
        when (backToApp) {
            0 -> {
                // A missing id defaults to an empty string and a missing type to -1, which matches
                // no branch and opens nothing.
                intent?.extras?.also { bundle ->
                    val id = bundle.getString("id", "")
                    val type = bundle.getInt("type", -1)
                    KLog.d("Holo", "jumpGotoDetail 分享页跳转 id:$id type:$type")
                    // The launch is queued on the view and runs 100 ms later rather than inside
                    // the current call.
                    binding.sfl.postDelayed({
                        when (type) {
                            // Types 0 and 1 pass through unchanged; for example, type 1 opens post
                            // details with type 1, the id and the share source label.
                            0, 1 -> startActivity(
                                Intent(
                                    this,
                                    PostDetailsActivity::class.java
                                ).putExtra("type", type)
                                    .putExtra("id", id).putExtra("fromLocation", "分享")
                            )
                            2 -> startActivity(
                                Intent(
                                    this,
                                    QuestionDetailsActivity::class.java
                                ).putExtra("id", id)
                                    .putExtra("fromLocation", "分享")
                            )
                            3 -> startActivity(
                                Intent(
                                    this,
                                    MyUserInfoActivity::class.java
                                ).putExtra("userId", id)
                            )
                            else -> {
                            }
                        }
                    }, 100)
                }

            }

            1 -> {
                pushGotoDetail(intent)
            }
            else -> {
                // goTab must be 0..3 or indexing mFragments in setTab throws; a goTab of 2 only
                // reports the click. toColumn reaches only the home fragment.
                val goTab = intent?.getIntExtra("goTab", -1) ?: -1
                val toColumn = intent?.getBooleanExtra("toColumn", false) ?: false
                KLog.d("Holo", "jumpGotoDetail APP内部跳转到首页 goTab:$goTab toColumn:$toColumn")
                if (goTab != -1) {
                    setTab(goTab, toColumn)
                }
            }
        }
    }

    /**
     * Reads the PushMsgEntity and an optional title from the intent and starts the activity
     * matching the entity's type; a missing entity or an unknown type starts nothing.
     */
    private fun pushGotoDetail(intent: Intent?) {
        var url: String? = null
        val pushEntity: PushMsgEntity? = intent?.getParcelableExtra(PushClickActivity.IT_PUSH_ENTITY)
        val title: String? = intent?.getStringExtra("title")
        KLog.d("Holo", "pushGotoDetail pushEntity:$pushEntity")
        pushEntity?.apply {
            when (type) {
                // Push type 1 becomes post type 1 and push type 2 becomes post type 0, so type 2
                // opens PostDetailsActivity with type 0.
                1, 2 -> {
                    startActivity(
                        Intent(
                            this@MainActivity,
                            PostDetailsActivity::class.java
                        ).putExtra("type", if (type == 1) 1 else 0)
                            .putExtra("id", id).putExtra("fromLocation", "推送")
                    )
                }
                3 -> {
                    startActivity(Intent(this@MainActivity, TopicActivity::class.java).putExtra("topicId", id))
                }
                4 -> {
                    startActivity(
                        Intent(
                            this@MainActivity,
                            QuestionDetailsActivity::class.java
                        )
                            .putExtra("id", id).putExtra("fromLocation", "推送")
                    )
                }
                5 -> {
                    startActivity(
                        Intent(this@MainActivity, AnswerDetailsActivity::class.java).putExtra(
                            "answerId",
                            id
                        )
                    )
                }
                6 -> {
                    // The url comes from the entity and the title from the intent; a null or empty
                    // url starts nothing.
                    url = this.url
                    if (url.isNullOrEmpty().not()) startActivity(
                        Intent(
                            this@MainActivity,
                            WebViewActivity::class.java
                        ).putExtra("url", url).putExtra("title", title)
                    )

                }
                // Logged-in users reach ChainCourseActivity only when the url is non-empty. Others
                // are sent to LoginActivity with the same entity, the title and fromPush 1.
                7 -> {
                    if (MyApplication.getInstance().isLogin) {
                        KLog.d("Holo", "pushGotoDetail 跳转链课")
                        url = this.url
                        if (url.isNullOrEmpty().not()) {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    ChainCourseActivity::class.java
                                ).putExtra("url", url).putExtra("title", title)
                            )
                        }
                    } else {
                        KLog.d("Holo", "pushGotoDetail 跳转链课未登录，先去登录")
                        startActivity(
                            Intent(
                                this@MainActivity,
                                LoginActivity::class.java
                            ).putExtra(PushClickActivity.IT_PUSH_ENTITY, pushEntity).putExtra("title", title)
                                .putExtra("fromPush", 1)
                        )
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * The binding must exist before the tab arrays, initFragment and PublishPop read its views;
     * the presenter requests run last, once the UI is built.
     */
    override fun initView() {
        checkNetStatus = false
        binding = DataBindingUtil.setContentView<ActivityMainBinding>(
            this,
            R.layout.activity_main
        )
        binding.sfl.setLayerType(View.LAYER_TYPE_NONE, null)
        binding.setOnClickListener(this)
        tabViews = arrayOf(binding.ivTab1, binding.ivTab2, binding.ivTab3, binding.ivTab4)
        tabTvViews = arrayOf(binding.tvTab1, binding.tvTab2, binding.tvTab3, binding.tvTab4)
        updateManager = UpdateManager(this)

        initFragment()
        // The callback dismisses the popup first, then builds the intent for the option whose view
        // id was clicked.
        publishPop = PublishPop(this, binding.fab) {
            publishPop?.dismiss(true)
            var intent: Intent? = null
            // Post maps to PublishActivity type 0, video to type 1 and question to type 2; any
            // other id opens ArticleEditActivity. The label is only used for the click report.
            val tabName: String = when (it) {
                R.id.fl_post -> {
                    intent = Intent(this@MainActivity, PublishActivity::class.java).putExtra("type", 0)
                    "帖子"
                }
                R.id.fl_question -> {
                    intent = Intent(this@MainActivity, PublishActivity::class.java).putExtra("type", 2)
                    "问答"
                }
                R.id.fl_video -> {
                    intent = Intent(this@MainActivity, PublishActivity::class.java).putExtra("type", 1)
                    "小视频"
                }
                else -> {
                    intent = Intent(this@MainActivity, ArticleEditActivity::class.java)
                    "文章"
                }
            }
            UmEventReport.reportClickPublish(this@MainActivity,tabName)
            startActivity(intent)
        }
        // Results come back through versionInfo and getUserInfo.
        mPresenter.getVersionData()
        mPresenter.getUserInfo()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * Tabs 0 and 1 switch directly; the other tabs and the publish button run inside userIsLogin's
     * block.
     */
    override fun onClick(v: View) {
        //处理点击事件
        when (v.id) {
            R.id.cl_tab1 ->  //首页
                setTab(0)
            R.id.cl_tab2 ->  //链圈
                setTab(1)
            // setTab(2) only reports the click and returns, so this tab never changes the pager
            // and opens ChainCourseActivity instead.
            R.id.cl_tab3 -> userIsLogin(this@MainActivity) {
                setTab(2)
                startActivity(Intent(this@MainActivity, ChainCourseActivity::class.java))
            }
            R.id.fab -> userIsLogin(this@MainActivity) {
                MyApplication.getInstance().userInfo?.also {
                    // Creator if creatorStatus is 3 or rightsTypes contains 9; video allowed if
                    // rightsTypes contains 7. With no cached userInfo the popup is not shown.
                    val isCreator = it.creatorStatus == 3 || it.rightsTypes.contains(9)
                    val canPublishVideo =
                        it.rightsTypes.contains(7)
                    publishPop?.showDialog(isCreator, canPublishVideo)
                    UmEventReport.reportClickTab(this@MainActivity, "发布")
                }
            }

            R.id.cl_tab4 -> userIsLogin(this@MainActivity) {
                setTab(3)
            }
        }
    }


    private var publishPop: PublishPop? = null
    /**
     * Reports the click, then hides the old fragment, shows the new one and restyles all four
     * tabs. Example: going from 1 to 3 hides fragment 1, shows fragment 3 and jumps the pager
     * without animation. Icon 3 gets its selected resource and colorPrimary, while the others get
     * unselected icons and colorTextPrimary.
     */
    fun setTab(selectIndex: Int, toColumn: Boolean = false) {
        when (selectIndex) {
            0 -> UmEventReport.reportClickTab(this,"链讯")
            1 -> UmEventReport.reportClickTab(this,"链圈")
            2 -> UmEventReport.reportClickTab(this,"链课")
            3 -> UmEventReport.reportClickTab(this,"我的")
        }

        // For index 2, currentTab, the pager and the tab styling all stay unchanged.
        if (selectIndex == 2) return
        // The old fragment is read before currentTab is overwritten below; swapping these steps
        // would hide the new fragment instead.
        val fragment = mFragments[currentTab]
        fragment.setPagerFragmentVisible(false)
        mFragments[selectIndex].setPagerFragmentVisible(true)
        currentTab = selectIndex
        binding.llContent.setCurrentItem(selectIndex, false)
        for (i in 0..3) {
            tabViews[i].setImageResource(if (i == selectIndex) tabResIdSelected[i] else tabResIdUnselect[i])
            tabTvViews[i].setTextColor(
                resources.getColor(
                    if (i == selectIndex) R.color.colorPrimary
                    else R.color.colorTextPrimary
                )
            )
        }
        // Only the home fragment uses toColumn.
        if (mFragments[currentTab] is FragmentHome) {
            (mFragments[currentTab] as FragmentHome).goColumn(toColumn)
        }
    }

    override fun onResume() {
        super.onResume()
        // The fourth tab's label reflects the login state each time the screen returns.
        binding.tvTab4.text = if (MyApplication.getInstance().isLogin) "我的" else "未登录"
        KLog.d("Holo", "onResume gotoDetail " + intent.toString())
        jumpGotoDetail(intent)
        // Clearing the intent makes the next resume skip routing, because jumpGotoDetail returns
        // at once on null.
        intent = null
        mPresenter?.getNewsUnRead()
        // On first load, initFragment has already marked the current fragment visible; later
        // resumes undo the false that onPause set.
        if (!isFirstLoad) {
            mFragments[currentTab].setPagerFragmentVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the current fragment is flagged visible only while the activity
        // is resumed.
        mFragments[currentTab].setPagerFragmentVisible(false)
    }

    /**
     * Clears the list first so repeated calls do not add duplicates. Swiping is disabled so only
     * setTab changes pages, and an offscreenPageLimit of 1 keeps one neighbouring page on each
     * side alive.
     */
    private fun initFragment() {
        fragmentManager = supportFragmentManager
        mFragments.clear()
        mFragments.add(FragmentHome())
        mFragments.add(FragmentCommunity())
        mFragments.add(FragmentChainCourse())
        mFragments.add(FragmentMe())
        binding.llContent.adapter = MyFragmentStateAdapter(this, mFragments)
        binding.llContent.isUserInputEnabled = false
        binding.llContent.offscreenPageLimit = 1
        binding.llContent.currentItem = currentTab
        mFragments[currentTab].setPagerFragmentVisible(true)
    }

    /**
     * With first true, every fragment is added to ll_content. All are then hidden and only index
     * is shown, in one transaction that is committed even after state has been saved.
     */
    fun showFragment(index: Int, first: Boolean) {
        transaction = fragmentManager.beginTransaction()
        for (fragment in mFragments) {
            if (first) {
                transaction.add(R.id.ll_content, fragment)
            }
            transaction.hide(fragment)
        }
        LogUtil.showLog("index: $index")
        transaction.show(mFragments[index])
        transaction.commitAllowingStateLoss()
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private var exitTime: Long = 0

    /**
     * While a video player is full screen, back goes to that player and nothing else happens.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否全屏,如果全屏退出退出全屏
            if (MyApplication.getInstance().isVideoPlayerFullScreen
                && MyApplication.getInstance().currentVideoView != null
            ) {
                MyApplication.getInstance().currentVideoView?.onBackPressed()
                return true
            }
            // Because exitTime starts at 0, the first press always shows the toast. A second press
            // within 2000 ms exits through AppManager, and a later press restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                UIHelper.showToastSafely("再次点击退出" + getString(R.string.app_name))
                exitTime = System.currentTimeMillis()
            } else {
                AppManager.getInstance().AppExit(this, false)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Stores the entity as JSON under "userInfo"; a null entity leaves the cached value untouched.
     */
    override fun getUserInfo(entity: UserInfoEntity?) {
        cancelLoading()
        entity?.apply {
            SPUtil.getInstance().set("userInfo", GsonUtil.getGson().toJson(entity))
        }
    }

    /**
     * A dotted versionCode is compared to the installed version name, for example "1.3.0" against
     * "1.2.9". A code without a dot is compared as an integer, for example 25 > 24, which shows
     * the update popup.
     */
    override fun versionInfo(versionEntity: VersionEntity) {
        val needUpdate =
            if (versionEntity.versionCode.contains(".")) AppManager.getInstance().compareVersion(
                versionEntity.versionCode,
                AppManager.getInstance().getVerisonName(this@MainActivity)
            ) > 0 else versionEntity.versionCode.toInt() > AppManager.getInstance()
                .getVerisonCode(this@MainActivity)
        if (needUpdate)
            UpdateManager(this@MainActivity).showPop(versionEntity)
    }
}
