/*
 * Shows a creator authentication screen: it reads an AuthInfoEntity from the intent, then shows
 * either a review status panel or an application form where the user attaches three screenshots
 * and submits them. Each onResume asks CreatorAuthPresenter for the rn, pn and fn condition flags,
 * and the view callbacks (getAuthCondition, getRnAuthInfo, applyAuthResult, the contact config
 * methods) update the layout. An image goes from pickImage through the Matisse result in
 * onActivityResult to formatPhoto and UploadSingleFilePresenter, whose callback stores the
 * returned string in the slot chosen by uploadType. switchSubmit recomputes the apply button from
 * the flags, the agreement checkbox and the three image fields, so it runs after each change to
 * any of them.
 */
package com.telveria.chainera.mvp.me.creator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityCreatorAuthBinding
import com.telveria.chainera.entity.AuthConditionEntity
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.AuthInfoEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.user.auth.realname.AuthActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.presenter.UploadSingleFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.CustomDialog
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Date

class CreatorAuthActivity : BaseActivity<CreatorAuthPresenter>(), ICreatorAuthView,
    View.OnClickListener {

    private lateinit var binding: ActivityCreatorAuthBinding
    private lateinit var uploadFilePresenter: UploadSingleFilePresenter

    /**
     * Screenshot values for the three slots, prefilled from the intent's AuthInfoEntity or set to
     * the upload result; an empty string means the slot has no image, which makes a tap pick one
     * and keeps it out of switchSubmit's count.
     */
    private var imgHomePage = ""
    private var imgWorks = ""
    private var imgAuth = ""
    /**
     * Stays null until the first getAuthCondition callback, and until then switchSubmit leaves the
     * apply button's enabled state untouched.
     */
    private var conditionEntity: AuthConditionEntity? = null
    /**
     * Cached by getRnAuthInfo so a later tap on tv_rn_auth can open AuthActivity without another
     * request.
     */
    private var rnAuthEntity: AuthEntity? = null
    /**
     * Slot number 1, 2 or 3 written by pickImage and read only when the upload finishes, so it
     * always targets the slot of the most recent pick.
     */
    private var uploadType: Int = 0
    private var telphone: String = ""
    private var email: String = ""
    private var tipDialog: CustomDialog? = null

    lateinit var bigImageDialog: ShowMultiBigImageDialog
    private var mSelectPath = ArrayList<String>()
    private lateinit var authEntity: AuthInfoEntity

    override fun createPresenter(): CreatorAuthPresenter {
        return CreatorAuthPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With fitsSystemWindows off, the layout draws under the status bar, which is why initView
        // pads the toolbar by the status bar height.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from AuthActivity or PublishActivity refreshes the
        // condition flags and the pass icons.
        showLoading()
        mPresenter.getAuthCondition()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creator_auth)
        binding.setOnClickListener(this)
        binding.flToolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        bigImageDialog = ShowMultiBigImageDialog(this, arrayListOf<String>()).isLocalFile(true)
        // Ticking the agreement box directly must re-evaluate the apply button just as the
        // ll_agreement row click does.
        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            switchSubmit()
        }
        initData()
    }

    private fun initData() {
        val authInfo = intent.getParcelableExtra<AuthInfoEntity>("authEntity")
        // Without the auth info there is nothing to show, so the screen closes instead of
        // rendering an empty form.
        if (authInfo == null) {
            finish()
            return
        }
        authEntity = authInfo
        val authStatus = authEntity.authStatus
        // refuseCause is only displayed when authStatus is 2; status 0 keeps the form visible.
        switchAuthStatus(authStatus, authEntity.refuseCause)
        // Previously submitted screenshots are restored into their slots, so a rejected user
        // resubmitting starts with the earlier images and the Replace button instead of the empty
        // tip.
        if (authEntity.homePageSs.isNotEmpty()) {
            imgHomePage = authEntity.homePageSs
            ImageUtil.loadRoundCorner(authEntity.homePageSs, binding.ivImg1, 10)
            binding.tvImgTip1.visibility = View.GONE
            binding.tvReplace1.visibility = View.VISIBLE
        }
        if (authEntity.worksSs.isNotEmpty()) {
            imgWorks = authEntity.worksSs
            ImageUtil.loadRoundCorner(authEntity.worksSs, binding.ivImg2, 10)
            binding.tvImgTip2.visibility = View.GONE
            binding.tvReplace2.visibility = View.VISIBLE
        }
        if (authEntity.authSs.isNotEmpty()) {
            imgAuth = authEntity.authSs
            ImageUtil.loadRoundCorner(authEntity.authSs, binding.ivImg3, 10)
            binding.tvImgTip3.visibility = View.GONE
            binding.tvReplace3.visibility = View.VISIBLE
        }
        mPresenter = CreatorAuthPresenter(this)
        uploadFilePresenter = UploadSingleFilePresenter(this)
        val userInfo = MyApplication.getInstance().userInfo
        // The header is filled only when a logged-in user object exists; otherwise those views
        // keep their layout defaults.
        userInfo?.apply {
            binding.tvUsername.text = nickname
            ImageUtil.loadCircle(binding.ivAvatar, portrait, 1, R.color.colorWhite)
            if (vipIcon.isNotEmpty()) {
                ImageUtil.loadImg(vipIcon, binding.ivRedvIcon)
            }
            binding.ivUserLevelIcon.visibility = if (icon.isNotEmpty()) View.VISIBLE else View.GONE
            ImageUtil.loadImg(icon, binding.ivUserLevelIcon)
            binding.tvFansCount.text = fansNumber.toString() + " 粉丝"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getAuthCondition(entity: AuthConditionEntity) {
        cancelLoading()
        conditionEntity = entity
        // When rn is not 1 the real-name info is fetched in the background (goDetails false), so
        // it is cached before the user taps tv_rn_auth.
        if (entity.rn != 1) {
            mPresenter.getRnAuthInfo(false)
        }
        // fn equal to 1 hides the screenshot section, because switchSubmit then needs no images.
        switchCard(entity.fn == 1)
        switchSubmit()
        binding.ivRnPass.visibility = if (entity.rn == 1) View.VISIBLE else View.GONE
        binding.ivPostPass.visibility = if (entity.pn == 1) View.VISIBLE else View.GONE
        binding.ivFansPass.visibility = if (entity.fn == 1) View.VISIBLE else View.GONE

        binding.tvRnAuth.visibility = if (entity.rn == 1) View.GONE else View.VISIBLE
        binding.tvPostPublish.visibility = if (entity.pn == 1) View.GONE else View.VISIBLE
        binding.groupSubmitImg.visibility = if (entity.fn == 1) View.GONE else View.VISIBLE
    }

    override fun getRnAuthInfo(entity: AuthEntity, goDetails: Boolean) {
        rnAuthEntity = entity
        if (goDetails) {
            cancelLoading()
            startActivity(
                Intent(this, AuthActivity::class.java).putExtra("authEntity", rnAuthEntity)
            )
        }
    }

    override fun applyAuthResult() {
        cancelLoading()
        switchAuthStatus(1)
    }

    override fun getTelphoneConfig(phone: String) {
        cancelLoading()
        showTipDialog(phone, false)
    }

    override fun getEmailConfig(email: String) {
        cancelLoading()
        showTipDialog(email, true)
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    @SuppressLint("SetTextI18n")
    private fun switchAuthStatus(authStatus: Int, refuseTip: String? = "") {
        if (authStatus != 0) {
            binding.clAuthing.visibility = View.VISIBLE
            binding.nsl.visibility = View.GONE
            //审核状态,0未申请,1申请中,2未通过
            binding.tvAuthResult.text =
                if (authStatus == 1) "认证申请审核中 请耐心等待" else "很抱歉 审核未通过"
            binding.tvAuthTip.text = if (authStatus == 1) "预计1~3个工作日内审核完毕" else "原因：$refuseTip"
            // Only the rejected state offers tv_action, whose click returns to the form through
            // switchAuthStatus(0).
            binding.tvAction.visibility = if (authStatus == 2) View.VISIBLE else View.GONE
        } else {
            binding.clAuthing.visibility = View.GONE
            binding.nsl.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun switchSubmit() {
        conditionEntity?.let {
            // Because && binds tighter than ||, the button is enabled when the box is checked and
            // either all three flags are 1, or rn and pn are 1, fn is not 1 and all three images
            // are set. Example: rn=1, pn=1, fn=0, checked, two images gives false; after the third
            // upload it becomes true.
            binding.tvApplyAuth.isEnabled =
                (it.rn == 1 && it.pn == 1 && it.fn == 1) && binding.cbCheck.isChecked
                        || ((it.rn == 1 && it.pn == 1) && it.fn != 1) && binding.cbCheck.isChecked && imgHomePage.isNotEmpty() && imgWorks.isNotEmpty() && imgAuth.isNotEmpty()
        }
        // The counter label is updated even before conditionEntity arrives; with imgHomePage and
        // imgAuth set it reads 2/3.
        var cnt = 0
        if (imgHomePage.isNotEmpty()) cnt++
        if (imgWorks.isNotEmpty()) cnt++
        if (imgAuth.isNotEmpty()) cnt++
        binding.tvImgTip.text = "其他平台认证展示（$cnt/3）"
    }

    private fun switchCard(pass: Boolean) {
        // Moves the white card background onto llApply when fn passed, otherwise onto the
        // condition and submit cards, and toggles the screenshot group to match.
        if (pass) {
            binding.llApply.setBackgroundResource(R.drawable.bg_click_16dp_white)
            binding.clCondition.setBackgroundResource(R.color.transparent)
            binding.clSubmit.setBackgroundResource(R.color.transparent)
            binding.groupSubmitImg.visibility = View.GONE
        } else {
            binding.llApply.setBackgroundResource(R.color.transparent)
            binding.clCondition.setBackgroundResource(R.drawable.bg_click_16dp_white)
            binding.clSubmit.setBackgroundResource(R.drawable.bg_click_16dp_white)
            binding.groupSubmitImg.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_img1 -> {
                // An empty slot opens the picker; a filled slot opens a one-image preview, and
                // replacing it goes through tv_replace1 instead.
                if (imgHomePage.isEmpty()) pickImage(1)
                else bigImageDialog.show(arrayListOf(imgHomePage), 0)
            }
            R.id.fl_img2 -> {
                if (imgWorks.isEmpty()) pickImage(2)
                else bigImageDialog.show(arrayListOf(imgWorks), 0)
            }
            R.id.fl_img3 -> {
                if (imgAuth.isEmpty()) pickImage(3)
                else bigImageDialog.show(arrayListOf(imgAuth), 0)
            }

            R.id.iv_title_back -> finish()
            R.id.ll_agreement -> {
                // The row toggles the checkbox itself; switchSubmit is also called here in
                // addition to the checkbox listener.
                binding.cbCheck.isChecked = !binding.cbCheck.isChecked
                switchSubmit()
            }
            R.id.tv_apply_auth -> {
                showLoading()
                // The callback applyAuthResult switches the screen to the pending review panel.
                mPresenter.applyCreator(imgAuth, imgHomePage, imgWorks)
            }
            R.id.tv_replace1 -> pickImage(1)
            R.id.tv_replace2 -> pickImage(2)
            R.id.tv_replace3 -> pickImage(3)
            R.id.tv_rn_auth -> {
                // If the background fetch from getAuthCondition has not stored the entity yet, it
                // is requested with goDetails true so getRnAuthInfo opens AuthActivity once it
                // arrives.
                if (rnAuthEntity == null) {
                    showLoading()
                    mPresenter.getRnAuthInfo(true)
                } else {
                    startActivity(
                        Intent(
                            this,
                            AuthActivity::class.java
                        ).putExtra("authEntity", rnAuthEntity)
                    )
                }
            }
            R.id.tv_post_publish -> {
                startActivity(
                    Intent(
                        this,
                        PublishActivity::class.java
                    ).putExtra("type", 0)
                )
            }
            R.id.tv_action -> {
                switchAuthStatus(0)
            }
            R.id.tv_call -> {
                // When telphone is empty the number is requested and getTelphoneConfig shows the
                // dialog with it; the tv_copyEmail branch below works the same way for the email.
                if (telphone.isEmpty()) {
                    showLoading()
                    mPresenter.getTelphontConfig()
                } else {
                    showTipDialog(telphone, false)
                }
            }
            R.id.tv_copyEmail -> {
                if (email.isEmpty()) {
                    showLoading()
                    mPresenter.getEmailConfig()
                } else {
                    showTipDialog(email, true)
                }
            }
            R.id.tv_protocol -> {
                startActivity(
                    Intent(
                        this,
                        WebViewActivity::class.java
                    ).putExtra(
                        "url",
                        MyApplication.getInstance().H5ULR + "configtext?key=us_user_agreement"
                    )
                        .putExtra("title", "交子链讯认证协议")
                )
            }

        }
    }

    fun pickImage(uploadType: Int) {
        // Stored before the permission request because the upload callback reads it long after
        // this method returns.
        this.uploadType = uploadType
        PermissionManager.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Single image, camera capture enabled through the FileProvider authority, and the
            // result comes back to onActivityResult under request code 999.
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "com.telveria.chainera.FileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .gridExpectedSize(UIHelper.getWidth(this) / 3)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(999)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 0 is Activity.RESULT_CANCELED, so backing out of the picker does
        // nothing.
        if (resultCode == 0) return
        when (requestCode) {
            999 -> {
                // The path list is copied into mSelectPath before formatPhoto; the loading
                // indicator shown here is cancelled by the upload callback.
                if (Matisse.obtainPathResult(data) != null && Matisse.obtainPathResult(data).size >= 1) {
                    showLoading()
                    mSelectPath.clear()
                    Matisse.obtainPathResult(data)?.run {
                        forEach { mSelectPath.add(it) }
                    } ?: return
                    LogUtil.showLog("选择照片回调:$mSelectPath")
                    formatPhoto()
                }
            }
        }
    }

    //压缩图片
    @SuppressLint("CheckResult")
    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        val tempList = ArrayList<String>()
        for (i in mSelectPath.indices) {
            var compressImageUri = mSelectPath[i]
            val file = File(compressImageUri)
            // Only existing files larger than 3 * 1024 * 1024 = 3,145,728 bytes are compressed,
            // into a temp file named by the current time in milliseconds; smaller files are
            // uploaded as they are.
            if (file.exists() && file.length() > 3 * 1024 * 1024)
                compressImageUri = CompressImageUtils.compressImage(
                    compressImageUri,
                    "${MyApplication.getInstance().tempFilePath}${Date().time}", 100
                )
            tempList.add(compressImageUri)
        }
        mSelectPath = tempList
        // Only the first path is uploaded, matching maxSelectable(1) in the picker.
        uploadFilePresenter.uploadImg(
            File(mSelectPath[0])
        ) {
            cancelLoading()
            LogUtil.showLog("上传结果: $it")
            // A null or empty upload result leaves the slot and its views unchanged, after the
            // loading indicator is already cancelled.
            if (it.isNullOrEmpty()) return@uploadImg
            when (uploadType) {
                1 -> {
                    imgHomePage = it
                    ImageUtil.loadRoundCorner(imgHomePage, binding.ivImg1, 10)
                    binding.tvImgTip1.visibility = View.GONE
                    binding.tvReplace1.visibility = View.VISIBLE
                }
                2 -> {
                    imgWorks = it
                    ImageUtil.loadRoundCorner(imgWorks, binding.ivImg2, 10)
                    binding.tvImgTip2.visibility = View.GONE
                    binding.tvReplace2.visibility = View.VISIBLE
                }
                3 -> {
                    imgAuth = it
                    ImageUtil.loadRoundCorner(imgAuth, binding.ivImg3, 10)
                    binding.tvImgTip3.visibility = View.GONE
                    binding.tvReplace3.visibility = View.VISIBLE
                }
            }
            // A new image can complete the set of three and enable the apply button.
            switchSubmit()
        }
    }

    private fun showTipDialog(content: String, email: Boolean) {
        // The dialog is built once and reused; its texts and both click listeners are rebound on
        // every call so the same instance serves both the phone and the email case.
        if (tipDialog == null) {
            val dialogView = View.inflate(this, R.layout.dialog_creator_tip, null)
            this.tipDialog = CustomDialog(this, dialogView, 28.dp2px())
        }
        tipDialog!!.findViewById<TextView>(R.id.tv_content).text =
            (if (email) "商务邮箱：" else "您确定拨打电话：") + content
        tipDialog!!.findViewById<TextView>(R.id.tv_title).text =
            if (email) "联系邮箱" else "拨打电话"
        tipDialog!!.findViewById<TextView>(R.id.tv_sure).text = if (email) "复制" else "确定"
        tipDialog!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { tipDialog?.dismiss() }
        tipDialog!!.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            tipDialog?.dismiss()
            if (email) {
                UIHelper.copy(this, content)
                UIHelper.showToast("复制成功")
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in; the call itself is
                // left to the user.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$content")
                intent.data = data
                startActivity(intent)
            }
        }
        tipDialog?.show()
    }

    override fun reTry() {
    }

}
