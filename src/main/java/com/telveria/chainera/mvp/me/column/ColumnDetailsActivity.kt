/*
 * Shows one column's details and its paged article list, and lets the user subscribe: free columns
 * directly, paid ones through a payment bottom sheet. initView reads the column from the intent,
 * binds the layout, builds the adapter and asks the presenter for the details and page 1. The
 * presenter answers through the view callbacks getColumnDetails, getArticleList, createOrder,
 * subscribeColumn and onError. columnEntity is the shared state that refreshUi renders; a
 * successful subscription or payment changes it, posts a tag-16 MessageWrap on EventBus and
 * renders again. Pull-to-refresh resets page to 1, load-more raises it, and onError lowers it back
 * after a failed load-more.
 */
package com.telveria.chainera.mvp.me.column

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityColumnDetailsBinding
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.home.chainnews.ChainNewsAdapter
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.util.pay.JPay
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.doikki.videocontroller.component.PrepareView

class ColumnDetailsActivity : BaseActivity<ColumnDetailsPresenter>(),
    IColumnDetailsView,
    View.OnClickListener,
    OnRefreshLoadMoreListener {
    /**
     * Assigned in initView, so every method that touches the views depends on initView having run
     * first.
     */
    private lateinit var binding: ActivityColumnDetailsBinding
    private lateinit var videoPlayManager: VideoPlayManager
    /**
     * The list handed to the adapter. It is replaced by the response on page 1 and appended to on
     * later pages.
     */
    private var list: ArrayList<PostEntity> = ArrayList()
    private lateinit var adapter: ChainNewsAdapter
    /**
     * Null until an entity arrives from the intent or the details response; refreshUi and the
     * subscribe click do nothing while it is null.
     */
    private var columnEntity: ColumnEntity? = null
    /**
     * Is "" when the extra is missing, and is overwritten by the parcelled entity's id when one is
     * passed, so the entity's id wins.
     */
    private var columnId: String = ""
    /**
     * Built on the first showPayDialog and reused, so its price and description texts come from
     * the entity as it was at that first opening.
     */
    private var payDialog: BottomSheetDialog? = null

    override fun createPresenter(): ColumnDetailsPresenter {
        return ColumnDetailsPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Only tag 17 is handled. autoRefresh goes through onRefresh, which reloads both the
        // details and page 1.
        if (message.messageTag == 17) {
            LogUtil.showLog("---------------订阅专栏后刷新列表")
            if (mPresenter != null) {
                binding.srl.autoRefresh()
            }
        }
    }

    override fun initView() {
        columnEntity = intent.getParcelableExtra("columnBean")
        columnId = intent.getStringExtra("columnId") ?: ""
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_column_details)
        binding.setOnClickListener(this)
        binding.srl.setOnRefreshLoadMoreListener(this)
        // Pads the title bar by the status bar height so its content sits below the status bar on
        // the transparent background.
        binding.title.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        videoPlayManager = VideoPlayManager(this)
        initAdapter()

        // Renders the parcelled entity straight away, before any network response arrives.
        refreshUi()

        columnEntity?.let { columnId = it.id }
        mPresenter.getColumnDetails(columnId)
        mPresenter.getColumnArticleList(columnId, page)
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshUi() {
        columnEntity?.run {
            binding.title.tvTitle.text = columnName
            binding.tvColumnName.text = columnName
            binding.tvContent.text = columnAbstract
            // Temporary count from the entity; getArticleList replaces it with the list's total.
            binding.tvArticleNum.text = "共收录${articleNumber}篇文章"
            var coverImgUrl = columnCoverImage
            ImageUtil.loadImg(coverImgUrl, binding.ivImg)
            // Paid columns (columnPay 1) show the amount with a yuan sign, e.g. amount 9.9 gives
            // "¥9.9"; any other value shows the free label.
            binding.tvColumnName.setTextTag("${if (columnPay == 1) "¥${columnAmount}" else "免费"}")
            binding.tvSubscribe.text = if (subscribe == 0) "订阅" else "已订阅"
            // Disabled once subscribed, so the button cannot start a second subscription or
            // payment.
            binding.tvSubscribe.isEnabled = subscribe == 0
        }
    }


    private fun initAdapter() {
        // The label passed to the adapter uses columnEntity's name at the time the adapter is
        // built; later detail responses do not change it.
        adapter = ChainNewsAdapter(
            this,
            "专栏-${columnEntity?.columnName}", false, list
        ) { view, position ->
            when (view.id) {
                // Only taps on the video frame are handled. The row position, its PostEntity, the
                // row's PrepareView and the frame are passed to the single shared player.
                R.id.fl_video -> {
                    videoPlayManager.startPlay(
                        position, list[position],
                        view.findViewById<PrepareView>(R.id.prepare_view), view as ViewGroup
                    )
                }
            }
        }
        binding.recyclerview.setAdapter(adapter)
        binding.recyclerview.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When a row leaves the window and its video frame holds the shared player view, the
            // player is released, unless it is in fullscreen.
            override fun onChildViewDetachedFromWindow(view: View) {
                view.findViewById<FrameLayout>(R.id.fl_video)?.run {
                    var childAt = getChildAt(0)
                    childAt?.run {
                        //是视频组件
                        if (this == videoPlayManager.mVideoView) {
                            if (!videoPlayManager.isFullScreen()) {
                                videoPlayManager.releaseVideoView()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The details response replaces the whole entity and re-renders the header.
     */
    override fun getColumnDetails(entity: ColumnEntity) {
        columnEntity = entity
        refreshUi()
    }

    /**
     * Example: total 25 with pages of 10 items. After page 3 the list holds 25 items, which equals
     * total, so load-more is switched off.
     */
    override fun getArticleList(data: ArrayList<PostEntity>, total: Int) {
        binding.tvArticleNum.text = "共收录${total}篇文章"
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list with the response; later pages append to it.
        if (page == 1) {
            list = data
        } else {
            list.addAll(data)
        }
        binding.srl.setNoMoreData(list.size == total)
        adapter.refresh(list)
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun createOrder(entity: PayInfoEntity) {
        cancelLoading()
        // The listener keeps the order number so it can pass it to the success screen.
        var onPayListener = PayListener(entity.orderNo)
        // payType was chosen in the dialog. toAliPay gets only alipayStr, while the other branch
        // sends the whole entity serialised as JSON.
        if (payType == 1) {
            JPay.getIntance(this).toAliPay(entity.alipayStr, onPayListener);
        } else {
            KLog.d("Holo", GsonUtil.getGson().toJson(entity))
            JPay.getIntance(this).toWxPay(GsonUtil.getGson().toJson(entity), onPayListener)
        }
    }

    /**
     * Keeps the last choice between openings of the dialog; refreshPayCheck shows it.
     */
    private var payType = 1//支付方式  1支付宝  3微信

    /**
     * Success for a free subscription: marks the column subscribed, raises the count, notifies
     * other screens with the id, then re-renders.
     */
    override fun subscribeColumn() {
        cancelLoading()
        columnEntity?.run {
            subscribe = 1
            subscribeNumber++
        }
        // The id falls back to "" when no entity is loaded.
        EventBus.getDefault().post(MessageWrap(16, hashMapOf(Pair("id", columnEntity?.id ?: ""))))
        UIHelper.showToast("订阅成功")
        refreshUi()
    }

    /**
     * An inner class so it can read the activity's columnEntity and payType.
     */
    private inner class PayListener(var orderNo: String) : JPay.OnPayListener {
        override fun onPaySuccess() {
            columnEntity?.run { subscribe = 1 }
            EventBus.getDefault().post(MessageWrap(16, hashMapOf(Pair("id", columnEntity?.id ?: ""))))
            refreshUi()
            // Opens the success screen with the order number, the column amount, the current time
            // formatted, and a payment-method label derived from payType.
            startActivity(
                Intent(this@ColumnDetailsActivity, PaySuccessActivity::class.java)
                    .putExtra("orderNo", orderNo)
                    .putExtra("orderPrice", columnEntity!!.columnAmount.toString())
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


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }
            R.id.tv_subscribe -> {
                userIsLogin {
                    columnEntity?.run {
                        // Paid columns open the payment sheet. Free ones subscribe at once, with
                        // loading shown until subscribeColumn or onError cancels it.
                        if (columnPay == 1) {
                            showPayDialog()
                        } else {
                            showLoading()
                            mPresenter.subscribeColumn(columnEntity!!.id)
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 800 ms, then resets to page 1 and reloads both the details and the list.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getColumnDetails(columnId)
            mPresenter?.getColumnArticleList(columnId, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Waits 50 ms, then requests the next page; onError undoes the increment if this request
        // fails.
        binding.srl.postDelayed({
            page += 1
            mPresenter?.getColumnArticleList(columnId, page)
        }, 50)
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        // Rolls back only when the failure came from load-more (the layout is in the Loading state
        // and page is above 1). Example: page 3 fails, page goes back to 2, and the next load-more
        // asks for 3 again.
        if (page > 1 && binding.srl.state == RefreshState.Loading) {
            page -= 1
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The empty view depends on the items already held, not on the failed request.
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun reTry() {

    }

    private fun showPayDialog() {
        if (payDialog == null) {
            // Built and wired once; later calls only show the same dialog again.
            payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            payDialog!!.setContentView(R.layout.dialog_gopay)
            payDialog?.run {
                findViewById<TextView>(R.id.tv_price)?.run {
                    text = columnEntity!!.columnAmount.toString()
                }
                findViewById<TextView>(R.id.tv_desc)?.run {
                    text = "订阅付费专栏${columnEntity!!.columnName}"
                }
                // Sets the check icons from the current payType before the user picks anything.
                refreshPayCheck()
                findViewById<View>(R.id.cl_wxPay)?.run {
                    setOnClickListener {
                        payType = 3
                        refreshPayCheck()
                    }
                }
                findViewById<View>(R.id.cl_aliPay)?.run {
                    setOnClickListener {
                        payType = 1
                        refreshPayCheck()
                    }
                }
                findViewById<View>(R.id.tv_goPay)?.run {
                    setOnClickListener {
                        // Dismisses the sheet, shows loading and requests an order; createOrder or
                        // onError cancels the loading.
                        payDialog?.dismiss()
                        showLoading(10)
                        mPresenter.createOrder(columnEntity!!.id, payType)
                    }
                }
                findViewById<View>(R.id.iv_close)?.run {
                    setOnClickListener { payDialog?.dismiss() }
                }
            }
        }
        payDialog?.show()
    }

    /**
     * payType 3 checks one icon and payType 1 the other; any other value leaves both unchecked.
     */
    private fun refreshPayCheck() {
        payDialog?.run {
            findViewById<ImageView>(R.id.iv_wxPay)?.run {
                setImageResource(if (payType == 3) R.mipmap.icon_cb_checked else R.mipmap.icon_cb_unchecked)
            }
        }
        payDialog?.run {
            findViewById<ImageView>(R.id.iv_aliPay)?.run {
                setImageResource(if (payType == 1) R.mipmap.icon_cb_checked else R.mipmap.icon_cb_unchecked)
            }
        }
    }


    /**
     * The shared player follows the activity's lifecycle: it resumes on resume and pauses on
     * pause.
     */
    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.pause()
    }

}
