/*
 * Runs a student verification form. It loads any saved verification record from the presenter and
 * lets the user pick enrolment status, education level, school and two images. It then uploads the
 * newly picked images and submits the resulting URLs. A status value, first from the intent and
 * then from the loaded record, decides whether the form or a result panel is shown, and status 3
 * locks every input. The fields url1, url2, schoolId, type and isInSchool are written by the
 * pickers and the photo callback. submitEnable reads them to gate the submit button, and the
 * upload callback reads them to decide which uploaded URL fills which submit argument. Picking a
 * photo runs a permission request, then the EasyPhotos album, then formatPhoto, which stores the
 * path according to clickId.
 */
package com.telveria.chainera.mvp.me.user.auth.student

import android.Manifest
import android.app.Activity
import android.content.Intent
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
import com.telveria.chainera.databinding.ActivityStudentAuthBinding
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.SchoolEntity
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.popwindow.ChooseEduPop
import com.telveria.chainera.popwindow.ChooseSchoolPop
import com.telveria.chainera.popwindow.ChooseStuTypePop
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GlideEngine
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.ChoosePicPopWindow
import java.io.File
import java.util.Date

class StudentAuthActivity : BaseActivity<StudentAuthPresenter>(), IStudentAuthView, View.OnClickListener {
    private lateinit var binding: ActivityStudentAuthBinding
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Education level, stored as picker position plus one. 0 means nothing is chosen yet, which
     * keeps submit disabled and makes the level dialog open at 1.
     */
    var type: Int = 0
    /**
     * Read from the intent extra. 1 or 2 start on the result panel, and 0 or 2 prefetch the school
     * list silently.
     */
    var authStatus = 0
    var authEntity: AuthEntity? = null
    /**
     * Id of the image view (iv1 or iv2) that began the current pick, so formatPhoto knows which
     * slot to fill. While it is -1, formatPhoto stores the path in neither slot.
     */
    var clickId = -1
    /**
     * Local paths of newly picked images: url1 is the student ID card (iv1) and url2 is the photo
     * (iv2). An empty value means the copy saved in authEntity, if any, is used instead.
     */
    var url1 = ""
    var url2 = ""
    var schoolId = ""
    var schoolName = ""
    /**
     * Null until the user chooses or the record loads, and null keeps submit disabled. true adds
     * the ID card and school rows to the form.
     */
    var isInSchool: Boolean? = null
    /**
     * Null means the list has not been fetched yet, so tapping the school row fetches it first.
     */
    var schoolList: ArrayList<SchoolEntity>? = null
    override fun createPresenter(): StudentAuthPresenter {
        return StudentAuthPresenter(this)
    }

    override fun reTry() {

    }

    lateinit var choosePicPopWindow: ChoosePicPopWindow
    lateinit var idtypePicker: ChooseStuTypePop
    lateinit var typePicker: ChooseEduPop
    lateinit var schoolPop: ChooseSchoolPop
    override fun initView() {
        // Binds the layout and starts with submit disabled. It picks the form or the result panel
        // from the intent status before the loaded record can refine that choice in getAuthInfo.
        binding = DataBindingUtil.setContentView<ActivityStudentAuthBinding>(
            this,
            R.layout.activity_student_auth
        )
        binding.onClickListener = this
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "学生认证"
        binding.tvSubmit.isEnabled = false
        authStatus = intent.getIntExtra("authStatus", 0)
        //设置提交界面显示
        binding.llAuthInfo.visibility =
            if (authStatus == 1 || authStatus == 2) View.GONE else View.VISIBLE

        binding.llResult.visibility =
            if (authStatus == 1 || authStatus == 2) View.VISIBLE else View.GONE

        choosePicPopWindow = ChoosePicPopWindow(this)
        choosePicPopWindow.setOnClickListener(object : ChoosePicPopWindow.OnClickListener {
            override fun onCameraClick(popupWindow: PopupWindow?) {
                PermissionManager.requestPermissions(
                    this@StudentAuthActivity,
                    arrayOf(Manifest.permission.CAMERA)
                ) {

                }
            }

            override fun onAlbumClick(popupWindow: PopupWindow?) {
                PermissionManager.requestPermissions(
                    this@StudentAuthActivity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    pickImage()
                }
            }
        })
        // Position 0 means in school and 1 means not in school. Choosing 1 clears the picked ID
        // card, the school and the matching authEntity fields, and puts the add placeholder back
        // on iv1. This way none of them is shown or resubmitted. url2 is kept.
        idtypePicker = ChooseStuTypePop(this) { position ->
            binding.tvInSchool.text = if (position == 0) "在校" else "非在校"
            isInSchool = (position == 0)
            binding.llStuIDcard.visibility = if (isInSchool == true) View.VISIBLE else View.GONE
            binding.flName.visibility = if (isInSchool == true) View.VISIBLE else View.GONE
            if (position == 1) {
                url1 = ""
                schoolId = ""
                schoolName = ""
                binding.tvSchoolName.text = ""
                binding.tvSchoolName.hint = "请选择学校"
                binding.iv1.setImageResource(R.mipmap.bg_feedback_add)
                authEntity?.studentIdCard = ""
                authEntity?.schoolId = ""
                authEntity?.schoolName = ""
            }
            submitEnable()
        }
        // For example, position 0 gives type 1, so a chosen level is never 0.
        typePicker = ChooseEduPop(this) { position, name ->
            type = position + 1
            binding.tvType.text = name
            binding.tvType.hint = null
            submitEnable()
        }
        // The lambda parameters shadow the fields, which is why the assignments go through this.
        schoolPop = ChooseSchoolPop(this) { schoolId, schoolName ->
            this.schoolId = schoolId
            this.schoolName = schoolName
            binding.tvSchoolName.text = schoolName
            binding.tvSchoolName.hint = null
            submitEnable()
        }
        // The upload list is built in onClick: the ID card comes first when it was picked and the
        // user is in school, then the photo. The third submit argument is the picture and the
        // fourth is the ID card. If only the photo was new, list[0] is the picture and the saved
        // ID card is reused. If only the ID card was new, list[0] is the ID card and the saved
        // picture is reused. If both were new, list[1] is the picture and list[0] is the ID card.
        uploadFilePresenter = UploadFilePresenter(this) { list, success ->
            LogUtil.showLog("上传结果: $list")
            if (success && !list.isNullOrEmpty()) {
                if (isInSchool == true) {
                    if (url1.isEmpty() && url2.isNotEmpty()) {
                        mPresenter.submit(
                            type.toString(),
                            schoolId,
                            list[0],
                            authEntity!!.studentIdCard
                        )
                    } else if (url2.isEmpty() && url1.isNotEmpty()) {
                        mPresenter.submit(
                            type.toString(),
                            schoolId,
                            authEntity!!.picture,
                            list[0]
                        )
                    } else {
                        mPresenter.submit(type.toString(), schoolId, list[1], list[0])
                    }
                } else {
                    mPresenter.submit(type.toString(), schoolId, list[0], "")
                }

            } else {
                // A failed upload or an empty result ends the loading state that onClick started,
                // so no submit is made.
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            }
        }
        // Loading is ended in getAuthInfo on success or in onError on failure.
        showLoading()
        mPresenter.getAuthInfo()
        // Status 1 shows only the pending panel, so the schools are fetched only when the form may
        // be used, and with showPop false so no dialog opens.
        if (authStatus == 0 || authStatus == 2) {
            mPresenter.getSchools(false)
        }


    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv1, R.id.iv2 -> {
                // Stored before the permission request so that the asynchronous album result lands
                // in the tapped slot.
                clickId = v.id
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
                // Runs when the saved record already holds a picture or an ID card. With nothing
                // new picked, the saved URLs are resubmitted with no upload. Otherwise only the
                // new files are uploaded. For example, when in school with only url2 picked, the
                // list is just the photo.
                authEntity?.let { entity ->
                    if (!entity.picture.isNullOrEmpty() || !entity.studentIdCard.isNullOrEmpty()) {
                        if (url1.isEmpty() && url2.isEmpty()) {
                            mPresenter.submit(
                                type.toString(),
                                schoolId,
                                entity.picture!!,
                                entity.studentIdCard!!
                            )
                        } else {
                            val list = ArrayList<File>()
                            if (isInSchool == true) {
                                if (url1.isNotEmpty()) {
                                    list.add(File(url1))
                                }
                            }
                            if (url2.isNotEmpty()) {
                                list.add(File(url2))
                            }
                            showLoading()
                            uploadFilePresenter.uploadImg(list)
                        }
                        // Returning here keeps the first-time submission path below from also
                        // running.
                        return
                    }
                }
                // Reached when there is no saved record or it has neither image. submitEnable then
                // needs url2, and url1 as well when in school, before it enables the button, so
                // both files are uploaded.
                val list = ArrayList<File>()
                if (isInSchool == true) {
                    list.add(File(url1))
                }
                list.add(File(url2))
                showLoading()
                uploadFilePresenter.uploadImg(list)
            }

            R.id.tv_reupload -> {
                // Switches from the rejected-result panel back to the form and re-checks submit
                // against the current field values.
                binding.llResult.visibility = View.GONE
                binding.llAuthInfo.visibility = View.VISIBLE
                submitEnable()
            }

            R.id.iv_title_back -> {
                customFinish()
            }

            R.id.fl_type -> {
                // Opens the level picker at the current level, or at 1 when none is chosen.
                typePicker.showDialog(binding.llParent, if (type == 0) 1 else type)
            }

            R.id.fl_in_school -> {
                idtypePicker.showDialog(binding.llParent)
            }

            R.id.fl_name -> {
                // The school row only responds when in school. On the first tap with no list yet,
                // the dialog is opened later by schoolList, which receives showPop true.
                if (isInSchool != true) return
                if (schoolList == null) {
                    showLoading()
                    mPresenter.getSchools(true)
                    return
                }
                schoolPop.showDialog(binding.llParent, schoolName, schoolId)
            }
        }
    }


    /**
     * Keeps the button disabled until enrolment status is known. It then needs a level and a
     * photo, either new or saved. In school it also needs an ID card, either new or saved, plus a
     * school id. For example, not in school with type 2 and url2 picked enables the button.
     */
    private fun submitEnable() {
        if (isInSchool == null) {
            binding.tvSubmit.isEnabled = false
            return
        }
        val enable1 = type != 0 && (url2.isNotEmpty() || !authEntity?.picture.isNullOrEmpty())
        if (isInSchool == true) {
            binding.tvSubmit.isEnabled = enable1 && (url1.isNotEmpty() || !authEntity?.studentIdCard.isNullOrEmpty()) && schoolId.isNotEmpty()
        } else {
            binding.tvSubmit.isEnabled = enable1
        }
    }

    /**
     * Filled by the album callback. formatPhoto uses only the first path.
     */
    private val mSelectPath = ArrayList<String>()
    fun pickImage() {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                    //成功回调
                    if (photos.isNullOrEmpty())return
                    mSelectPath.clear()
                    for (photo in photos) {
                        mSelectPath.add(photo.path)
                    }
                    LogUtil.showLog("相册返回图片路径: $mSelectPath")
                    formatPhoto()
                }

                override fun onCancel() {
                    //取消回调
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    //选择图片后回调
    private fun formatPhoto() {
        // Guards against an album callback with no paths.
        if (mSelectPath.isEmpty()) return
        var path = mSelectPath[0]
        //图片过大时先压缩
        if (File(path).length() > 522240L) {
            path = CompressImageUtils.compressImage(
                path,
                MyApplication.getInstance().tempFilePath + Date().time,
                100
            )
        }
        // The path goes to the slot recorded in clickId, and the matching view shows a rounded
        // preview.
        if (clickId == R.id.iv1) {
            url1 = path
            ImageUtil.loadRoundCorner(path, binding.iv1, 12)
        } else if (clickId == R.id.iv2) {
            url2 = path
            ImageUtil.loadRoundCorner(path, binding.iv2, 12)
        }

        // Re-checks the button because a new image can satisfy its photo or ID card requirement.
        submitEnable()
    }

    /**
     * Copies the saved values into the fields that submitEnable and onClick read. Saved images are
     * only previewed; url1 and url2 stay empty, which means "reuse the saved URL" at submit time.
     */
    override fun getAuthInfo(entity: AuthEntity) {
        cancelLoading()
        authEntity = entity

        binding.tvType.text = entity.eduType
        binding.tvType.hint = null

        if (!entity.schoolName.isNullOrEmpty()) {
            binding.tvSchoolName.text = entity.schoolName
            binding.tvSchoolName.hint = null
        }
        type = entity.type
        schoolName = entity.schoolName
        schoolId = entity.schoolId
        isInSchool = entity.isInSchool
        binding.llStuIDcard.visibility = if (entity.isInSchool == true) View.VISIBLE else View.GONE
        binding.flName.visibility = if (entity.isInSchool == true) View.VISIBLE else View.GONE
        binding.tvInSchool.text = if (entity.isInSchool == true) "在校" else "非在校"

        if (entity.isInSchool == true) {
            if (entity.studentIdCard.isBlank()) {
            } else {
                ImageUtil.loadRoundCorner(entity.studentIdCard, binding.iv1, 12)
            }
        }
        if (!entity.picture.isBlank()) {
            ImageUtil.loadRoundCorner(entity.picture, binding.iv2, 12)
        }
        // Status 3 makes the form read-only: the inputs are disabled, the arrows and the submit
        // button are hidden, and the labels are changed.
        if (entity.status == 3) {
            binding.flInSchool.isEnabled = false
            binding.flType.isEnabled = false
            binding.flName.isEnabled = false
            binding.iv1.isEnabled = false
            binding.iv2.isEnabled = false
            binding.tvRemind1.text = "学生证"
            binding.tvRemind2.text = "证件照"
            binding.tvSubmit.visibility = View.GONE
            binding.ivInSchoolArrow.visibility = View.GONE
            binding.ivSchoolNameArrow.visibility = View.GONE
            binding.ivEduArrow.visibility = View.GONE
        }
        // Status 1 shows the pending panel. Status 2 shows the rejection with its cause and a
        // reupload button, which overrides the choice initView made from the intent.
        if (entity.status == 1 || entity.status == 2) {
            binding.llAuthInfo.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
            val result = if (entity.status == 1) {
                "已提交 请耐心等待"
            } else {
                "很抱歉 审核未通过"
            }
            binding.tvResult.text = result
            val reason = if (entity.status == 1) {
                "我们将在3-5个工作日内审核完毕"
            } else {
                "原因：${entity.refuseCause} 请重新上传"
            }
            binding.tvReason.text = reason
            binding.tvReupload.visibility = if (entity.status == 2) View.VISIBLE else View.INVISIBLE
            binding.ivResult.setImageResource(if (entity.status == 1) R.mipmap.bg_auth_review else R.mipmap.bg_auth_unpass)
        }

    }

    /**
     * The list is cached so later taps open the dialog directly. showPop is true only when a tap
     * on the school row triggered the fetch.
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
     * A successful submit shows the same pending panel as a loaded status of 1, with reupload
     * hidden.
     */
    override fun submit() {
        cancelLoading()
        binding.llAuthInfo.visibility = View.GONE
        binding.llResult.visibility = View.VISIBLE
        val result = "已提交 请耐心等待"
        binding.tvResult.text = result
        val reason = "我们将在3-5个工作日内审核完毕"
        binding.tvReason.text = reason
        binding.tvReupload.visibility = View.INVISIBLE
        binding.ivResult.setImageResource(R.mipmap.bg_auth_review)
    }

    /**
     * Serves every failing presenter request, so it also ends the loading state that the request
     * started.
     */
    override fun onError(msg: String) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
    }


    //以 RESULT_OK 结束页面
    private fun customFinish() {
        // Both the title back arrow and the back key finish through here, so the caller receives
        // RESULT_OK either way.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here so that finishing always goes through customFinish. Other
        // keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
