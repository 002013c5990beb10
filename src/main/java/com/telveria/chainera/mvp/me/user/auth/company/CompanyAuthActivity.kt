/*
 * Screen for company verification, where the user enters a name, an abbreviation and an address
 * and supplies a business license image. On start it asks the presenter for any saved verification
 * data, and getAuthInfo fills the form and picks between the form panel and a result panel based
 * on status. Choosing an image runs a permission request, then the album picker, then optional
 * compression, and stores the local path in url1. Submitting either uploads that local image
 * first, with the upload callback then calling mPresenter.submit, or submits the stored license
 * URL directly. The presenter callbacks submit and onError end the loading indicator.
 */
package com.telveria.chainera.mvp.me.user.auth.company

import android.Manifest
import android.view.View
import androidx.databinding.DataBindingUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityCompanyAuthBinding
import com.telveria.chainera.entity.CompanyAuthEntity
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

class CompanyAuthActivity : BaseActivity<CompanyPresenter>(), ICompanyView, View.OnClickListener {

    private lateinit var binding: ActivityCompanyAuthBinding
    /**
     * Null until getAuthInfo runs. Its businessLicense decides whether a submit must upload a new
     * image and whether the button can be enabled without one.
     */
    var authEntity: CompanyAuthEntity? = null
    /**
     * Read from the intent so statuses 1 and 2 can show the result panel before the server
     * answers; getAuthInfo may later change which panel is shown.
     */
    var authStatus = 0
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Local path of the picked image, possibly compressed. It stays empty until the user picks a
     * photo.
     */
    var url1 = ""
    override fun createPresenter(): CompanyPresenter {
        return CompanyPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_auth)
        binding.onClickListener = this
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "企业认证"
        binding.tvSubmit.isEnabled = false
        authStatus = intent.getIntExtra("authStatus", 0)
        // For example, authStatus 2 hides the form and shows the result panel, while 0 or 3 show
        // the form.
        binding.llAuthInfo.visibility = if (authStatus in 1..2) View.GONE else View.VISIBLE
        binding.llResult.visibility = if (authStatus in 1..2) View.VISIBLE else View.GONE
        binding.etName.afterTextChanged {
            submitEnable()
        }
        binding.etAbbr.afterTextChanged {
            submitEnable()
        }
        binding.etAddress.afterTextChanged {
            submitEnable()
        }
        // Runs after an upload. With success and at least one URL, it submits the first URL
        // together with the field texts as they are at callback time, so loading stays on until
        // submit or onError. Otherwise it ends loading and shows a toast.
        uploadFilePresenter = UploadFilePresenter(this) { urls, success ->
            LogUtil.showLog("上传结果: $urls")
            if (success && !urls.isNullOrEmpty()) {
                val name = binding.etName.text.toString()
                val abbr = binding.etAbbr.text.toString()
                val address = binding.etAddress.text.toString()
                mPresenter.submit(name, abbr, address, urls[0])
            } else {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            }
        }
        // Loading is cancelled in getAuthInfo on success or in onError on failure.
        showLoading()
        mPresenter.getAuthInfo()
    }

    /**
     * Enabled only when all three fields are non-blank and an image exists, either newly picked or
     * already stored on the server. For example, with all fields filled, nothing picked and an
     * empty server license, the button stays disabled.
     */
    private fun submitEnable() {
        binding.tvSubmit.isEnabled =
            binding.etName.text.isNotBlank() && binding.etAbbr.text.isNotBlank() && binding.etAddress.text.isNotBlank() &&
                    (url1.isNotEmpty() || !authEntity?.businessLicense.isNullOrEmpty())
    }

    override fun getAuthInfo(entity: CompanyAuthEntity) {
        cancelLoading()
        authEntity = entity
        binding.etName.setText(entity.companyName)
        binding.etAbbr.setText(entity.companyAbbr)
        binding.etAddress.setText(entity.companyAddress)
        // The !! cannot fail because authEntity was assigned just above.
        if (authEntity!!.businessLicense.isNotBlank()) {
            ImageUtil.loadRoundCorner(authEntity!!.businessLicense, binding.iv1, 12)
        }
        // Status 3 makes the whole form read-only and removes the submit button.
        if (authEntity!!.status == 3) {
            binding.etName.isEnabled = false
            binding.etAbbr.isEnabled = false
            binding.etAddress.isEnabled = false
            binding.tvRemind1.text = "企业营业执照"
            binding.iv1.isEnabled = false
            binding.tvSubmit.visibility = View.GONE
        }
        // Status 1 shows a waiting message with the review image. Status 2 shows the refusal cause
        // and makes the reupload button visible.
        if (authEntity?.status == 1 || authEntity?.status == 2) {
            binding.llAuthInfo.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
            binding.tvResult.text = if (authEntity?.status == 1) "已提交 请耐心等待" else "很抱歉 审核未通过"
            binding.tvReason.text =
                if (authEntity?.status == 1) "我们将在3-5个工作日内审核完毕" else "原因：${authEntity?.refuseCause} 请重新上传"
            binding.tvReupload.visibility = if (authEntity?.status == 2) View.VISIBLE else View.INVISIBLE
            binding.ivResult.setImageResource(if (authEntity?.status == 1) R.mipmap.bg_auth_review else R.mipmap.bg_auth_unpass)

        }
    }

    /**
     * Success callback from the presenter. It shows the same result panel as status 1.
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
                finish()
            }
            R.id.tv_submit -> {
                //提交
                if (authEntity == null || authEntity?.businessLicense.isNullOrEmpty()) {
                    val urls = ArrayList<File>();
                    urls.add(File(url1));
                    showLoading()
                    uploadFilePresenter.uploadImg(urls)
                } else {
                    // No new photo was picked, so the stored license URL is reused without an
                    // upload; the !! holds because this branch requires a non-empty license.
                    if (url1.isEmpty()) {
                        val name = binding.etName.text.toString()
                        val abbr = binding.etAbbr.text.toString()
                        val address = binding.etAddress.text.toString()
                        mPresenter.submit(name, abbr, address, authEntity?.businessLicense!!)
                    } else {
                        val urls = ArrayList<File>()
                        urls.add(File(url1))
                        showLoading()
                        uploadFilePresenter.uploadImg(urls)
                    }
                }


            }
            R.id.iv1 -> {
                // pickImage runs only from the permission result callback.
                val permissions =
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionManager.requestPermissions(this, permissions) {
                    pickImage()
                }
            }
            // Returns to the form with the prefilled values and recomputes the button state,
            // because the fields may already be complete.
            R.id.tv_reupload -> {
                binding.llResult.visibility = View.GONE
                binding.llAuthInfo.visibility = View.VISIBLE
                submitEnable()
            }
        }
    }

    /**
     * Paths returned by the album; it is cleared on each new non-empty selection.
     */
    private val mSelectPath = java.util.ArrayList<String>()


    private fun pickImage() {

        EasyPhotos.createAlbum(
            this,
            false,
            false,
            GlideEngine.getInstance()
        ) //参数说明：上下文，是否显示相机按钮，是否使用宽高数据，图片加载引擎
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                    // A null or empty result keeps the previous selection and url1 unchanged.
                    if (null == photos || photos.isEmpty()) return
                    mSelectPath.clear()
                    for (photo: Photo in photos) {
                        mSelectPath.add(photo.path)
                    }
                    LogUtil.showLog("相册返回图片路径: $mSelectPath")
                    formatPhoto()
                }

                override fun onCancel() {}
            })
    }


    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) {
            return
        }
        // Only the first selected photo is used.
        var bitPath: String = mSelectPath[0]

        // The limit is 510 * 1024 = 522240 bytes, so a 600 KB file is compressed into a temp path
        // named with the current millisecond time, and that new path replaces the original.
        if (File(bitPath).length() > 510 * 1024) {//上传的图片大于510K压缩图片
            bitPath = CompressImageUtils.compressImage(
                mSelectPath[0],
                MyApplication.getInstance().getTempFilePath() + Date().time,
                100
            )
        }
        // The path is stored before submitEnable so the button can become enabled by the new
        // image.
        url1 = bitPath
        ImageUtil.loadRoundCorner(bitPath, binding.iv1, 12)
        submitEnable()
    }

    /**
     * Handles failures from both getAuthInfo and submit by ending loading and showing the message.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {


    }





}
