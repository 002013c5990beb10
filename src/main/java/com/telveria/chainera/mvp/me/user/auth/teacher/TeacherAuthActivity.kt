/*
 * Runs the teacher certification screen, where a user picks a school and a certificate image and
 * sends them for review, or sees the review result. initView reads the incoming status, shows
 * either the form or the result panel, and asks the presenter for the saved auth info and, for
 * status 0 or 2, the school list. The presenter callbacks getAuthInfo, schoolList and submit then
 * fill the views. schoolId, url1 and authEntity are shared state that submitEnable reads to decide
 * whether the submit button is enabled.
 */
package com.telveria.chainera.mvp.me.user.auth.teacher

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityTeacherAuthBinding
import com.telveria.chainera.entity.SchoolEntity
import com.telveria.chainera.entity.TeacherAuthEntity
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.popwindow.ChooseSchoolPop
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GlideEngine
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import java.io.File
import java.util.Date

class TeacherAuthActivity : BaseActivity<TeacherAuthPresenter>(), ITeacherView, View.OnClickListener {
    override fun createPresenter(): TeacherAuthPresenter {
        return TeacherAuthPresenter(this)
    }

    //0未认证 1已提交 2未通过
    var authStatus = 0
    private lateinit var binding: ActivityTeacherAuthBinding
    lateinit var schoolPop: ChooseSchoolPop
    var schoolList: ArrayList<SchoolEntity>? = null
    var authEntity: TeacherAuthEntity? = null
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Local path of the picked image, possibly compressed; it stays empty until the user picks
     * one.
     */
    var url1 = ""
    /**
     * Filled from the saved auth info or from the school pop; while it is empty the submit button
     * stays disabled.
     */
    var schoolId = ""
    var schoolName = ""
    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_auth)
        binding.setOnClickListener(this)
        binding.title.flContent.setBackgroundColor(this.resources.getColor(R.color.white))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "老师认证"
        binding.tvSubmit.isEnabled = false
        authStatus = intent.getIntExtra("authStatus", 0)
        // The first panel choice rests only on the intent extra; getAuthInfo may switch panels
        // once the server status arrives.
        binding.llAuthInfo.visibility = if (authStatus in 1..2) View.GONE else View.VISIBLE
        binding.llResult.visibility = if (authStatus in 1..2) View.VISIBLE else View.GONE


        // The selection callback stores the chosen school and re-checks whether submit may be
        // enabled.
        schoolPop = ChooseSchoolPop(this) { sId, sName ->
            schoolId = sId
            schoolName = sName
            binding.tvSchoolName.text = sName
            binding.tvSchoolName.hint = null
            submitEnable()
        }
        // Runs after uploadImg finishes; on success the first returned entry is submitted with
        // schoolId, so loading stays visible until submit or onError. On failure it ends loading
        // and shows a toast.
        uploadFilePresenter = UploadFilePresenter(this) { fileList, status ->
            LogUtil.showLog("上传结果: $fileList")
            if (status && !fileList.isNullOrEmpty()) {
                mPresenter.submit(schoolId, fileList[0])
            } else {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            }
        }
        // getAuthInfo cancels this loading indicator; schoolList also cancels it when the school
        // list returns.
        showLoading()
        mPresenter.getAuthInfo()
        if (authStatus == 0 || authStatus == 2) {
            mPresenter.getSchools(false)
        }
    }

    private fun submitEnable() {
        // Example: schoolId set, url1 empty and a saved certificate present gives enabled;
        // schoolId set with neither image gives disabled.
        binding.tvSubmit.isEnabled = schoolId.isNotEmpty() && (url1.isNotEmpty() || !authEntity?.teachingCertificate.isNullOrEmpty())
    }


    /**
     * schoolId and schoolName are overwritten with the server values even when those are empty.
     */
    override fun getAuthInfo(entity: TeacherAuthEntity) {
        cancelLoading()
        this.authEntity = entity
        if (entity.schoolName.isNotEmpty()) {
            binding.tvSchoolName.text = entity.schoolName
            binding.tvSchoolName.hint = null
        }
        schoolName = entity.schoolName
        schoolId = entity.schoolId

        if (!entity.teachingCertificate.isBlank()) {
            ImageUtil.loadRoundCorner(entity.teachingCertificate, binding.iv1, 12)
        }
        // Status 3 locks the form: the school row and image no longer react, and the submit button
        // and arrow are hidden.
        if (entity.status == 3) {
            binding.flName.isEnabled = false
            binding.iv1.isEnabled = false
            binding.tvRemind1.text = "教师资格证明"
            binding.tvSubmit.visibility = View.GONE
            binding.ivSchoolNameArrow.visibility = View.GONE
        }

        // Status 1 shows the pending message; status 2 shows the refusal cause and the reupload
        // button, overriding the panel chosen in initView.
        if (entity.status == 1 || entity.status == 2) {
            binding.llAuthInfo.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
            binding.tvResult.text = if (entity.status == 1) "已提交 请耐心等待" else "很抱歉 审核未通过"
            binding.tvReason.text =
                if (entity.status == 1) "我们将在3-5个工作日内审核完毕" else "原因：${entity.refuseCause} 请重新上传"
            binding.tvReupload.visibility = if (entity.status == 2) View.VISIBLE else View.INVISIBLE
            binding.ivResult.setImageResource(if (entity.status == 1) R.mipmap.bg_auth_review else R.mipmap.bg_auth_unpass)
        }
    }


    /**
     * showPop is true only when the user tapped the school row before any list had loaded.
     */
    override fun schoolList(schoolList: ArrayList<SchoolEntity>, showPop: Boolean) {
        cancelLoading()
        this.schoolList = schoolList
        schoolPop.setData(schoolList)
        if (showPop) {
            schoolPop.showDialog(binding.llParent, schoolName, schoolId)
        }
    }

    /**
     * A successful submit shows the same pending state as server status 1.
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

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_name -> {
                // The first tap loads the list and opens the pop when it arrives; later taps reuse
                // the cached list.
                if (schoolList == null) {
                    showLoading()
                    mPresenter.getSchools(true)
                } else {
                    schoolPop.showDialog(binding.llParent, schoolName, schoolId)
                }
            }

            // The album opens only from the permission callback, that is, after storage access is
            // granted.
            R.id.iv1 -> {
                PermissionManager.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pickImage()
                }

            }

            R.id.iv_title_back -> {
                finish()
            }

            R.id.tv_submit -> {
                val url = authEntity?.teachingCertificate
                // The saved certificate URL is submitted directly only when no new image was
                // picked; a new pick always goes through upload first.
                if (!url.isNullOrEmpty() && url1.isEmpty()) {
                    mPresenter.submit(schoolId, url)
                } else {
                    val arrayList = ArrayList<File>()
                    arrayList.add(File(url1))
                    showLoading()
                    uploadFilePresenter.uploadImg(arrayList)
                }
            }

            // Returns to the form with the earlier values kept and re-evaluates the submit button.
            R.id.tv_reupload -> {
                binding.llResult.visibility = View.GONE
                binding.llAuthInfo.visibility = View.VISIBLE
                submitEnable()
            }
        }
    }

    private val mSelectPath = ArrayList<String>()

    private fun pickImage() {
        EasyPhotos
            .createAlbum(this, false, false, GlideEngine.getInstance())
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    // A cancelled or empty selection keeps the previously picked image.
                    if (photos.isNullOrEmpty()) return
                    mSelectPath.clear()
                    for (photo in photos) {
                        mSelectPath.add(photo.path)
                    }
                    LogUtil.showLog("相册返回图片路径: $mSelectPath")
                    formatPhoto()
                }

                override fun onCancel() {}
            })
    }


    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        // Only the first selected photo is used.
        var imgUrl = mSelectPath[0]
        // Files over 510 KB (522240 bytes) are compressed into a temp file named by the current
        // milliseconds; for example, a 600 KB photo is replaced by the compressed file's path.
        if (File(imgUrl).length() > 510 * 1024) {
            imgUrl =
                CompressImageUtils.compressImage(imgUrl, MyApplication.getInstance().getTempFilePath() + Date().time, 100)
        }
        url1 = imgUrl
        ImageUtil.loadRoundCorner(imgUrl, binding.iv1, 12)
        submitEnable()
    }

    /**
     * Errors from either presenter end loading and show their message.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {

    }


}
