/*
 * Builds a bottom-sheet share dialog and sends content to WeChat or QQ, or passes edit, delete and
 * report taps back through itemClick. showDialog or showShareDialog records the item, rebuilds the
 * dialog through initView, wires each row and shows it. A share tap dismisses the dialog and goes
 * through shareH5 to shareWx or shareQQ. shareWx loads a thumbnail with Glide before share builds
 * the WeChat request, and a completed QQ share is reported to SharePresenter and, for logged-in
 * users, posted as a TAG_SHARE event. shareImg sends bitmaps to WeChat without the dialog.
 */
package com.telveria.chainera.manager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.presenter.SharePresenter
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.klog.KLog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus

class ShareManager(val context: Activity,val itemClick:(Int)->Unit) {
    /**
     * Replaced by a new dialog on every onCreateView call, so it always refers to the dialog built
     * for the latest showDialog or showShareDialog; the view fields below belong to that same
     * dialog.
     */
    private lateinit var mdialog: BottomSheetDialog
    private var ll_edit: LinearLayout? = null
    private var tv_edit: TextView? = null
    private var ll_del: LinearLayout? = null
    private var ll_report: LinearLayout? = null
    private var ll_link: LinearLayout? = null
    private var ll_qq: LinearLayout? = null
    private var tv_cancel: TextView? = null
    private var ll_wx_friends: LinearLayout? = null
    private var ll_wx_circle: LinearLayout? = null
    private var ll_share: LinearLayout? = null
    private var ll_bottom: LinearLayout? = null
    private var ll_only_share: LinearLayout? = null
    /**
     * Id and content type of the item being acted on; showDialog sets both, and the default share
     * link, the WeChat transaction and the QQ completion report all read them. showShareDialog
     * leaves them untouched, so it reuses whatever the last showDialog stored.
     */
    var id = ""
    var type = 0
    /**
     * Receives the result of presenter.share after a QQ share; only a non-null entity whose
     * upgraded equals 1 opens the upgrade dialog with its level, name and icon.
     */
    var presenter = SharePresenter{entity->
        if (null!=entity && entity.upgraded == 1){
            context.showExpUpgradedDialog(entity.level,entity.levelName,entity.levelIcon)
        }
    }

    init {
        // Builds the dialog once up front so mdialog is initialised before the first isShowing
        // check in showDialog or showShareDialog.
        onCreateView()
        id = ""
    }

    //分享图片
    fun shareImg(
        view: View?,
        type: Int ,  //0:微信好友 其它:微信朋友圈
        desc: String?
    ) {
        if (view==null) return
        // An ImageView is read through its drawable, which has to be a BitmapDrawable for the
        // cast; any other view is rendered to a bitmap by ImageUtil.
        val bitmap = if (view is ImageView){
            val drawable = (view as ImageView).drawable
            (drawable as BitmapDrawable).bitmap
        }else{
            ImageUtil.getViewBitmap(view)
        }
        shareImg(bitmap, desc, type)
    }

    //分享图片
    fun shareImg(
        bmp: Bitmap?,
        desc: String?,
        type: Int ,  //0:微信好友 其它:微信朋友圈
    ) {
        if (bmp==null) return
        val webpage = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = webpage
        msg.description = desc
        LogUtil.showLog("分享语：$desc")
        val req = SendMessageToWX.Req()
        req.transaction = "img"
        req.message = msg
        // Here type 0 picks a chat session and anything else the timeline, the reverse of the
        // mapping in share.
        req.scene = if (type == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        //发送成功则结束
        if (MyApplication.getInstance().wxApi?.sendReq(req)==true){
            return
        }
        //发送失败且未安装微信时提示
        if (!AppManager.isWxInstalled(context)){
            UIHelper.showToastSafely(context.getString(R.string.a_login_no_wx))
        }
    }

    fun shareH5(type: Int , title:String,desc:String,url:String,img:String ) {
        // Types 0 and 1 go to WeChat and 2 to QQ; any other value does nothing.
        when(type){
            0,1->{
                shareWx(type,title,desc,url,img)
            }
            2->{
                shareQQ(title,desc,url,img)
            }
        }
    }

    private fun shareWx(type: Int ,title:String, desc:String,url:String,img:String) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        KLog.e("holo","分享图片：$img")
        // With a non-empty image URL the send waits for Glide's asynchronous load; without one the
        // app logo becomes the thumbnail at once.
        if (img.isNotEmpty()){
            Glide.with(context).asBitmap().load(img).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    LogUtil.showLog("----------------"+resource.width+"---"+resource.height)
                    val ratio = if (resource.width > 0 && resource.height >0) resource.width.toFloat()/resource.height else 1.0f
                    LogUtil.showLog("分享缩略图-----"+resource.byteCount+" | 32768")
                    // The longer side is fixed at 100 and the other follows the aspect ratio, never
                    // below 1. A 400x200 image gives ratio 2.0 and a 100x50 thumb. A zero dimension
                    // falls back to ratio 1, giving 100x100.
                    val thumbW = if (ratio < 1) (100*ratio).toInt().coerceAtLeast(1) else 100
                    // For a ratio below 1 the height is fixed instead: a 200x400 image has ratio
                    // 0.5 and gives a 50x100 thumb.
                    val thumbH = if (ratio < 1) 100 else (100/ratio).toInt().coerceAtLeast(1)
                    val scaled = Bitmap.createScaledBitmap(resource, thumbW, thumbH, true)
                    // createScaledBitmap can return the source itself when the size already
                    // matches, as for a 100x100 image; that bitmap is copied because share
                    // recycles its thumbnail and the original belongs to Glide. If the copy
                    // returns null, nothing is sent.
                    val thumbBmp = if (scaled === resource) resource.copy(Bitmap.Config.ARGB_8888, false) ?: return else scaled
                    LogUtil.showLog("分享缩略图-----"+thumbBmp.byteCount+" | 32768")
                    share(msg,thumbBmp,type)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load still shares, with the app logo as the thumbnail.
                    val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo_little)
                    share(msg,icon,type)
                }
            })
        }else{
            val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo_little)
            share(msg,icon,type)
        }

    }

    private fun share(msg: WXMediaMessage,thumb: Bitmap,type: Int) {
        // The thumbnail is compressed to PNG bytes and then recycled, so callers must not reuse
        // the bitmap they pass in.
        msg.thumbData = bmpToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        // this.type is the item's content type from showDialog, not the scene parameter; id "42"
        // with type 3 gives the transaction "42,3".
        req.transaction = id+","+this.type
        req.message = msg
        // Type 0 sends to the timeline and anything else to a chat session; initView passes 0 from
        // the circle row and 1 from the friends row.
        req.scene = if (type == 0) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        MyApplication.getInstance().wxApi?.sendReq(req)
    }

    private fun shareQQ(title:String, desc:String,url:String,img:String) {
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", desc)
            putString("targetUrl", url)
            // The image goes to QQ as a URL and is not loaded here, unlike in shareWx.
            putString("imageUrl", img)
            putString("appName", context.resources.getString(R.string.app_name))
        }
        MyApplication.getInstance().getmTencent().shareToQQ(context, params,object: IUiListener {
            override fun onComplete(p0: Any?) {
                LogUtil.showLog("----------QQ分享---onComplete")
                // Inside the listener, type and id are the class fields, read when the callback
                // runs rather than when shareQQ was called, so a later showDialog changes what is
                // reported.
                presenter.share(type, id)
                // The TAG_SHARE event carries the same id and type and is posted only for
                // logged-in users.
                if (MyApplication.getInstance().isLogin){
                    val map = HashMap<String,Any?>()
                    map["id"] = id
                    map["type"] = type
                    EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_SHARE, map))
                }
            }

            override fun onError(p0: UiError?) {
                // Errors are only logged, under the same onComplete label; cancel and warning are
                // ignored.
                LogUtil.showLog("----------QQ分享---onComplete："+p0?.errorMessage)
            }

            override fun onCancel() {
            }

            override fun onWarning(p0: Int) {
            }
        })
    }

    /**
     * id:需要操作的数据的id
     * type:需要分享、删除的数据的类型
     * img:分享图片地址
     * showType:分享弹框的样式  见ShowType
     * showEdit:是否显示编辑
     * delDisable:是否是删除不可点击状态
     * showAnswer:是否显示回答
     * content:分享描述，为空时默认取title
     */
    fun showDialog(id:String,type:Int,title:String,img:String, showType:ShowType,
                   showEdit:Boolean = false,delDisable:Boolean = false, showAnswer: Boolean = false ,content:String=""){
        // Returns without showing when the activity is finishing or destroyed, or when the current
        // dialog is already open, so repeated taps do not stack dialogs.
        if (context.isFinishing || context.isDestroyed){
            return
        }
        if (mdialog.isShowing){
            return
        }
        // id and type must be stored before initView, which builds the default share link from
        // them.
        this.id = id
        this.type = type
        LogUtil.showLog("--------------id:"+id+"  type:"+type)
        // initView recreates the dialog, so every call starts from the layout's default
        // visibilities and the hiding below never has to be undone.
        initView(title,img,delDisable,content)
        when(showType){
            ShowType.SHOW_ALL_OTHER->{
                ll_edit?.visibility = View.GONE
                ll_del?.visibility = View.GONE
            }
            ShowType.SHOW_ALL_MINE->{
                ll_report?.visibility = View.GONE
            }
            ShowType.SHOW_SHARE->{
                ll_bottom?.visibility = View.GONE
                ll_only_share?.visibility = View.VISIBLE
            }
            ShowType.SHOW_ACTION->{
                ll_link?.visibility = View.GONE
                ll_share?.visibility = View.GONE
                ll_report?.visibility = View.GONE
            }
        }
        // This overrides any edit visibility set by showType, so SHOW_ALL_MINE still hides edit
        // unless showEdit or showAnswer is true.
        ll_edit?.visibility = if(showEdit)View.VISIBLE else View.GONE
        // showAnswer forces the edit row visible and relabels it, whatever showEdit says.
        if(showAnswer){
            ll_edit?.visibility = View.VISIBLE
            tv_edit?.text="回答"
        }
        // Only greys the delete icon and text; the tap itself is ignored by the listener set in
        // initView.
        if(delDisable){
            val iv_del = mdialog.findViewById<ImageView>(R.id.iv_del)
            iv_del?.setImageResource(R.mipmap.icon_delete_disable)
            val tv_del = mdialog.findViewById<TextView>(R.id.tv_del)
            tv_del?.setTextColor(context.resources.getColor(R.color.colorDisable))
        }
        mdialog.show()
    }

    /**
     * Shows the share-only layout for an explicit link; when shareUrl is empty, initView falls
     * back to a link built from the id and type left by the last showDialog, or from the empty id
     * and 0 set at construction.
     */
    fun showShareDialog(title:String,content:String,img:String,shareUrl: String){
        if (context.isFinishing || context.isDestroyed){
            return
        }
        if (mdialog.isShowing){
            return
        }
        LogUtil.showLog("--------------id:"+id+"  type:"+type)
        initView(title,img,false,content,shareUrl)
        ll_bottom?.visibility = View.GONE
        ll_only_share?.visibility = View.VISIBLE
        mdialog.show()
    }
    /**
     * Inflates pop_share into a new bottom sheet and looks up every row; it runs from init and
     * again from each initView.
     */
    private fun onCreateView(){
        mdialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        mdialog.setContentView(R.layout.pop_share)
        tv_cancel = mdialog.findViewById<TextView>(R.id.tv_cancel)
        ll_wx_circle = mdialog.findViewById<LinearLayout>(R.id.ll_wx_circle)
        ll_qq = mdialog.findViewById<LinearLayout>(R.id.ll_qq)
        ll_wx_friends = mdialog.findViewById<LinearLayout>(R.id.ll_wx_friends)
        ll_link = mdialog.findViewById<LinearLayout>(R.id.ll_link)
        ll_report = mdialog.findViewById<LinearLayout>(R.id.ll_report)
        ll_del = mdialog.findViewById<LinearLayout>(R.id.ll_del)
        ll_edit = mdialog.findViewById<LinearLayout>(R.id.ll_edit)
        tv_edit = mdialog.findViewById<TextView>(R.id.tv_edit)
        ll_share = mdialog.findViewById<LinearLayout>(R.id.ll_share)
        ll_bottom = mdialog.findViewById<LinearLayout>(R.id.ll_bottom)
        ll_only_share = mdialog.findViewById<LinearLayout>(R.id.ll_only_share)
    }
    private fun initView(touch:String,img:String,disable:Boolean,content:String?=null,u: String?=null){
        onCreateView()
        // The description falls back to the title when content is null or empty.
        val desc=if (content.isNullOrEmpty()) touch else content
        // Without an explicit URL the link is H5ULR followed by share?id=...&type=...; id "42" and
        // type 3 give a link ending in share?id=42&type=3.
        var url=if (u.isNullOrEmpty()) MyApplication.getInstance().H5ULR+"share?id="+this.id+"&type="+this.type else u
        LogUtil.showLog("-----------------分享链接："+url)
        ll_wx_circle?.setOnClickListener {
            // Share rows dismiss the dialog before sharing; the circle row sends type 0
            // (timeline), friends 1 (session) and QQ 2.
            dismiss()
            shareH5(0,touch,desc,url,img)
        }
        ll_qq?.setOnClickListener {
            dismiss()
            shareH5(2,touch,desc,url,img)
        }
        ll_wx_friends?.setOnClickListener {
            dismiss()
            shareH5(1,touch,desc,url,img)
        }
        ll_link?.setOnClickListener {
            UIHelper.copy(context, url)
            UIHelper.showToast("复制成功")
            dismiss()
        }
        ll_only_share?.setOnClickListener {
            UIHelper.copy(context, url)
            UIHelper.showToast("复制成功")
            dismiss()
        }
        // Report, delete and edit are not handled here; the row's view id is passed to itemClick
        // for the caller to act on.
        ll_report?.setOnClickListener {
            itemClick(R.id.ll_report)
            dismiss()
        }
        ll_del?.setOnClickListener {
            if (!disable) {
                itemClick(R.id.ll_del)
                dismiss()
            }
        }
        ll_edit?.setOnClickListener {
            itemClick(R.id.ll_edit)
            dismiss()
        }
        tv_cancel?.setOnClickListener {
            mdialog.dismiss()
        }
    }

    fun dismiss(){
        mdialog.dismiss()
    }
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        try {
            // PNG compression is lossless, so the quality of 100 has no effect; the bitmap is
            // recycled only after its bytes are written.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            if (needRecycle) {
                bmp.recycle()
            }
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ByteArray(0)
    }
    enum class ShowType(){
        SHOW_ALL_MINE, SHOW_ALL_OTHER, SHOW_SHARE, SHOW_ACTION  //SHOW_ALL_MINE:分享加编辑删除（我的） SHOW_ALL_OTHER：分享加举报（别人的） SHOW_ACTION：仅编辑删除 SHOW_SHARE：分享
    }
}
