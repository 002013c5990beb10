/*
 * Shows a verification form where the user enters an expertise area and attaches one evidence
 * image, or a result panel when the status is 1 or 2. On start it shows loading and asks
 * RedVAuthPresenter for saved info, and getAuthInfo then fills the form and picks which panel to
 * show. Picking an image compresses and watermarks it into a temp file, whose path is kept in
 * url1. Submitting either sends the stored evidence URL straight away or first uploads the new
 * file through UploadFilePresenter, whose callback passes the first returned result to the
 * presenter. When submit() is called back, the pending-review panel is shown.
 */
package com.telveria.chainera.mvp.me.user.auth.redv

import android.Manifest
import android.view.View
import androidx.databinding.DataBindingUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityRedVactivityBinding
import com.telveria.chainera.entity.RedVAuthEntity
import com.telveria.chainera.ext.afterTextChanged
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GlideEngine
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import java.io.File
import java.util.Date

class RedVAuthActivity : BaseActivity<RedVAuthPresenter>(), IRedVAuthView, View.OnClickListener {

    private lateinit var binding: ActivityRedVactivityBinding
    override fun createPresenter() = RedVAuthPresenter(this)
    /**
     * Values 1 and 2 show the result panel before server data arrives; any other value, including
     * the default 0, shows the form.
     */
    var authStatus = 0
    /**
     * Stays null until getAuthInfo runs; its evidence lets the submit button enable without a
     * newly picked image.
     */
    var authEntity: RedVAuthEntity? = null
    private lateinit var uploadFilePresenter: UploadFilePresenter

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_vactivity)
        binding.setOnClickListener(this)
        binding.title.run {
            flContent.setBackgroundColor(resources.getColor(R.color.white))
            ivTitleBack.visibility = View.VISIBLE
            vLine.visibility = View.GONE
            tvTitle.text = "大V认证"
        }
        // Stays disabled until submitEnable finds a non-blank expertise area and some evidence,
        // either new or saved.
        binding.tvSubmit.isEnabled = false
        authStatus = intent.getIntExtra("authStatus", 0)
        binding.llAuthInfo.visibility = if (authStatus in 1 .. 2) View.GONE else View.VISIBLE
        binding.llResult.visibility = if (authStatus in 1 .. 2) View.VISIBLE else View.GONE
        binding.etExpertiseArea.afterTextChanged {
            submitEnable()
        }
        // Loading stays on after a good upload because the presenter's submit still has to finish;
        // a failed or empty upload result stops loading and shows a toast instead.
        uploadFilePresenter = UploadFilePresenter(this) { result, ok ->
            LogUtil.showLog("上传结果: $result")
            if (ok && !result.isNullOrEmpty()) {
                mPresenter.submit(binding.etExpertiseArea.text.toString(), result[0])
            } else {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            }
        }
        showLoading()
        mPresenter.getAuthInfo()
    }

    override fun reTry() {
    }

    private fun submitEnable() {
        // Example: text "AI", url1 empty and saved evidence present gives enabled; blank text
        // gives disabled whatever the images.
        binding.tvSubmit.isEnabled = binding.etExpertiseArea.text.isNotBlank() && (url1.isNotEmpty() || !authEntity?.evidence.isNullOrEmpty())
    }

    override fun onError(msg: String) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun getAuthInfo(entity: RedVAuthEntity) {
        cancelLoading()
        authEntity = entity
        binding.etExpertiseArea.setText(entity.expertiseArea)
        if (!authEntity?.evidence.isNullOrBlank()) {
            ImageUtil.loadRoundCorner(authEntity?.evidence, binding.iv1, 12)
        }
        // Status 3 keeps the form visible but read-only: the text and image can't be changed and
        // there is no submit button.
        if (authEntity?.status == 3) {
            binding.etExpertiseArea.isEnabled = false
            binding.tvRemind1.text = "资料"
            binding.iv1.isEnabled = false
            binding.tvSubmit.visibility = View.GONE
        }
        // Statuses 1 and 2 override the panel chosen from the intent. Status 1 shows pending
        // review, and status 2 shows the rejection with refuseCause and a re-upload link.
        if (authEntity?.status == 1 || authEntity?.status == 2) {
            binding.llAuthInfo.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
            binding.tvResult.text = if (authEntity?.status == 1) {
                "已提交 请耐心等待"
            } else {
                "很抱歉 审核未通过"
            }
            binding.tvReason.text = if (authEntity?.status == 1) {
                "我们将在3-5个工作日内审核完毕"
            } else {
                "原因：" + authEntity?.refuseCause + " 请重新上传"
            }
            // INVISIBLE rather than GONE keeps the link's layout space while it is hidden.
            binding.tvReupload.visibility = if (authEntity?.status == 2) View.VISIBLE else View.INVISIBLE
            binding.ivResult.setImageResource(if (authEntity?.status == 1) R.mipmap.bg_auth_review else R.mipmap.bg_auth_unpass)
        }
    }

    /**
     * Shows the same panel as a loaded status of 1, so a fresh submission looks like a pending
     * review.
     */
    override fun submit() {
        cancelLoading()
        binding.llAuthInfo.visibility = View.GONE
        binding.llResult.visibility = View.VISIBLE
        binding.tvResult.text = "已提交 请耐心等待"
        binding.tvReason.text = "我们将在3-5个工作日内审核完毕"
        binding.tvReupload.visibility = View.INVISIBLE
        binding.ivResult.setImageResource(R.mipmap.bg_auth_review)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                this.finish()
            }

            // Goes back to the form with the earlier text and image kept, then rechecks whether
            // submit may be enabled.
            R.id.tv_reupload -> {
                binding.llResult.visibility = View.GONE
                binding.llAuthInfo.visibility = View.VISIBLE
                submitEnable()
            }

            R.id.iv1 -> {
                // The album only opens from the callback passed to PermissionManager after the
                // storage permissions are requested.
                PermissionManager.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    pickImage()
                }
            }

            R.id.tv_submit -> {
                // With saved evidence and no new pick, the stored URL is sent without an upload. A
                // new pick always goes through an upload, so its URL replaces the saved one.
                if (!authEntity?.evidence.isNullOrEmpty()) {
                    if (url1.isEmpty()) {
                        // Already uploaded evidence and no new image: submit directly
                        mPresenter.submit(binding.etExpertiseArea.text.toString(), authEntity?.evidence!!)
                    } else {
                        val list = ArrayList<File>()
                        if (url1.isNotEmpty()) {
                            list.add(File(url1))
                        }
                        showLoading()
                        uploadFilePresenter.uploadImg(list)
                    }
                } else {
                    // With no saved evidence, this path depends on submitEnable having enabled the
                    // button only once url1 was non-empty.
                    val list = ArrayList<File>()
                    list.add(File(url1))
                    showLoading()
                    uploadFilePresenter.uploadImg(list)
                }
            }
        }
    }

    /**
     * Local path of the compressed, watermarked image. It stays empty until an image is picked and
     * processed.
     */
    var url1 = ""
    private val mSelectPath: MutableList<String> = ArrayList<String>()

    /**
     * 从相册选择图片
     */
    private fun pickImage() {
        EasyPhotos.createAlbum(
            this,  //上下文
            false,  // `true`是图库+拍照，`false`是图库
            false,  // GIF资源是否可选
            GlideEngine.getInstance()
        ) //传递图片加载引擎，用于图片预览加载
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: java.util.ArrayList<Photo>?,
                    isOriginal: Boolean
                ) {
                    // A cancelled or empty selection leaves the previous image and url1 unchanged.
                    if (photos.isNullOrEmpty()) return
                    mSelectPath.clear()
                    for (photo in photos) {
                        mSelectPath.add(
                            photo.path
                        )
                    }
                    LogUtil.showLog("相册返回图片路径: $mSelectPath")
                    formatPhoto()
                }

                override fun onCancel() {}
            })
    }

    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        // Only the first selected path is used. The output name is the app temp path plus the
        // current millisecond time, so each pick writes a new file.
        val tempFilePath = mSelectPath[0]
        val tempFileName = MyApplication.getInstance().tempFilePath + Date().time
        val bitmap = CompressImageUtils.compressAndWaterImage(
                            tempFilePath,
                            tempFileName,
                            100,
                            "仅供大V认证使用")
        // url1 points at the processed copy, not at the album original, so the upload sends the
        // watermarked image.
        url1 = tempFileName
        binding.iv1.setImageBitmap(bitmap)
        submitEnable()
    }
}
