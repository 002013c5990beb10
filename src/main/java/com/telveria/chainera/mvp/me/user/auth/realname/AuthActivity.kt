/*
 * Runs a real-name identity verification screen. It shows any existing verification record passed
 * in the intent, lets the user choose a document type and two document images, and submits them. A
 * tapped image slot is remembered in clickId; pickImage and formatPhoto then store the chosen
 * local path in url1 or url2. On submit, stored URLs are sent directly, or local files are first
 * uploaded through UploadFilePresenter, whose callback passes the returned URLs to the presenter.
 * The presenter reports success through submit(), which shows the pending-review panel.
 */
package com.telveria.chainera.mvp.me.user.auth.realname

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityAuthBinding
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.popwindow.ChooseAuthTypePop
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GlideEngine
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.ChoosePicPopWindow
import java.io.File
import java.util.Date

class AuthActivity : BaseActivity<AuthPresenter>(), IAuthView, View.OnClickListener {
    private lateinit var binding: ActivityAuthBinding
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Holds the view id of the last tapped image slot (iv1 or iv2), or -1 before any tap;
     * formatPhoto uses it to decide which slot gets the picked image.
     */
    lateinit var choosePicPopWindow: ChoosePicPopWindow
    lateinit var typePicker: ChooseAuthTypePop
    var clickId = -1
    /**
     * Local paths of newly picked front and back images; an empty value means the slot keeps the
     * stored image from authEntity.
     */
    var url1 = ""
    var url2 = ""
    /**
     * One-based document type, matching the record's idType; the type picker's zero-based index is
     * shifted by one into this value.
     */
    var type = 1
    var authEntity: AuthEntity? = null

    override fun createPresenter(): AuthPresenter {
        return AuthPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        binding.setOnClickListener(this)
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "实名认证"
        binding.tvSubmit.isEnabled = false

        // Yields null when the intent carries no record, and a record with status 0 is handled the
        // same way, leaving the form empty.
        authEntity = intent.getSerializableExtra("authEntity") as AuthEntity?
        if (authEntity != null && authEntity?.status != 0) {
            // Any idType outside 1 to 3 falls into the else branch and shows the fourth document
            // label.
            type = authEntity!!.idType
            binding.tvType.text = when (type) {
                1 -> "身份证"
                2 -> "国内护照"
                3 -> "港澳通行证"
                else -> {
                    "台胞证"
                }
            }

            binding.etNum.setText(authEntity!!.idNumber)
            binding.etName.setText(authEntity!!.name)
            ImageUtil.loadRoundCorner(authEntity!!.certFront, binding.iv1, 12)
            ImageUtil.loadRoundCorner(authEntity!!.certReverse, binding.iv2, 12)
            // Status 3 makes the screen read-only: every input is disabled, and the submit button
            // and upload hints are hidden.
            if (authEntity!!.status == 3) {
                binding.etName.setEnabled(false)
                binding.etNum.isEnabled = false
                binding.flType.isEnabled = false
                binding.iv1.isEnabled = false
                binding.iv2.isEnabled = false
                binding.ivArrow.visibility=View.GONE
                binding.tvSubmit.visibility = View.GONE
                binding.tvRemind1.visibility = View.GONE
                binding.tvRemind2.visibility = View.GONE
            }
            // 0: 默认状态 1: 认证中 2: 认证拒绝 3: 认证成功

            if (authEntity?.status == 1 || authEntity?.status == 2) {
                binding.llResult.visibility=View.VISIBLE
                binding.tvResult.text = if (authEntity?.status == 1) "已提交 请耐心等待" else "很抱歉 审核未通过"
                binding.tvReason.text = if (authEntity?.status == 1) "我们将在3-5个工作日内审核完毕" else "原因：${authEntity?.refuseCause} 请重新上传"
                binding.tvReupload.visibility = if (authEntity?.status == 2) View.VISIBLE else View.INVISIBLE
                binding.ivResult.setImageResource(if (authEntity?.status == 1) R.mipmap.bg_auth_review else R.mipmap.bg_auth_unpass)
            }
        }

        choosePicPopWindow = ChoosePicPopWindow(this)
        choosePicPopWindow.setOnClickListener(object : ChoosePicPopWindow.OnClickListener {
            override fun onCameraClick(popupWindow: PopupWindow?) {
                PermissionManager.requestPermissions(
                    this@AuthActivity,
                    arrayOf(Manifest.permission.CAMERA)
                ) {}
            }

            override fun onAlbumClick(popupWindow: PopupWindow?) {
                PermissionManager.requestPermissions(
                    this@AuthActivity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    pickImage()
                }
            }
        })
        // The callback gets a zero-based index. For example, index 1 gives type 2, which shows the
        // cover/info-page hints. Types 3 and above share the generic front/back hints.
        typePicker = ChooseAuthTypePop(this) { index ->
            type = index + 1
            when (type) {
                1 -> {
                    binding.tvRemind1.text = "点击上传人像面"
                    binding.tvRemind2.text = "点击上传国徽面"
                }

                2 -> {
                    binding.tvRemind1.text = "点击上传封面"
                    binding.tvRemind2.text = "点击上传信息图"
                }

                else -> {
                    binding.tvRemind1.text = "点击上传正面"
                    binding.tvRemind2.text = "点击上传反面"
                }
            }

            binding.tvType.text = when (type) {
                1 -> "身份证"
                2 -> "国内护照"
                3 -> "港澳通行证"
                else -> {
                    "台胞证"
                }
            }

        }

        // A failed or empty upload hides the loading state and shows a toast. Two results map in
        // order to front and back, because onClick adds url1 before url2. With one result, only
        // one slot was replaced: if url1 is empty, the upload came from url2 and pairs with the
        // stored front; otherwise it becomes the front and pairs with the stored back.
        uploadFilePresenter = UploadFilePresenter(this) { list, isSuccess ->
            LogUtil.showLog("上传结果: $list")
            if (!isSuccess || list.isNullOrEmpty()) {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            } else {
                if (list.size==2){
                    val s1 = list[0]
                    val s2 = list[1]
                    mPresenter.submit(s1, s2, binding.etNum.text.toString(), type.toString(), binding.etName.text.toString())
                }else{
                    if (url1.isEmpty()){
                        mPresenter.submit(authEntity!!.certFront, list[0], binding.etNum.text.toString(), type.toString(), binding.etName.text.toString())
                    }else{
                        mPresenter.submit(list[0],authEntity!!.certReverse, binding.etNum.text.toString(), type.toString(), binding.etName.text.toString())
                    }
                }
            }
        }
        // Both fields share one watcher, so any edit re-evaluates whether submit is allowed.
        binding.etName.addTextChangedListener(textWatcher)
        binding.etNum.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                customFinish()
            }

            R.id.tv_submit -> {
                // Kotlin binds && tighter than ||, so this branch is taken when the record is
                // non-null with a back image, or whenever the stored front image is non-empty.
                if (authEntity!=null && !authEntity?.certReverse.isNullOrEmpty() || !authEntity?.certFront.isNullOrEmpty()){
                    // No new images were picked, so the stored URLs are resubmitted without any
                    // upload.
                    if ((url1.isEmpty() && url2.isEmpty())){
                        mPresenter.submit(authEntity?.certFront!!, authEntity?.certReverse!!, binding.etNum.text.toString(), type.toString(), binding.etName.text.toString())
                    }else{
                        val fileList = ArrayList<File>()
                        if (url1.isNotEmpty())fileList.add(File(url1))
                        if (url2.isNotEmpty())fileList.add(File(url2))
                        showLoading()
                        uploadFilePresenter.uploadImg(fileList)
                    }
                }else{
                    // Reaching here means the stored pair is incomplete, so submitEnable only
                    // enabled the button if both url1 and url2 are set.
                    val fileList = ArrayList<File>()
                    fileList.add(File(url1))
                    fileList.add(File(url2))
                    showLoading()
                    uploadFilePresenter.uploadImg(fileList)
                }
            }
            R.id.fl_type->{
                // Opens the picker anchored to the root layout, passing the current type as the
                // initial choice.
                typePicker.showDialog(binding.llParent,type)
            }
            R.id.iv2, R.id.iv1->{
                // Records the slot before the asynchronous permission request and album open,
                // since formatPhoto reads it once a photo comes back.
                clickId = v.id
                PermissionManager.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    pickImage()
                }
            }
            // Hides the refusal panel so the form can be edited again, then recomputes the button
            // state from the current inputs.
            R.id.tv_reupload->{
                binding.llResult.visibility=View.GONE
                submitEnable()
            }
        }
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            submitEnable()
        }
    }

    /**
     * Example: name and number are filled, url1 is set, url2 is empty, and the record holds both
     * stored images; the second alternative holds, so the button is enabled.
     */
    private fun submitEnable() {
        binding.tvSubmit.setEnabled(
            binding.etNum.text.toString().isNotEmpty() &&
                    binding.etName.text.toString().isNotEmpty() &&
                    ((url1.isNotEmpty() && url2.isNotEmpty()) ||
                            (!(authEntity?.certFront.isNullOrEmpty()) && !(authEntity?.certReverse.isNullOrEmpty())))
        )
    }

    /**
     * Exposes the same watcher instance attached to both input fields.
     */
    fun getTextWatcher(): TextWatcher {
        return textWatcher
    }

    /**
     * Collects the album result paths; only the first entry is ever used.
     */
    private val mSelectPath = ArrayList<String>()

    //打开相册
    internal fun pickImage() {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                    // A null or empty selection returns early, leaving the previous paths and the
                    // slot images untouched.
                    if (photos == null || photos.isEmpty()) {
                        return
                    }
                    mSelectPath.clear()

                    for (p in photos) {
                        mSelectPath.add(p.path)
                    }
                    LogUtil.showLog("相册返回图片路径: $mSelectPath")
                    formatPhoto()
                }
                override fun onCancel() {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SetTextI18n")
    private fun formatPhoto() {
        // Guard against an empty selection, for example when the list was never filled.
        if (mSelectPath.isNullOrEmpty()) {
            return
        }
        var path = mSelectPath[0]
        // Files over 510 KiB (522,240 bytes) are compressed to a temp path named with the current
        // epoch milliseconds, with 100 passed as the last argument. The compressed path then
        // replaces the original.
        if (File(path).length() > 510 * 1024L) {
            path = CompressImageUtils.compressImage(
                path,
                MyApplication.getInstance().tempFilePath + Date().time,
                100
            )
        }

        // With any other clickId, such as -1 when the album is opened from the popup before a slot
        // was tapped, the image is neither stored nor shown.
        when (clickId) {
            R.id.iv1->{
                url1=path
                ImageUtil.loadRoundCorner(path, binding.iv1, 12)
            }
            R.id.iv2->{
                url2=path
                ImageUtil.loadRoundCorner(path, binding.iv2, 12)
            }
        }
        submitEnable()
    }

    /**
     * Success callback from the presenter: clears the loading state started before the upload, and
     * shows the same review panel as status 1.
     */
    override fun submit() {
        cancelLoading()
        binding.llResult.visibility=View.VISIBLE
        binding.tvResult.text = "已提交 请耐心等待"
        binding.tvReason.text = "我们将在3-5个工作日内审核完毕"
        binding.tvReupload.visibility = View.INVISIBLE
        binding.ivResult.setImageResource(R.mipmap.bg_auth_review)
    }

    /**
     * Clears the loading indicator after failures as well, so the screen does not stay blocked.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
    }

    /**
     * The hardware back key goes through customFinish, so the caller receives RESULT_OK just as
     * with the title back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                customFinish()
                return true
            }

            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun reTry() {
    }

    /**
     * Every exit through this method reports RESULT_OK, whether or not anything was submitted.
     */
    private fun customFinish(){
        setResult(RESULT_OK)
        finish()
    }

}
