/*
 * Shows and edits the signed-in user's profile (avatar, nickname, remark, gender, birthday) and
 * links to the verification, password, unregister and logout flows. initView fills the form from
 * the application's cached user, and each onResume asks UserPresenter for fresh user and auth
 * data, which come back through getUserInfo and getAuthInfo. A new avatar goes from camera or
 * album through formatPhoto (compress, square crop) to onActivityResult, which uploads it. The
 * upload callback stores the server path in uploadAvatar. Leaving with edits opens a confirm pop,
 * and hasChanged compares birthDay, sex, uploadAvatar and the text fields against userInfo; its
 * confirm button is the only caller of update.
 */
package com.telveria.chainera.mvp.me.user

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityUserBinding
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.me.user.auth.SelectAuthActivity
import com.telveria.chainera.mvp.me.user.auth.realname.AuthActivity
import com.telveria.chainera.mvp.me.user.auth.redv.RedVAuthActivity
import com.telveria.chainera.popwindow.ChooseGenderPop
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.popwindow.UnregisterPop
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GlideEngine
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.SPUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.ChoosePicPopWindow
import com.telveria.chainera.widget.CustomDialog
import com.telveria.chainera.widget.datepicker.CustomDatePicker
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import com.soundcloud.android.crop.Crop
import com.xiaoe.shop.webcore.core.XiaoEWeb
import java.io.File
import java.util.Date

class UserActivity : BaseActivity<UserPresenter>(), IUserView, View.OnClickListener {
    private lateinit var binding: ActivityUserBinding
    lateinit var customDatePicker: CustomDatePicker
    lateinit var choosePicPopWindow: ChoosePicPopWindow
    lateinit var unregisterPop: UnregisterPop
    lateinit var genderPicker: ChooseGenderPop
    lateinit var commonPop: CommonPop
    private lateinit var uri: Uri
    /**
     * Null until getAuthInfo runs; while null, tapping fl_auth fetches it first instead of opening
     * AuthActivity.
     */
    var authEntity: AuthEntity? = null
    /**
     * Starts from the application cache and is replaced on every getUserInfo callback; refreshUI
     * and redVProcess dereference it with !!, so initView finishes when it is null.
     */
    var userInfo: UserInfoEntity? = null
    /**
     * Tags that tell the two uses of commonPop apart: index 0 is the logout confirm, index 1 the
     * unsaved-changes confirm shown by customFinish.
     */
    val popTag = arrayOf("logout", "submit")

    private var cameraSavePath: File? = null
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Gender code as refreshUI shows it: 0 is "男", 1 is "女", anything else "保密"; 2 is the default
     * when the user has none.
     */
    var sex = 0
    var year = ""
    var month = ""
    var day = ""

    override fun createPresenter(): UserPresenter {
        return UserPresenter(this)
    }

    override fun initView() {

        // binding must be assigned first, because every later step in initView reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user)

        binding.setOnClickListener(this)
        binding.title.apply {
            flContent.setBackgroundColor(resources.getColor(R.color.white))
            ivTitleBack.visibility = View.VISIBLE
            vLine.visibility = View.GONE
            tvTitle.text = "个人信息"
        }

        userInfo = MyApplication.getInstance().userInfo
        // Returning here skips refreshUI, which would throw on userInfo!! when no user is cached.
        if (userInfo == null) {
            finish()
            return
        }

        /**
         * 显示个人资料
         */
        refreshUI()

        // Lower bound of the birthday picker; the current time is the upper bound.
        val beginTime = DateFormatUtils.str2Long("1970-01-01 00:00", false) //起始时间
        val now = System.currentTimeMillis()
        // For a picked result of "1995-03-07", birthDay keeps that padded string, year/month/day
        // become "1995"/"3"/"7", currentDate becomes "1995-3-7" and the label shows "1995年3月7日".
        // The inner now shadows the outer one.
        customDatePicker = CustomDatePicker(this, CustomDatePicker.ResultHandler { timestamp ->
            val now = DateFormatUtils.long2Str(timestamp, false)
            birthDay = now
            val split = now.split("-")
            // Only a three-part date updates the fields and label; any other string still replaces
            // birthDay.
            if (split.size == 3) {
                year = Integer.parseInt(split[0]).toString()
                month = Integer.parseInt(split[1]).toString()
                day = Integer.parseInt(split[2]).toString()
                currentDate = "$year-$month-$day"
                binding.tvBirthday.setText("${year}年${month}月${day}日")
            }
        }, beginTime, now)
        customDatePicker.setScrollLoop(true)   //年月路是否允许 轮回

        choosePicPopWindow = ChoosePicPopWindow(this)
        choosePicPopWindow.setOnClickListener(object : ChoosePicPopWindow.OnClickListener{
            override fun onCameraClick(popupWindow: PopupWindow?) {
                 // The camera opens only from the permission callback, so it never starts without
                 // CAMERA.
                 PermissionManager.requestPermissions(this@UserActivity,arrayOf(Manifest.permission.CAMERA)) {
                     goCamera()
                 }
            }
            override fun onAlbumClick(popupWindow: PopupWindow?) {
                PermissionManager.requestPermissions(this@UserActivity,arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    pickImage()
                }
            }
        })

        unregisterPop = UnregisterPop(this)

        // 选项下标 0/1/2 对应的 sex 值为 2/0/1
        genderPicker = ChooseGenderPop(this) { sex ->
            this.sex = if (sex == 0) 2 else if (sex == 1) 0 else 1
            binding.tvGender.text = genderPicker.list.get(sex)
        }

        commonPop = CommonPop(this, object : CommonPop.OnButtonClickLisener {
            override fun click(sure: Boolean, tag: String) {
                // Cancel on the unsaved-changes pop discards the edits and closes the screen;
                // cancel on the logout pop only dismisses it.
                if (!sure) {
                    if (tag == popTag[1]) {
                        finish()
                    }
                    return
                }
                if (tag == popTag[0]) {
                    showLoading()
                    mPresenter.logout()
                } else {
                    showLoading()
                    // The birthday is sent as "yyyy-MM-dd 00:00:00" only when birthDay has exactly
                    // 10 characters, otherwise as an empty string. uploadAvatar is either the new
                    // server path or the existing portrait.
                    mPresenter.update(if (birthDay.length == 10) "$birthDay 00:00:00" else "", binding.etNickname.text.toString(), uploadAvatar, binding.etRemark.text.toString(), sex.toString())
                }
            }
        })
        // On success the first returned path becomes the avatar to save. On failure uploadAvatar
        // is left unchanged, so the previous avatar is kept.
        uploadFilePresenter = UploadFilePresenter(this) { result, success ->
            LogUtil.showLog("上传结果: $result")
            if (success && !result.isNullOrEmpty()) {
                uploadAvatar = result[0]
            } else {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
            }
        }

        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    // When the nickname passes 8 characters, the character before the cursor is
                    // deleted. Each deletion fires this watcher again, so a long paste is trimmed
                    // until 8 remain. An invalid range throws and is caught.
                    if ((s?.length ?: 0) > 8 && s != null) {
                      s.delete(binding.etNickname.selectionStart - 1, binding.etNickname.selectionEnd)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Returning false lets the default IME action handling still run after the keyboard is
        // hidden.
        binding.etNickname.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                hideKeyboard(binding.etNickname.windowToken)
            }
            false
        }

        binding.etRemark.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                hideKeyboard(binding.etRemark.windowToken)
            }
            false
        }
    }

    override fun onResume() {
        super.onResume();
        // Runs on every resume, so returning from the auth or password screens shows fresh data;
        // unsaved edits and a picked avatar are kept (see getUserInfo).
        mPresenter.getUserInfo()
        mPresenter.getAuthResult(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> customFinish()
            R.id.iv_avatar -> choosePicPopWindow.show()
            R.id.fl_age -> {
                customDatePicker.show(currentDate)
            }
            R.id.fl_gender -> genderPicker.showDialog(binding.llParent)
            // The password change reuses LoginActivity with operationTag 5. onActivityResult has
            // no branch for 666, so fresh data comes only from onResume.
            R.id.fl_edit_psw -> startActivityForResult(Intent(this, LoginActivity::class.java).putExtra("operationTag", 5), 666)
            R.id.fl_identify -> identifyProcess()
            R.id.fl_auth -> {
                // getAuthResult(true) makes getAuthInfo open AuthActivity once the entity arrives.
                if (authEntity == null) {
                    mPresenter.getAuthResult(true)
                } else {
                    startActivityForResult(Intent(this, AuthActivity::class.java).putExtra("authEntity", authEntity), 995)
                }
            }
            R.id.fl_redv_auth -> {
                // Only status 3 lets the user continue to red-V. Otherwise the tip dialog's
                // confirm opens AuthActivity without a request code.
                if (authEntity?.status == 3) {
                    redVProcess()
                } else {
                    showAuthTipDialog(fun() { startActivity(Intent(this, AuthActivity::class.java).putExtra("authEntity", authEntity)) })
                }
            }
            R.id.fl_unregister -> unregisterPop.showDialog(binding.llParent)
            R.id.tv_logout -> commonPop.showDialog("确定要退出登录?", popTag[0])
        }
    }

    /**
     * Statuses 0 and 3 open RedVAuthActivity at once. For any other status, a first call refetches
     * the user with goRedV = true, and the callback calls back here with goRedV true. That second
     * pass opens the screen only for 1 or 2, so the refetch cannot loop. Example: status 1, then a
     * fetch, then an open with authStatus 1.
     */
    private fun redVProcess(goRedV: Boolean = false) {
        if (userInfo!!.vipAuthStatus == 0 || userInfo!!.vipAuthStatus == 3) {
            startActivity(Intent(this, RedVAuthActivity::class.java).putExtra("authStatus", userInfo!!.vipAuthStatus))
        } else if (goRedV) {
            if (userInfo!!.vipAuthStatus in 1..2) {
                startActivity(Intent(this, RedVAuthActivity::class.java).putExtra("authStatus", userInfo!!.vipAuthStatus))
            }
        } else {
            showLoading()
            mPresenter.getUserInfo(goRedV = true)
        }
    }

    /**
     * Always opens SelectAuthActivity, whatever goDetails is.
     */
    private fun identifyProcess(goDetails: Boolean = false) {
        startActivity(Intent(this, SelectAuthActivity::class.java))
    }

    /**
     * Copies userInfo into both the editable state and the widgets, which drops any unsaved edits.
     * uploadAvatar is reset to the portrait so hasChanged sees no avatar change.
     */
    private fun refreshUI() {
        uploadAvatar = userInfo?.portrait ?: ""
        sex = userInfo?.sex ?: 2
        ImageUtil.loadAvatar(binding.ivAvatar, userInfo?.portrait)
        binding.etNickname.setText(userInfo?.nickname)
        binding.etRemark.setText(userInfo?.remark)
        val integer: Int? = userInfo?.sex
        binding.tvGender.text = if (integer == 0) "男" else if (integer == 1) "女" else "保密"
        // "2020-01-01" is only where the picker opens when the user has no birthday; birthDay
        // stays empty.
        currentDate = if (userInfo?.birthday.isNullOrBlank()) "2020-01-01" else userInfo?.birthday!!
        birthDay = userInfo?.birthday?:""
        binding.tvBirthday.text = userInfo?.formatBirthDay()
        binding.tvIdentityStatus.text = userInfo!!.identityAuthShow
        binding.tvRedvAuthStatus.text = userInfo!!.redVAuthShow
    }

    /**
     * A blank nickname always counts as unchanged, so leaving with it empty finishes without the
     * save pop. Null fields compare as "" or 2, except the nickname. Example: a null sex with sex
     * == 2 is no change.
     */
    fun hasChanged(): Boolean {
        if (binding.etNickname.text.toString().length == 0) {
            return false
        }
        return if (!TextUtils.equals(userInfo?.birthday ?: "", birthDay) || !TextUtils.equals(userInfo?.nickname, binding.etNickname.text.toString()) || !TextUtils.equals(userInfo?.portrait ?: "", uploadAvatar) || !TextUtils.equals(userInfo?.remark ?: "", binding.etRemark.text.toString()) || (userInfo?.sex ?: 2) != sex) true else false
    }

    override fun getUserInfo(entity: UserInfoEntity, goIdentity: Boolean, goRedV: Boolean) {
        cancelLoading()
        // With unsaved edits or a picked avatar, only the auth statuses are refreshed, so the
        // edits and the upload are not overwritten.
        val edited = hasChanged() || localPicUrl.isNotEmpty()
        userInfo = entity
        if (edited) {
            binding.tvIdentityStatus.text = entity.identityAuthShow
            binding.tvRedvAuthStatus.text = entity.redVAuthShow
        } else {
            refreshUI()
        }
        if (goIdentity) {
            identifyProcess(true)
        }
        if (goRedV) {
            redVProcess(true)
        }
    }

    override fun updateUserInfo(commonEntity: CommonEntity) {
        cancelLoading()
        // The token from the update response replaces the stored Authorization value before the
        // screen closes.
        SPUtil.getInstance().set("Authorization", commonEntity.token)
        UIHelper.showToast("修改成功")
        finish()
    }

    /**
     * The order clears the cached user, closes every activity, opens the login screen with
     * operationTag -1, and then logs out of the XiaoEWeb web session.
     */
    override fun logout() {
        cancelLoading()
        MyApplication.getInstance().clearUserInfo()
        AppManager.getInstance().finishAllActivity()
        startActivity(Intent(this, LoginActivity::class.java).putExtra("operationTag", -1))
        XiaoEWeb.userLogout(this)
    }

    override fun getAuthInfo(authEntity: AuthEntity?, goDetails: Boolean) {
        this.authEntity = authEntity
        // A null entity shows "未认证".
        binding.tvAuthStatus.text = authEntity?.statusContent ?: "未认证"
        if (goDetails) {
            startActivityForResult(Intent(this, AuthActivity::class.java).putExtra("authEntity", authEntity), 995)
        }
    }

    /**
     * Any error restores the form from userInfo, so edits are lost. Focus ends on the remark
     * container, the last one requested.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        refreshUI()
        binding.flNickname.requestFocus()
        binding.llRemark.requestFocus()
    }

    /**
     * Result code 998. On API 24+ a content URI from the FileProvider authority with a read grant
     * is passed; older versions get a file URI. Every capture overwrites head.jpg.
     */
    fun goCamera() {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        cameraSavePath = File(MyApplication.getInstance().tempFilePath + "/head.jpg")
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.telveria.chainera.FileProvider", cameraSavePath!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, 998)
    }

    /**
     * Holds the paths from the last pick or capture; only the first is used.
     */
    private val mSelectPath: ArrayList<String> = ArrayList()
    /**
     * The crop destination, or a picked GIF's own path. Once it is non-empty, getUserInfo keeps
     * the form instead of refreshing it.
     */
    private var localPicUrl = ""
    fun pickImage() {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setGif(true)
                .start(object : SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                        if (photos.isNullOrEmpty()) {
                            return
                        }
                        mSelectPath.clear()
                        for (photo in photos) {
                            mSelectPath.add(photo.path)
                        }
                        LogUtil.showLog("相册返回图片路径: $mSelectPath")
                        // GIFs skip compression and cropping: they are shown and uploaded as they
                        // are.
                        if(mSelectPath.get(0).endsWith(".gif")){
                            localPicUrl = mSelectPath.get(0)
                            ImageUtil.loadAvatar(binding.ivAvatar,"file://"+localPicUrl)
                            val file = File(localPicUrl)
                            // Upload runs only for an existing, non-empty file, and is skipped
                            // silently otherwise.
                            if(file.exists() && file.length()>0){
                                val arrayList = java.util.ArrayList<File>()
                                arrayList.add(File(localPicUrl))
                                uploadFilePresenter.uploadImg(arrayList)
                            }
                           return
                        }
                        formatPhoto()
                    }

                    override fun onCancel() {}
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result from any request, the crop included, is ignored.
        if (resultCode == RESULT_CANCELED) {
            return
        }
        // Back from AuthActivity, only the auth status is refreshed.
        if (requestCode == 995) {
            mPresenter.getAuthResult(false)
        } else if (requestCode == 998) {
            mSelectPath.clear()
            // On API 24+ the stored file path is used because the content URI's path is not a file
            // path; older versions read the file URI's path.
            if (Build.VERSION.SDK_INT >= 24) {
                mSelectPath.add(cameraSavePath.toString())
            } else {
                mSelectPath.add(uri.encodedPath.toString())
            }
            LogUtil.showLog("拍照返回图片路径: $mSelectPath")
            formatPhoto()
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            ImageUtil.loadCircle(binding.ivAvatar, "file://" + localPicUrl, 0, resources.getColor(R.color.white))
            val file = File(localPicUrl)
            if(file.exists() && file.length()>0){
                val arrayList = java.util.ArrayList<File>()
                arrayList.add(File(localPicUrl))
                uploadFilePresenter.uploadImg(arrayList)
            }
        }
    }

    /**
     * Files over 510 KB (522,240 bytes) are first compressed into a time-named temp path. A new
     * time-named .jpg path then becomes the crop destination, which does not exist yet, as the log
     * shows. The square crop returns with Crop.REQUEST_CROP.
     */
    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) {
            return
        }
        var originPicUrl = mSelectPath[0]
        if (File(originPicUrl).length() > 510 * 1024) {
            originPicUrl = CompressImageUtils.compressImage(originPicUrl, MyApplication.getInstance().tempFilePath + Date().getTime(), 100)
        }
        localPicUrl = MyApplication.getInstance().tempFilePath + Date().getTime() +".jpg"
        val file = File(localPicUrl)
        LogUtil.showLog("tempFile:"+file.exists()+"|"+file.length())
        val destinationUri: Uri = Uri.fromFile(File(localPicUrl))
        Crop.of(Uri.fromFile(File(originPicUrl)), destinationUri).asSquare()
                .start(this)
    }

    /**
     * Where the picker opens: "2020-01-01" or the user's birthday at first, then unpadded "y-M-d"
     * after a pick.
     */
    var currentDate = ""
    /**
     * Birthday compared by hasChanged and sent by update; empty when none is set.
     */
    var birthDay = ""
    /**
     * Avatar path sent by update: the portrait at first, then the server path from the upload
     * callback.
     */
    var uploadAvatar = ""
    /**
     * Closes directly when nothing changed, otherwise asks with the popTag[1] pop, whose buttons
     * either save or discard.
     */
    private fun customFinish() {
        if (!hasChanged()) {
            finish()
            return
        }
        commonPop.showDialog("您已对个人信息进行了更改，请确认", popTag[1])
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through customFinish too; returning true consumes the key so the activity does
        // not close by default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showAuthTipDialog(authAction: () -> Unit) {
        // The confirm button dismisses the dialog before running authAction; cancel only dismisses
        // it.
        val dialog = CustomDialog(this, View.inflate(this, R.layout.dialog_auth_tip, null), dp2px(32))
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dialog.dismiss()
            authAction()
        }
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun reTry() {
    }
}
