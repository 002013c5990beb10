/*
 * Runs the feedback screen: the user types feedback and contact text and attaches up to five
 * images. It then submits them to the server. imgList drives the image grid through
 * FeedbackAdapter, and ends with an empty string that acts as the "add" tile while fewer than five
 * images are chosen. Picking images goes through the permission request, Matisse, onActivityResult
 * and formatPhoto. Submitting either uploads the files first through uploadFilePresenter, whose
 * callback then calls mPresenter.feedBack, or calls feedBack directly when no image is attached.
 * feedback() or onError() ends the loading state.
 */
package com.telveria.chainera.mvp.me.config

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityFeedbackBinding
import com.telveria.chainera.entity.HelpEntity
import com.telveria.chainera.entity.TextConfigEntity
import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Date

class FeedbackActivity : BaseActivity<ConfigPresenter>(), IConfigView, View.OnClickListener {

    lateinit var binding: ActivityFeedbackBinding
    lateinit var adapter: FeedbackAdapter
    lateinit var bigImageDialog: ShowMultiBigImageDialog
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * Local image paths shown in the grid. Any empty-string placeholder is kept as the last entry,
     * so image positions match adapter positions.
     */
    private var imgList: ArrayList<String> = ArrayList()
    private val MAX_UPLOAD_IMGS: Int = 5
    /**
     * Comma-joined list of uploaded file results sent with the feedback.
     */
    var uploadImgs = ""
    private var mSelectPath: ArrayList<String> = ArrayList()
    /**
     * Size limit in bytes, 1020 × 1024 = 1,044,480. Larger picked files are compressed in
     * formatPhoto.
     */
    private val imgMaxSize = 1020 * 1024

    override fun createPresenter(): ConfigPresenter {
        return ConfigPresenter(this)
    }

    override fun initView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.setOnClickListener(this)
        with(binding.viewNoNet) {
            findViewById<ImageView>(R.id.iv_no_net_back).setOnClickListener(this@FeedbackActivity)
            findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this@FeedbackActivity)
            findViewById<TextView>(R.id.tv_no_net_title).text = "意见与反馈"
        }
        with(binding.title) {
            tvTitle.text = "意见与反馈"
            flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))
            ivTitleBack.visibility = View.VISIBLE
        }

        // Runs once the image upload finishes. On failure it stops loading and shows a toast
        // without sending feedback. On success it sends the feedback with the joined results.
        uploadFilePresenter = UploadFilePresenter(this) { result, success ->
            if (!success) {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
                return@UploadFilePresenter
            }
            if (!result.isNullOrEmpty()) {
                // start from an empty list so a retried submit does not keep earlier urls
                uploadImgs = ""
                // Builds a leading-comma string and then strips the first character. For example,
                // results a and b give ",a,b" and then "a,b". An empty or null result leaves
                // uploadImgs as it stands.
                result.forEach {
                    uploadImgs += ",$it"
                }
                if (uploadImgs.length > 1) {
                    uploadImgs = uploadImgs.substring(1)
                }
            }
            mPresenter.feedBack(
                binding.etContent.text.toString(),
                uploadImgs,
                binding.etContact.text.toString()
            )
        }

        bigImageDialog = ShowMultiBigImageDialog(this, imgList).isLocalFile(true)
        initAdapter()
    }

    fun initAdapter() {
        // Seeds the grid with the add tile, so the list is never empty while the screen is shown.
        imgList.add("")
        adapter = FeedbackAdapter(this, imgList) { pos, type ->
            when (type) {
                // The delete icon is visible only on real images, so pos is an image. If the list
                // was full with no placeholder, the last entry is now an image, so the add tile is
                // put back.
                R.id.iv_del -> {
                    imgList.removeAt(pos)
                    if (imgList[imgList.size - 1].isNotEmpty()) {
                        imgList.add("")
                    }
                    adapter.refresh(imgList)

                }

                R.id.iv_img -> {
                    // An empty entry can only be the trailing add tile. Tapping it asks for camera
                    // and storage permissions, and only when they are granted does it open the
                    // picker.
                    if (imgList[pos].isEmpty()) {
                        //获取权限
                        val permissions = arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        PermissionManager.requestPermissions(
                            this,
                            permissions
                        ) { pickImage() }
                    } else {
                        // Placeholders are dropped before preview. Because the placeholder is
                        // always last, pos still points at the same image within showList.
                        var showList = ArrayList<String>()
                        imgList.forEach {
                            if (it.isNotEmpty()) {
                                showList.add(it)
                            }
                        }
                        if (imgList[pos].isNotEmpty()) {
                            bigImageDialog.show(showList, pos)
                        }
                    }
                }
            }
        }
        // Three columns, matching the picker grid width of a third of the screen in pickImage.
        binding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerview.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_no_net_back, R.id.iv_title_back -> finish()

            R.id.tv_sure -> {
                if (binding.etContent.text.toString().isEmpty()) UIHelper.showToast(
                    "请填写反馈内容",

                )
                else {
                    showLoading()
                    // Since the placeholder only ever sits at the end, a non-empty first entry
                    // means at least one image is attached.
                    if (imgList.isNotEmpty() && imgList[0].isNotEmpty()) {
                        var list = ArrayList<File>()
                        imgList.forEach {
                            if (it.isNotEmpty()) {
                                list.add(File(it))
                            }
                        }
                        // The feedback request is sent from the upload callback, not here.
                        uploadFilePresenter.uploadImg(list)
                    } else {
                        uploadImgs = ""
                        mPresenter.feedBack(
                            binding.etContent.text.toString(),
                            uploadImgs,
                            binding.etContact.text.toString()
                        )
                    }
                }
            }

        }
    }


    /**
     * Success callback from ConfigPresenter. It closes the screen after the toast.
     */
    override fun feedback() {
        cancelLoading()
        UIHelper.showToast("提交成功，感谢您对我们的支持与建议")
        finish()
    }

    override fun onError(msg: String) {
        super.onError(msg)
        cancelLoading()
    }

    /**
     * Opens the Matisse image picker, limited to the free slots. Its result returns to
     * onActivityResult under request code 999.
     */
    internal fun pickImage() {
        Matisse.from(this@FeedbackActivity)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(getCurrentMaxNum()) // 图片选择的最多数量
            .capture(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.telveria.chainera.FileProvider"
                )
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .gridExpectedSize(
                UIHelper.getWidth(this) / 3
            )
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .theme(R.style.Matisse_Dracula)
            .forResult(999)
    }

    /**
     * Counts the free image slots. For example, two images plus the add tile give size 3, so 5 − 3
     * + 1 = 2 free slots. A full list of five images with no tile gives 0.
     */
    private fun getCurrentMaxNum(): Int {
        return if (imgList[imgList.size - 1].isEmpty()) {
            MAX_UPLOAD_IMGS - imgList.size + 1
        } else MAX_UPLOAD_IMGS - imgList.size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 0 is RESULT_CANCELED, so a dismissed picker changes nothing.
        if (resultCode == 0) return
        if (requestCode == 999) {
            // Ignores a missing or empty selection before copying the paths into mSelectPath.
            if (Matisse.obtainPathResult(data) == null || Matisse.obtainPathResult(data).size < 1) return
            mSelectPath.clear()
            val result: List<String>? = Matisse.obtainPathResult(data)
            result?.run {
                result?.forEach {
                    mSelectPath.add(it)
                }

                LogUtil.showLog("选择照片回调:$mSelectPath")

                formatPhoto()
            }
        }
    }

    /**
     * Replaces oversized picks with compressed copies, then merges them into the grid list.
     */
    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        val tempList = ArrayList<String>()
        for (s in mSelectPath) {
            var outPath = s
            val oldFile = File(outPath)
            if (oldFile.exists()) {
                if (oldFile.length() > imgMaxSize) {
                    // Compresses to the app temp folder, using the current time in milliseconds as
                    // the file name so that each copy gets its own path.
                    outPath = CompressImageUtils.compressImage(
                        s,
                        MyApplication.getInstance().tempFilePath + Date().time,
                        100
                    )
                }
            }
            tempList.add(outPath)
        }
        mSelectPath = tempList
        // Removes the add tile before appending, so the new images sit before it.
        if (imgList[imgList.size - 1].isEmpty()) {
            imgList.removeAt(imgList.size - 1)
        }
        imgList.addAll(mSelectPath)
        // Puts the tile back only while below the limit. For example, two images plus three picks
        // makes five, so no tile is added.
        if (imgList.size < MAX_UPLOAD_IMGS) {
            imgList.add("")
        }
        adapter.refresh(imgList)
    }

    /**
     * Not used on this screen; left empty to satisfy IConfigView.
     */
    override fun logout() {}

    override fun getHelpContent(list: ArrayList<HelpEntity>) {
        super.getHelpContent(list)
    }

    override fun reTry() {}

    override fun versionInfo(versionInfo: VersionEntity?) {}

    override fun getTextConfig(list: ArrayList<TextConfigEntity>) {
        super.getTextConfig(list)
    }

}
