/*
 * Runs one compose screen that publishes or edits one of four kinds of content, chosen by the
 * "type" extra: an image post (0), a short video (1), a question (2) or a long video (3). initView
 * sets the layout for the type and prefills fields from an edited entity. Picker and chooser
 * results write shared state (imgList, userIds, teacherIds, plateId, topicId), and submitEnable
 * checks that state to gate the publish button. On publish, local files go through
 * UploadFilePresenter; its callback swaps the returned URLs into imgList and then calls the
 * presenter. publishSuccess or onError ends the flow.
 */
package com.telveria.chainera.mvp.publish

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityPublishBinding
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.TopicTypeEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.mvp.me.config.FeedbackAdapter
import com.telveria.chainera.mvp.publish.choosetype.ChooseTopicTypeActivity
import com.telveria.chainera.mvp.publish.chooseuser.AtUsersActivity
import com.telveria.chainera.popwindow.DownloadPop
import com.telveria.chainera.popwindow.PublishVisiablePop
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.VideoPlayUtils
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.util.videocompressor.VideoCompress
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.VodControlView
import java.io.File
import java.util.Date

/**
 * Serves as the IPublish view for PublishPresenter and as the click listener handed to the layout
 * through binding.onClickListener, so every bound click lands in onClick.
 */
class PublishActivity : BaseActivity<PublishPresenter>(), IPublish, View.OnClickListener {
    lateinit var publishVisiablePop: PublishVisiablePop
    lateinit var adapter: FeedbackAdapter
    lateinit var bigImageDialog: ShowMultiBigImageDialog
    /**
     * Shown while VideoCompress runs; the upload callback also reads its isShowing to tell whether
     * a compressed video upload is still pending.
     */
    internal lateinit var compressPercent: DownloadPop
    /**
     * Initialized only for type 2 in initView, so setInviteUserTagLayout must only run for
     * questions.
     */
    private lateinit var inviteAdapter: UserInviteShowAdapter
    private lateinit var binding: ActivityPublishBinding

    override fun getDetails(entity: PostEntity) {

    }

    override fun reTry() {

    }

    /**
     * 0 image post, 1 short video, 2 question; any other value gets the long-video title, but only
     * 3 gets the long-video layout.
     */
    private var type = 0
    /**
     * Non-null means an existing post is being edited, which switches doPublishPost from
     * publishPost to updatePost.
     */
    private var postEntity: PostEntity? = null
    /**
     * Non-null only when a question is being edited; the publish click then calls updateQuestion
     * instead of publishQuestion.
     */
    private var questionEntity: QuestionDetailEntity? = null
    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; the media
     * picker uses 999 separately.
     */
    val REQUEST_CODE_AT = 1
    val REQUEST_CODE_TOPIC = 2
    val REQUEST_CODE_PLATE = 3
    val REQUEST_CODE_ARTICLE = 4
    /**
     * For image posts, the chosen images in order as local paths or http URLs, ending with an ""
     * add slot while fewer than MAX_UPLOAD_IMGS are present. For video types, index 0 holds the
     * video and index 1 its preview image.
     */
    private val imgList = arrayListOf<String>()
    private val MAX_UPLOAD_IMGS = 9

    /**
     * Comma-separated ids without a leading comma, rebuilt by setAtUsersTagLayout and
     * setInviteUserTagLayout.
     */
    var userIds = ""
    var teacherIds = ""
    var plateId = ""
    var topicId = ""
    var articleTypeId = ""
    /**
     * "1" means public and "2" means only visible to the author, set by the visibility popup or
     * copied from post.perms when editing.
     */
    var isPublic = "1"
    /**
     * Comma-joined remote image URLs sent to the presenter, rebuilt by the upload callback.
     */
    var images = ""
    /**
     * Remote URLs only; they stay empty until uploaded or copied from an edited post, and the
     * upload callback waits until both are set.
     */
    var video = ""
    var videoPreview = ""

    override fun createPresenter(): PublishPresenter {
        return PublishPresenter(this)
    }

    override fun initView() {
        // binding must be assigned before anything else here, since every later step reads views
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish)
        binding.flParent.setLayerType(View.LAYER_TYPE_NONE, null)
        binding.onClickListener = this
        type = intent.getIntExtra("type", 0)
        postEntity = intent.getSerializableExtra("postBean") as PostEntity?
        topicId = intent.getStringExtra("topicId") ?: ""
        val topicName = intent.getStringExtra("topicName") ?: ""

        // Post and video types switch between publish and edit titles by postEntity; the question
        // title is replaced later if questionEntity is present.
        binding.tvTitle.text = when (type) {
            0 -> if (postEntity == null) "发布帖子" else "修改帖子"
            1 -> if (postEntity == null) "发布小视频" else "修改小视频"
            2 -> "发布问题"
            else -> if (postEntity == null) "发布长视频" else "修改长视频"
        }

        when (type) {
            0 -> {
                binding.rvImg.visibility = View.VISIBLE
                initAdapter()
                setPostUI()
            }
            1 -> {
                binding.etContent.visibility = View.GONE
                binding.flVideo.visibility = View.VISIBLE
                setPostUI()
            }
            2 -> {
                initInviteAdapter()
                binding.rlPrivate.visibility = View.GONE
                binding.tvLength.visibility = View.GONE
                binding.tvAtFriends.visibility = View.GONE
                binding.llInvite.visibility = View.VISIBLE
                // The 40-character cap matches the limit the textWatcher counter uses for
                // questions.
                binding.etTitle.filters = arrayOf(InputFilter.LengthFilter(40))
                binding.etTitle.hint = "请输入问题（5~40个字内）"
                binding.tvTipAtFriends.text = "邀请回答"
                binding.etContent.hint = "问题描述越清晰，越有可能得到有价值的答案(选填)"
                binding.etContent.filters = arrayOf(InputFilter.LengthFilter(2000))
                // A question being edited arrives as a Parcelable, unlike postBean, which is read
                // as Serializable.
                questionEntity = intent.getParcelableExtra("questionBean") // 问题编辑详情
                questionEntity?.let { entity ->
                    binding.tvTitle.text = "修改问题"
                    binding.etTitle.setText(entity.title)
                    binding.etContent.setText(entity.content)
                    // topicId is assigned before setTopicTagLayout because that method decides
                    // between the placeholder and the name by topicId, not by the name passed in.
                    topicId = entity.topicId
                    plateId = entity.forumId
                    setTypeTagLayout(entity.forumName)
                    setTopicTagLayout(entity.topicName)
                    setInviteUserTagLayout(entity.friends, entity.teachers)
                    // Stored so that reopening AtUsersActivity starts from the current invitees.
                    friendList = entity.friends
                    teacherList = entity.teachers
                }
            }

            // Long videos do not call setPostUI, so no fields are prefilled from postEntity for
            // this type.
            3 -> {
                binding.etContent.visibility = View.GONE
                binding.flVideo.visibility = View.VISIBLE
                binding.rlPrivate.visibility = View.GONE
                binding.rlAtFriend.visibility = View.GONE
            }
        }

        // A topic passed in by the caller is shown only when the topicId extra is also non-empty,
        // because of how setTopicTagLayout chooses.
        if (topicName.isNotEmpty()) {
            // 话题
            setTopicTagLayout(topicName)
        }
        compressPercent = DownloadPop(this)
        compressPercent.tv_title?.text = "视频压缩中，请稍等"
        // Receives the URLs of each uploadImg batch. Video types may need two rounds (preview,
        // then video), while image posts finish in one round and then publish.
        uploadFilePresenter = UploadFilePresenter(this) { httpUrls, success ->
            LogUtil.showLog("上传结果: " + httpUrls)
            if (success && httpUrls.isNotEmpty()) {
                if (type == 1 || type == 3) {
                    images = ""
                    httpUrls.forEach {
                        // Only the .mp4 or .MP4 suffix marks the video; every other returned URL
                        // is treated as the preview.
                        if (it.endsWith(".mp4") or it.endsWith(".MP4")) {
                            video = it
                            imgList[0] = it
                        } else {
                            videoPreview = it
                            imgList[1] = it
                            // The preview is remote but the video is not yet: the local video is
                            // uploaded now and this round ends. If the compression popup is
                            // showing, compressVideo's onSuccess or onFail does that upload
                            // instead.
                            if (!imgList[0].contains("http") || video.isEmpty()) {
                                if (!compressPercent.isShowing) {
                                    val arrayListOf = arrayListOf(File(imgList[0]))
                                    uploadFilePresenter.uploadImg(arrayListOf)
                                    return@UploadFilePresenter
                                }
                            }
                        }
                    }
                    // Publishing waits until both URLs exist; with a compression still running,
                    // the preview round stops here and the later video round continues.
                    if (video.isEmpty() || videoPreview.isEmpty()) return@UploadFilePresenter
                } else {
                    // 先把已有URL插入，取出之前的url，填入,例如原数组：[url1,localPath,url,] 上传后: [url1,httpClPa,url]
                    for ((index, value) in imgList.withIndex()) {
                        if (value.contains("http")) continue
                        if (httpUrls.size > 0) {
                            imgList[index] = httpUrls[0]
                            httpUrls.removeAt(0)
                            if (httpUrls.size <= 0) break
                        }
                    }
                    images = ""
                    for (html in imgList) {
                        if (html.isNotBlank()) {
                            images += ",$html"
                        }
                    }
                    // Drops the leading comma added by the join loop.
                    if (images.length > 1 && images.startsWith(",")) images = images.substring(1)
                }

                // Questions never upload, so only post, short-video and long-video publishing is
                // reached from here.
                showLoading()
                if (type == 0 || type == 1) {
                    doPublishPost()
                } else if (type == 3) {
                    mPresenter.publishArticle(binding.etTitle.text.toString(), binding.etContent.text.toString(), plateId, topicId, video, videoPreview)
                }
            } else {
                cancelLoading()
                UIHelper.showToastSafely("上传失败")
                // Re-enables the button that the publish click disabled, so the user can retry.
                submitEnable()
            }
        }
        // The preview dialog is built on imgList.
        bigImageDialog = ShowMultiBigImageDialog(this, imgList).isLocalFile(true)
        publishVisiablePop = PublishVisiablePop(this, binding.flParent) { isVisible ->
            isPublic = if (isVisible) "1" else "2"
            binding.tvPrivate.text = if (isVisible) "公开" else "仅自己可见"
            // The popup is dismissed 50 ms after the label and isPublic are updated.
            binding.flParent.postDelayed({ publishVisiablePop.dismiss() }, 50)
        }

        // Sets the initial button state, including any prefilled title and plate.
        submitEnable()
        // The watchers are registered after the prefill setText calls, so those calls do not
        // update the length counter.
        binding.etTitle.addTextChangedListener(textWatcher)
        binding.etContent.addTextChangedListener(textWatcher)
    }

    private fun initInviteAdapter() {
        // Starts empty; setInviteUserTagLayout fills it with at most five users.
        inviteAdapter = UserInviteShowAdapter(this, arrayListOf())
        binding.rvAtFriends.adapter = inviteAdapter
    }

    /**
     * Prefills an edited post for types 0 and 1; for type 0 it runs after initAdapter, so adapter
     * already exists.
     */
    private fun setPostUI() {
        postEntity?.let { post ->
            binding.etTitle.setText(post.title)
            binding.etContent.setText(post.content)
            topicId = post.topicId
            plateId = post.forumId
            // perms is sent back unchanged as isPublic; the label treats 1 as public and any other
            // value as private.
            isPublic = post.perms.toString()
            setTypeTagLayout(post.forumName)
            setTopicTagLayout(post.topicName)
            setAtUsersTagLayout(post.friends)
            binding.tvPrivate.text = if (post.perms == 1) "公开" else "仅自己可见"
            if (type == 0) {
                images = post.images
                imgList.clear()
                // Splitting a blank string would give [""], which would add a second empty slot,
                // so blank images are skipped.
                if (images.isNotBlank()) {
                    imgList.addAll(post.images.split(","))
                }
                // Restores the add slot unless the post already holds nine images.
                if (imgList.size < MAX_UPLOAD_IMGS) {
                    imgList.add("")
                }
                adapter.refresh(imgList)
                submitEnable()
            } else {
                // The video branch shows the player, and prepareVideo(post) refills imgList with
                // the remote video and preview URLs.
                video = post.video
                videoPreview = post.videoPreview
                binding.ivAddVideo.visibility = View.GONE
                binding.cvVideo.visibility = View.VISIBLE
                prepareVideo(post)
            }
        }
    }

    private fun initAdapter() {
        // Adds the initial add slot for image types; initView only calls this for type 0.
        if (type != 1 && type != 3) {
            imgList.add("")
        }
        adapter = FeedbackAdapter(this, imgList) { position: Int, id: Int ->
            if (id == R.id.iv_del) {
                // After a delete, the add slot is restored when the list no longer ends with one.
                // For example, nine full images minus one leaves eight, so "" is appended.
                imgList.removeAt(position)
                if (imgList[imgList.size - 1].isNotEmpty()) {
                    imgList.add("")
                }
                adapter.refresh(imgList)
            } else if (id == R.id.iv_img) {
                // Only the add slot is empty, so tapping it opens the picker once the permissions
                // are granted.
                if (imgList[position].isEmpty()) {
                    PermissionManager.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        pickImage()
                    }
                } else {
                    // 预览
                    val imgUrlList = arrayListOf<String>()
                    // The placeholder is left out of the preview list; since it only sits at the
                    // end, position still indexes the same image.
                    imgList.forEach {
                        if (it.isNotEmpty()) imgUrlList.add(it)
                    }
                    if (imgList[position].isNotEmpty()) {
                        bigImageDialog.show(imgUrlList, position)
                    }
                }
            }
        }
        // The images are shown in a three-column grid.
        binding.rvImg.layoutManager = GridLayoutManager(this, 3)
        binding.rvImg.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Sends the current friends and teachers so the chooser starts from them; isQuestion
            // tells it the pick is for inviting answers.
            R.id.rl_atFriend -> startActivityForResult(
                Intent(this, AtUsersActivity::class.java)
                    .putExtra("isQuestion", type == 2) // 问题
                    .putExtra("userList", friendList)
                    .putExtra("teacherList", teacherList), REQUEST_CODE_AT
            )

            // The current topicId is passed in; choosing the same topic again clears it in
            // onActivityResult.
            R.id.rl_topic -> startActivityForResult(
                Intent(this, ChooseTopicTypeActivity::class.java)
                    .putExtra("type", 0)
                    .putExtra("id", topicId),
                REQUEST_CODE_TOPIC
            )

            // The chooser is given type 1 for long videos and 2 for everything else.
            R.id.rl_type -> startActivityForResult(
                Intent(this, ChooseTopicTypeActivity::class.java)
                    .putExtra("type", if (type == 3) 1 else 2)
                    .putExtra("id", plateId), REQUEST_CODE_PLATE
            )

            R.id.rl_private -> publishVisiablePop.showDialog()
            // Video types share pickImage, which limits the picker to a single MP4 for them.
            R.id.iv_add_video -> { // 添加视频
                PermissionManager.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pickImage()
                }
            }

            R.id.iv_video_close -> { // 删除视频
                video = ""
                videoPreview = ""
                binding.cvVideo.visibility = View.GONE
                binding.ivVideoClose.visibility = View.GONE
                binding.ivAddVideo.visibility = View.VISIBLE
                binding.videoview.release()
            }
            R.id.iv_title_back -> finish()
            R.id.tv_publish -> {
                // Re-checks the inputs, then disables the button against double submission.
                // submitEnable re-enables it on success, on error or after an upload failure.
                if (!submitEnable())
                    return
                binding.tvPublish.isEnabled = false
                when (type) {
                    0, 1 -> {// 帖子、小视频（一个视频，一个预览图）
                        // Only local paths are uploaded; http entries are already on the server.
                        val uploadFiles = arrayListOf<File>()
                        imgList.forEach {
                            if (it.isNotBlank() && !it.contains("http")) uploadFiles.add(File(it))
                        }
                        // With nothing local, the post is published with the existing images,
                        // video and preview values.
                        if (uploadFiles.isEmpty()) {
                            doPublishPost()
                            return
                        }
                        if (type == 1) { // 先压缩视频
                            // Both the video and the preview are already remote, so nothing needs
                            // uploading.
                            if (imgList[0].contains("http") && imgList[1].contains("http")) {// 都没有变化
                                doPublishPost()
                            } else if (!imgList[0].contains("http")) { // 视频有变化，先压缩，再上传，再发帖
                                val originFile = File(imgList[0])
                                // The threshold is 10 × 1024 × 1024 = 10,485,760 bytes, so a 12 MB
                                // clip is compressed and an 8 MB clip is not.
                                val compress = originFile.length() > (10 * 1024 * 1024)
                                if (compress) {// >10M才需要压缩
                                    // Compression and the preview upload run side by side; the
                                    // upload callback waits for both URLs before publishing.
                                    compressVideo(arrayListOf(originFile))
                                    if (!imgList[1].contains("http")) {// 上传预览图
                                        val arrayListOf = arrayListOf(File(imgList[1]))
                                        uploadFilePresenter.uploadImg(arrayListOf)
                                    }
                                } else {// 不需要，直接上传再发帖
                                    showLoading()
                                    val arrayListOf = arrayListOf<File>()
                                    if (!imgList[1].contains("http"))
                                        arrayListOf.add(File(imgList[1]))    // 视频预览图变化
                                    else arrayListOf.add(originFile)
                                    uploadFilePresenter.uploadImg(arrayListOf)
                                }
                            } else if (!imgList[1].contains("http")) { // 视频没有变化，但是预览图变化了
                                if (imgList[1].contains("http")) showLoading()
                                val arrayListOf = arrayListOf<File>()
                                arrayListOf.add(File(imgList[1]))
                                uploadFilePresenter.uploadImg(arrayListOf)
                            }
                        } else { // 先上传图片，再发帖子
                            showLoading()
                            if (uploadFiles.isNotEmpty())
                                uploadFilePresenter.uploadImg(uploadFiles)
                            else doPublishPost()
                        }
                    }
                    2 -> {// 问题
                        // Questions have no files; ids and text go straight to the presenter.
                        showLoading()
                        if (questionEntity != null) {// 修改问题
                            mPresenter.updateQuestion(questionEntity!!.id, binding.etTitle.text.toString(), binding.etContent.text.toString(), userIds, teacherIds, plateId, topicId)
                        } else mPresenter.publishQuestion(binding.etTitle.text.toString(), binding.etContent.text.toString(), userIds, teacherIds, plateId, topicId)
                    }
                    3 -> {// 长视频
                        val uploadFiles = arrayListOf<File>()
                        val videoPreview = arrayListOf<File>()
                        // Indexes 0 and 1 exist here because submitEnable requires at least two
                        // entries for video types.
                        uploadFiles.add(File(imgList[0]))
                        videoPreview.add(File(imgList[1]))
                        // The preview is always uploaded first; its callback uploads the video
                        // unless the compression popup is showing.
                        uploadFilePresenter.uploadImg(videoPreview)
                        KLog.d("Holo", "压缩前大小：${uploadFiles[0].length()}")
                        // This threshold is 100,000,000 bytes, which is decimal, unlike the 10 MiB
                        // short-video threshold.
                        if (uploadFiles[0].length() > 100 * 1000 * 1000) {
                            compressVideo(uploadFiles)
                        } else {
                            // The preview's upload callback then uploads the video.
                            showLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * New posts send type + 1 as the first argument (0 becomes "1", 1 becomes "2"); edits send the
     * postId instead.
     */
    private fun doPublishPost() {
        showLoading()
        if (postEntity == null)
            mPresenter.publishPost(
                (type + 1).toString(),
                binding.etTitle.text.toString(),
                binding.etContent.text.toString(),
                userIds, images, plateId, topicId, video, isPublic, videoPreview
            )
        else mPresenter.updatePost(
            postEntity!!.postId,
            binding.etTitle.text.toString(),
            binding.etContent.text.toString(),
            userIds, images, plateId, topicId, video, isPublic, videoPreview
        )
    }

    /**
     * Requires a title and a chosen plate. For type 0 with empty content, the first image slot
     * must be filled. Video types (1, 3) need both video and preview slots present. Also updates the publish
     * button's state.
     */
    private fun submitEnable(): Boolean {
        var enable = binding.etTitle.text.toString().isNotEmpty() && plateId.isNotEmpty()
        if (type == 0) {
            if (enable) {
                if (binding.etContent.text.toString().isEmpty()) {
                    // With empty content, imgList [""] gives false and ["/a.jpg", ""] gives true.
                    enable = if (imgList.size > 0) imgList[0].isNotEmpty() else false
                }
            }
        } else if (type == 1 || type == 3) {
            if (!enable || imgList.size < 2) {
                enable = false
            }
        } else {
            // Questions need only the title and plate already checked above.
            enable = if (enable) binding.etTitle.text.isNotEmpty() else false
        }

        binding.tvPublish.isEnabled = enable
        return enable
    }

    /**
     * One watcher is shared by the title and content fields; each edit re-runs submitEnable.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(e: Editable) {
            // The counter updates only while the title has focus, so typing in the content field
            // does not overwrite it with the content's length.
            if (binding.etTitle.hasFocus()) {
                // The limit is 40 for questions and 50 otherwise; for example, 40 characters in a
                // question shows "40/40" in red.
                val tv_length = if (type == 2) 40 else 50
                binding.tvLength.text = e.toString().length.toString() + "/" + tv_length
                binding.tvLength.setTextColor(
                    resources.getColor(
                        if (e.toString().length >= tv_length) R.color.colorRed else R.color.colorTextTip
                    )
                )
            }
            submitEnable()
        }
    }
    /**
     * Created in initView; any upload before that would hit an uninitialized lateinit.
     */
    lateinit var uploadFilePresenter: UploadFilePresenter

    private fun compressVideo(list: ArrayList<File>) {
        // The compressed file goes to a timestamped name in the app's temp directory.
        val destPath = MyApplication.getInstance().tempFilePath + "temp_v${System.currentTimeMillis()}.mp4"
        VideoCompress.compressVideoAuto(
            list[0].absolutePath,
            destPath, object : VideoCompress.CompressListener {
                override fun onStart() {
                    compressPercent.show()
                }

                override fun onSuccess() {
                    compressPercent.dismiss()
                    // 压缩完成后上传压缩后的视频
                    list[0] = File(destPath)
                    showLoading()
                    uploadFilePresenter.uploadImg(list)
                }

                override fun onFail() {
                    compressPercent.dismiss()
                    // 压缩失败时上传原视频
                    showLoading()
                    uploadFilePresenter.uploadImg(list)
                }

                override fun onProgress(percent: Float) {
                }
            }
        )
    }

    override fun publishSuccess(entity: CommonEntity) {
        cancelLoading()
        UIHelper.showToast("发布成功")
        submitEnable()
        val classify = HashMap<String, Any>()
        classify["plateId"] = plateId
        // Broadcasts the publish with its plateId over EventBus so that subscribers can react.
        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_PUBLISH_POST, classify))
        // When the user levelled up, the activity finishes only after the upgrade dialog
        // completes.
        if (entity.upgraded == 1)
            showExpUpgradedDialog(entity.level, entity.levelName, entity.levelIcon) {
                finish()
            }
        else finish()
    }

    /**
     * Clears the loading state and re-enables the button so the user can retry.
     */
    override fun onError(msg: String) {
        super.onError(msg)
        UIHelper.showToast(msg)
        cancelLoading()
        submitEnable()
    }

    /**
     * 选择照片或视频
     */
    fun pickImage() {
        // The result returns to onActivityResult under request code 999.
        Matisse.from(this)
            .choose(if (type == 1 || type == 3) MimeType.of(MimeType.MP4) else MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(getCurrentMaxNum())
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.telveria.chainera.FileProvider"))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .gridExpectedSize(UIHelper.getWidth(this) / 3)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .theme(R.style.Matisse_Dracula)
            .forResult(999)
    }

    /**
     * For images, the count left equals nine minus the real images. For example, ["a", "b", ""]
     * allows 9 − 2 = 7, and nine full images with no add slot allow 0.
     */
    private fun getCurrentMaxNum(): Int {
        return if (type != 1 && type != 3) {
            if (imgList[imgList.size - 1].isEmpty()) MAX_UPLOAD_IMGS - (imgList.size - 1) else MAX_UPLOAD_IMGS - imgList.size
        } else 1
    }

    /**
     * formatPhoto replaces this with the compressed paths before appending them to imgList.
     */
    private var mSelectPath: ArrayList<String> = arrayListOf()
    var friendList = arrayListOf<UserInfoEntity>()
    var teacherList = arrayListOf<UserInfoEntity>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity.RESULT_CANCELED is 0, so a cancelled chooser changes nothing.
        if (resultCode == 0) return
        if (requestCode == 999) {// 图片视频返回
            if (Matisse.obtainPathResult(data) == null || Matisse.obtainPathResult(data).size < 1) {
                return
            } else {
                mSelectPath.clear()
                val paths = Matisse.obtainPathResult(data) ?: return
                for (mPath in paths) {
                    mSelectPath.add(mPath)
                }
            }
            LogUtil.showLog("选择照片回调:" + mSelectPath)
            //  添加本地图片, 格式化
            if (type == 1 || type == 3) {// 视频
                binding.ivAddVideo.visibility = View.GONE
                binding.cvVideo.visibility = View.VISIBLE
                prepareVideo()
            } else {
                formatPhoto()
            }
        } else if (requestCode == REQUEST_CODE_AT) {// @朋友
            // Missing data falls back to empty lists, which clears the selection.
            friendList = (data?.getSerializableExtra("userList") ?: arrayListOf<UserInfoEntity>()) as ArrayList<UserInfoEntity>
            teacherList = (data?.getSerializableExtra("teacherList") ?: arrayListOf<UserInfoEntity>()) as ArrayList<UserInfoEntity>
            if (type == 2) setInviteUserTagLayout(friendList, teacherList)
            else setAtUsersTagLayout(friendList)
        } else if (requestCode == REQUEST_CODE_TOPIC) {// 话题选择回调
            val topicSource = data?.getSerializableExtra("topicType") as TopicTypeEntity
            // Choosing the already-selected topic clears topicId, so setTopicTagLayout then shows
            // the placeholder.
            topicId = if (topicSource.id == topicId) "" else topicSource.id
            setTopicTagLayout(topicSource.name)
        } else if (requestCode == REQUEST_CODE_PLATE) {// 板块选择回调
            val topicSource = data?.getSerializableExtra("topicType") as PlateEntity
            plateId = topicSource.id
            setTypeTagLayout(topicSource.name)
            // The plate is required, so the button state is re-checked.
            submitEnable()
        } else if (requestCode == REQUEST_CODE_ARTICLE) {// 文章选择回调
            val topicSource = data?.getSerializableExtra("topicType") as TopicTypeEntity
            articleTypeId = topicSource.id
            setTypeTagLayout(topicSource.categoryName)
        }
    }

    /**
     * With post set, the player shows the edited post's remote video; without it, the player shows
     * the first picked local file.
     */
    private fun prepareVideo(post: PostEntity? = null) {// 添加视频
        binding.ivVideoClose.visibility = View.VISIBLE
        // imgList is cleared so that indexes 0 and 1 become the video and the preview.
        imgList.clear()
        val controller = StandardVideoController(this)
        val prepareView = PrepareView(this) //准备播放界面
        val thumb: ImageView = prepareView.findViewById(R.id.thumb)
        thumb.scaleType = ImageView.ScaleType.CENTER_INSIDE // 缩放
        if (post == null) {
            Glide.with(this)
                .load(Uri.fromFile(File(mSelectPath[0])))
                .into(thumb)
        } else {
            ImageUtil.loadImg(postEntity!!.videoPreview, thumb)
        }

        controller.addControlComponent(prepareView)
        controller.addControlComponent(CompleteView(this)) //自动完成播放界面
        controller.addControlComponent(ErrorView(this)) //错误界面
        controller.addControlComponent(VodControlView(this))
        //设置准备播放界面点击图标可开始播放
        prepareView.setClickStart()
        binding.videoview.setVideoController(controller)//准备好的视频控制器设置给videlPlayer

        // A new pick resets both URLs, so the publish click uploads the video and a generated
        // thumbnail file as the preview.
        if (post == null) {
            video = ""
            videoPreview = ""
            imgList.add(mSelectPath[0])
            imgList.add(VideoPlayUtils.getVideoThumb("temp_" + System.currentTimeMillis() + ".png", mSelectPath[0]))
            binding.videoview.setUrl("file://" + mSelectPath[0])
        } else {
            imgList.add(postEntity!!.video)
            imgList.add(postEntity!!.videoPreview)
            binding.videoview.setUrl(postEntity!!.video)
        }
        submitEnable()
    }

    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        val tempList = arrayListOf<String>()
        for (path in mSelectPath) {
            val file = File(path)
            // Images over 3 × 1024 × 1024 = 3,145,728 bytes are compressed into a timestamp-named
            // temp file; smaller ones keep their path.
            val destPath = if (file.exists() && file.length() > 3 * 1024 * 1024) {
                CompressImageUtils.compressImage(
                    path, MyApplication.getInstance().tempFilePath + Date().time,
                    100
                )
            } else path
            tempList.add(destPath)
        }
        mSelectPath = tempList
        // The add slot is removed, the picks are appended and the slot is re-added. For example,
        // ["a", ""] plus two picks gives ["a", "p1", "p2", ""].
        if (imgList[imgList.size - 1].isEmpty()) {
            imgList.removeAt(imgList.size - 1)
        }
        imgList.addAll(mSelectPath)
        if (imgList.size < MAX_UPLOAD_IMGS) {
            imgList.add("")
        }
        adapter.refresh(imgList)
        submitEnable()
    }

    private fun setAtUsersTagLayout(userList: ArrayList<UserInfoEntity>?) {
        var atUser = ""
        userIds = ""
        // A null list leaves userIds cleared and the label unchanged.
        if (userList == null) return
        for ((index, u) in userList.withIndex()) {
            if (u.id.isNotEmpty()) userIds += "," + u.id
            // Nicknames are joined with a full-width comma and no trailing separator. For example,
            // users A (id 1) and B (id 2) show "@A，@B" with userIds "1,2".
            atUser += if (index < userList.size - 1) "@" + u.nickname + "，" else "@" + u.nickname
        }
        if (userList.isEmpty()) {
            binding.tvAtFriends.text = "邀请朋友回答"
            binding.tvAtFriends.setTextColor(resources.getColor(R.color.colorTextTip))
        } else {
            binding.tvAtFriends.text = atUser
            binding.tvAtFriends.setTextColor(resources.getColor(R.color.colorPrimary))
        }
        if (userIds.length > 1) userIds = userIds.substring(1)
    }

    /**
     * Friends and teachers keep separate id strings, but they share one avatar row.
     */
    private fun setInviteUserTagLayout(userList: ArrayList<UserInfoEntity>?, teacherList: ArrayList<UserInfoEntity>?) {
        userIds = ""
        teacherIds = ""
        userList?.forEach {
            if (it.id.isNotEmpty()) userIds += "," + it.id
        }
        if (userIds.length > 1) userIds = userIds.substring(1)
        teacherList?.forEach {
            if (it.id.isNotEmpty()) teacherIds += "," + it.id
        }
        if (teacherIds.length > 1) teacherIds = teacherIds.substring(1)
        val temp = arrayListOf<UserInfoEntity>()
        temp.addAll(userList ?: arrayListOf())
        temp.addAll(teacherList ?: arrayListOf())
        // The row shows at most five users, while the label counts everyone. For example, three
        // friends and four teachers show five avatars and a count of 7.
        val showList = if (temp.size > 5) ArrayList(temp.subList(0, 5)) else temp
        inviteAdapter.refresh(showList)
        binding.tvAllFriendsCount.text = if (showList.isEmpty()) "邀请朋友回答" else "等" + temp.size + "人"
    }

    private fun setTypeTagLayout(name: String?) {
        binding.tvType.text = if (name.isNullOrBlank()) "请选择分类" else name
        binding.tvType.setTextColor(resources.getColor(if (name.isNullOrBlank()) R.color.colorTextTip else R.color.colorTextPrimary))
    }

    /**
     * topicName is shown only when topicId is non-empty, so callers must set topicId first.
     */
    private fun setTopicTagLayout(topicName: String?) {
        if (topicId.isEmpty()) {
            binding.tvTopic.text = "参与话题更多展现量"
            binding.tvTopic.setTextColor(resources.getColor(R.color.colorTextTip))
            binding.tvTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.tvTopic.text = topicName
            binding.tvTopic.setTextColor(resources.getColor(R.color.colorTextPrimary))
            val drawable = getDrawable(R.mipmap.icon_follow_rule_left)
            binding.tvTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.videoview.currentPlayState == 1) {
            binding.videoview.release()
        }
    }

    override fun onDestroy() {
        // The player is released unconditionally before the activity is torn down.
        binding.videoview.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first leaves full-screen playback and only closes the screen when the player is not
        // full-screen.
        if (binding.videoview.isFullScreen) {
            binding.videoview.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
