/*
 * Keeps one reusable video player that moves between list items and, for paid column posts, sells
 * a subscription once playback ends. The constructor builds the VideoView and its controller
 * components. startPlay attaches the player to an item's parent at a list position. The state
 * listener detaches it and records the last position when the player goes idle. mCurPos tracks
 * which position owns the player, so startPlay ignores a repeat tap and releases before switching.
 * When a gated video completes, the trial-end dialog leads to a payment sheet, which creates an
 * order through PayPresenter and passes it to JPay; PayListener reports the outcome.
 */
package com.telveria.chainera.manager

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.mvp.me.column.PayPresenter
import com.telveria.chainera.mvp.me.column.PaySuccessActivity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.ProxyVideoCacheManager
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.VideoPlayUtils
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.util.pay.JPay
import com.telveria.chainera.widget.CustomDialog
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import java.util.HashMap

class VideoPlayManager(val activity: Activity) {

    /**
     * The single player instance, created in initVideoView; startPlay and releaseVideoView assume
     * it is non-null.
     */
    var mVideoView: VideoView? = null
    private var mController: StandardVideoController? = null
    private var mErrorView: ErrorView? = null
    private var mCompleteView: CompleteView? = null
    private var mTitleView: TitleView? = null

    private var parentView: ViewGroup? = null

    private var postEntity: PostEntity? = null

    /**
     * This init block runs before the property initializers declared below it. It only builds
     * views and registers callbacks, and those callbacks read mCurPos and columnPay later, when
     * they fire.
     */
    init {
        initVideoView()
    }

    /**
     * The list position that currently holds the player, or -1 when none does; startPlay compares
     * it with the tapped position.
     */
    private var mCurPos = -1
    /**
     * Receives mCurPos when the player goes idle, so the last played position survives after
     * mCurPos is cleared.
     */
    var mLastPos = -1

    private var url: String = ""
    private var title: String = ""

    /**
     * 1 selects Alipay and 3 selects WeChat Pay; the order callback sends any value other than 1
     * to WeChat Pay.
     */
    private var payType = 1
    /**
     * The first lambda receives the created order: it hides the loading shown by the pay button,
     * then pays with alipayStr for Alipay or with the whole order serialized to JSON for WeChat.
     * The second lambda shows the error text.
     */
    private var payPresenter = PayPresenter({

        if (activity is BaseActivity<*>)
            activity.cancelLoading()

        val payListener = PayListener(it.orderNo)

        if (payType == 1) {

            JPay.getIntance(activity)
                .toAliPay(it.alipayStr, payListener)

        } else {
            KLog.d("Holo", GsonUtil.getGson().toJson(it))
            // 调用微信支付
            JPay.getIntance(activity)
                .toWxPay(GsonUtil.getGson().toJson(it), payListener)
        }
    }, {
        UIHelper.showToast(it)
    })
    /**
     * When true, finishing playback opens the subscription dialog instead of just ending.
     */
    private var columnPay: Boolean = false

    /**
     * Releases the player fully rather than pausing it. mCurPos becomes -1, so a later startPlay
     * for the same position is not ignored.
     */
    fun pause() {
        releaseVideoView()
    }

    protected fun getMCurPos(): Int {
        return mCurPos
    }

    protected fun setMCurPos(mCurPos: Int) {
        this.mCurPos = mCurPos
    }

    fun initVideoView() {
        mVideoView = VideoView(activity)
        mVideoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //监听VideoView的状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoPlayUtils.removeViewFormParent(mVideoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }

                // For gated posts, fullscreen is exited first so the dialog appears over the
                // normal layout.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    if (columnPay) {
                        stopFullScreen {
                            showEndSubscribeDialog()
                        }
                    }
                }

            }

            override fun onPlayerStateChanged(playerState: Int) {
                super.onPlayerStateChanged(playerState)
                // Republishes this view and its fullscreen flag on the application after every
                // player state change.
                MyApplication.getInstance().currentVideoView = mVideoView

                MyApplication.getInstance().isVideoPlayerFullScreen =
                    mVideoView?.isFullScreen() ?: false

            }
        })
        mController = StandardVideoController(activity)//准备播放界面控制器
        mErrorView = ErrorView(activity);//发生错误时的播放界面
        mController!!.addControlComponent(mErrorView!!)
        mCompleteView = CompleteView(activity);//播放完成时的界面
        mController!!.addControlComponent(mCompleteView!!)
        mTitleView = TitleView(activity);//头部标题视图
        mController!!.addControlComponent(mTitleView!!)
        mController!!.addControlComponent(VodControlView(activity))//底部播放控制条
        mController!!.addControlComponent(GestureView(activity)) //手势调整视图
        mController!!.setEnableOrientation(true)


        mVideoView?.setVideoController(mController)
        mVideoView?.setProgressManager(VideoProgressManagerImpl())

    }


    /*onResume*/
    fun resume(){
        if(mLastPos==-1)
            return
    }

    /**
     * The entity, paywall flag, url, title, preview and parent are stored before the same-position
     * check, so a repeat tap still updates them. Example: with mCurPos 2, tapping 2 returns early,
     * while tapping 5 releases the player and starts position 5.
     */
    fun startPlay(
        position: Int,
        entity: PostEntity,
        preview:PrepareView,
        parentView: ViewGroup
    ) {
        postEntity = entity
        // Gated only for an unsubscribed paid-column post viewed by someone other than its author.
        // With no user info the id is null, which differs from any non-null author id.
        columnPay = if (entity.columnPay == 1 && entity.subscribe != 1) {
            MyApplication.getInstance().userInfo?.id != entity.userId
        } else {
            false
        }

        url = entity.video
        title = entity.title

        this.preview = preview
        this.parentView = parentView

        LogUtil.showLog("-0----------|" + mCurPos + " | " + position + "-----")
        //通过当前位置和点击的位置做判断

        //点击的是当前播放的项时不做处理
        if (mCurPos == position) return

        // 如果播放视频有位置需要先释放播放器 然后创建新的
        if (mCurPos != -1)
            releaseVideoView()

        // Plays through the caching proxy when it returns a URL, and falls back to the raw address
        // when the proxy URL is empty.
        val path = ProxyVideoCacheManager.getProxy(activity).getProxyUrl(url)
        if (path.length > 0){
            mVideoView!!.setUrl(path) //设置视频地址
        }else {
            mVideoView!!.setUrl(url) //设置视频地址
        }

        // 修改标题
        mTitleView!!.setTitle(title)

        mController!!.addControlComponent(preview, true)
        // The player may still sit in the previous item's layout, so it is detached before being
        // added here.
        VideoPlayUtils.removeViewFormParent(mVideoView)

        // Index 0 puts the player beneath the parent's other children in drawing order.
        parentView.addView(mVideoView, 0) //添加到布局中

        mVideoView!!.start() //开始播放，不调用则不自动播放
        LogUtil.showLog("-------------------isPlaying--" + mVideoView?.isPlaying + "----------")

        // The position is recorded only after start, so the early return above compares against
        // the previous item.
        mCurPos = position

    }


    /**
     * Does nothing without a player. Otherwise it releases the player, leaves fullscreen, forces
     * portrait orientation and clears mCurPos.
     */
    fun releaseVideoView() {
        LogUtil.showLog("-release----------" + (mVideoView == null) + " ------")
        if (mVideoView == null) {
            return
        }
        mVideoView!!.release()
        if (mVideoView!!.isFullScreen) {
            mVideoView!!.stopFullScreen()
        }
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
        LogUtil.showLog("-release----------|" + mCurPos + " ------")
    }

    fun isFullScreen(): Boolean {
        return if (mVideoView != null) {
            mVideoView!!.isFullScreen
        } else false
    }


    /**
     * In fullscreen, the back press makes the player leave fullscreen, and the action waits 500 ms
     * so it runs after that transition; otherwise the action runs at once.
     */
    fun stopFullScreen(action: () -> Unit) {
        if (isFullScreen()) {
            mVideoView?.onBackPressed()
            mVideoView?.postDelayed({
                action.invoke()
            }, 500)
        } else {
            action.invoke()
        }
    }

    /**
     * 试看结束弹窗
     */
    internal fun showEndSubscribeDialog() {
        // Cancel only closes the dialog; confirm requires login through userIsLogin before the
        // payment sheet opens.
        val view: View = View.inflate(activity, R.layout.dialog_column_tip, null)
        var dialog = CustomDialog(activity, view, dp2px(35))
        dialog.setCancelable(true)
        view.findViewById<TextView>(R.id.tv_cancel).text = "取消"
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dialog.dismiss()
            userIsLogin(activity) {
                showPayDialog()
            }
        }
        dialog.show()
    }

    /**
     * 付费弹窗
     */
    private var payDialog: BottomSheetDialog? = null
    /**
     * The sheet is built once and reused, so price and description reflect postEntity only at
     * first creation. A null amount is formatted as the text "null".
     */
    internal fun showPayDialog() {
        if (payDialog == null) {
            payDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
            payDialog?.setContentView(R.layout.dialog_gopay)

            payDialog?.let {
                it.findViewById<TextView?>(R.id.tv_price)?.let {
                    it.text = String.format("%s", postEntity?.columnAmount?.toFloat())
                }

                it.findViewById<TextView?>(R.id.tv_desc)?.let {
                    it.text = "订阅付费专栏${postEntity?.columnName}"
                }

                refreshPayCheck()

                it.findViewById<View?>(R.id.cl_wxPay)?.let {
                    it.setOnClickListener {
                        // Each method row updates payType and redraws both check icons.
                        payType = 3
                        refreshPayCheck()
                    }
                }
                it.findViewById<View?>(R.id.cl_aliPay)?.let {
                    it.setOnClickListener {
                        payType = 1
                        refreshPayCheck()
                    }
                }
                it.findViewById<View?>(R.id.tv_goPay)?.let {
                    it.setOnClickListener {
                        payDialog?.dismiss()
                        if (activity is BaseActivity<*>) {
                            activity.showLoading(10)
                        }
                        // A missing column id is sent as an empty string; loading is shown before
                        // the request, and the order callback hides it.
                        payPresenter.createOrder(postEntity?.columnId ?: "", payType)
                    }
                }
                it.findViewById<View?>(R.id.iv_close)?.let {
                    it.setOnClickListener {
                        payDialog?.dismiss()
                    }
                }
            }
        }

        payDialog?.show()
    }

    /**
     * Derives both icons from payType: 3 checks WeChat, 1 checks Alipay, and any other value
     * leaves both unchecked.
     */
    private fun refreshPayCheck() {

        payDialog?.let {
            it.findViewById<ImageView?>(R.id.iv_wxPay)?.let {
                it.setImageResource(if (payType == 3) R.mipmap.icon_cb_checked else R.mipmap.icon_cb_unchecked)
            }
        }
        payDialog?.let {
            it.findViewById<ImageView?>(R.id.iv_aliPay)?.let {
                it.setImageResource(if (payType != 1) R.mipmap.icon_cb_unchecked else R.mipmap.icon_cb_checked)
            }
        }
    }


    /**
     * Holds the order number of the order it was created for, so the success screen can show it.
     */
    private inner class PayListener(var orderNo: String) : JPay.OnPayListener {

        /**
         * Broadcasts event code 17 with an empty map, then opens the success screen with the order
         * number, price, current time, and a method label taken from payType (1 is Alipay,
         * anything else WeChat).
         */
        override fun onPaySuccess() {
            val map = HashMap<String, Any>()
            EventBus.getDefault().post(MessageWrap(17, map))
            activity.startActivity(
                Intent(activity, PaySuccessActivity::class.java)
                    .putExtra("orderNo", orderNo)
                    .putExtra("orderPrice", String.format("%s", postEntity?.columnAmount?.toFloat()))
                    .putExtra("payTime", DateFormatUtils.long2AllStr(System.currentTimeMillis()))
                    .putExtra("payType", if (payType == 1) "支付宝支付" else "微信支付")
            )
        }

        override fun onPayError(error_code: Int, message: String?) {
            UIHelper.showToast("支付失败：$message")
        }

        override fun onPayCancel() {
            UIHelper.showToast("取消支付")
        }
    }

    private var preview: PrepareView? = null

    fun getPreview(): PrepareView? {
        return preview
    }

    fun setPreview(preview: PrepareView?) {
        this.preview = preview
    }


    fun getParentView(): ViewGroup? {
        return parentView
    }

    fun setParentView(parentView: ViewGroup?) {
        this.parentView = parentView
    }
    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }
    fun getPostEntity(): PostEntity? {
        return postEntity
    }

    fun setPostEntity(postEntity: PostEntity?) {
        this.postEntity = postEntity
    }


    /**
     * Exposes the paywall flag; setting it changes whether completion triggers the subscription
     * dialog.
     */
    fun getColumnPay(): Boolean {
        return columnPay
    }

    fun setColumnPay(columnPay: Boolean) {
        this.columnPay = columnPay
    }


}
