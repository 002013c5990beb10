/*
 * Runs a two-step article editor: in step 0 an H5 edit page inside an AgentWeb WebView sends the
 * title and content back through a JavaScript bridge named "android", and in step 1 the user picks
 * no cover, one cover or three covers. Images picked in step 0 are uploaded and their URLs passed
 * into the page through saveUrl. Cover images picked in step 1 fill the fixed imgList slots. On
 * publish, local cover files go through UploadFilePresenter, whose callback then asks
 * PublishPresenter to create the article, or to update it when an id came in the intent. When
 * editing, the page load and the arrival of details may come in either order, so the title and
 * content are injected only once both are present.
 */
package com.telveria.chainera.mvp.publish.article

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.just.agentweb.AgentWeb
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityArticleEditBinding
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.TopicTypeEntity
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.ext.webViewAdaptive
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.mvp.publish.IPublish
import com.telveria.chainera.mvp.publish.PublishPresenter
import com.telveria.chainera.mvp.publish.choosetype.ChooseTopicTypeActivity
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.CompressImageUtils
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.nio.charset.Charset
import java.util.Date

/**
 *  发文:图文编辑模块(使用h5实现)
 */
class ArticleEditActivity : BaseActivity<PublishPresenter>(), IPublish, View.OnClickListener {
    override fun createPresenter(): PublishPresenter = PublishPresenter(this)

    private lateinit var binding: ActivityArticleEditBinding
    lateinit var bigImageDialog: ShowMultiBigImageDialog//多图显示浏览器对话框
    var imgType = 0 //封面样式 0-无 1-单图 2-多图
    var step = 0 //0-编辑 1-选封面
    private lateinit var uploadFilePresenter: UploadFilePresenter
    /**
     * These codes are matched in onActivityResult next to the picker's 999, so all three must stay
     * distinct.
     */
    val REQUEST_CODE_TOPIC = 2//跳转到选择话题标签界面
    val REQUEST_CODE_ARTICLE = 4//跳转到选择文章分类界面

    var agentWeb: AgentWeb? = null

    override fun initView() {
        // The binding routes every clickable view to onClick below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_edit)
        binding.setOnClickListener(this)
        // The dialog receives imgList itself, so it sees the slot values as they change.
        bigImageDialog = ShowMultiBigImageDialog(this, imgList).isLocalFile(true)
        // At this point imgList is still empty; submitEnable does not index it only because
        // imgType starts at 0.
        submitEnable()


        webViewAdaptive()
        loadUrl(MyApplication.getInstance().H5ULR + "edit")

        // Any change of cover style clears all three slots and resets every thumbnail, so
        // switching from three images to one discards all earlier picks. Programmatic isChecked
        // calls in getDetails also run this listener.
        binding.rg.setOnCheckedChangeListener { radioGroup, i ->
            imgList[0] = ""
            imgList[1] = ""
            imgList[2] = ""
            binding.tvReplace.visibility = View.GONE
            binding.tvReplace1.visibility = View.GONE
            binding.tvReplace2.visibility = View.GONE
            binding.tvReplace3.visibility = View.GONE

            binding.ivSingle.setImageResource(R.mipmap.bg_feedback_add)
            binding.ivImg1.setImageResource(R.mipmap.bg_feedback_add)
            binding.ivImg2.setImageResource(R.mipmap.bg_feedback_add)
            binding.ivImg3.setImageResource(R.mipmap.bg_feedback_add)

            when (i) {
                R.id.rb1 -> imgType = 0
                R.id.rb2 -> imgType = 1
                R.id.rb3 -> imgType = 2
            }
            refreshUI()
            submitEnable()

        }

        // These are three fixed slots: index 0 holds the single cover or the first of three, and 1
        // and 2 hold the others. Code elsewhere indexes them directly, so the list must keep
        // exactly three entries.
        imgList.add("")
        imgList.add("")
        imgList.add("")
        binding.tvUsername.setText(MyApplication.getInstance().getUserInfo()?.nickname)

        // The callback runs for both steps; step decides whether the URLs go into the editor page
        // or become the cover.
        uploadFilePresenter = UploadFilePresenter(this) { uploadedList, result ->
            LogUtil.showLog("上传结果: $uploadedList")
            if (!result) {
                cancelLoading()
                UIHelper.showToast("上传失败")
            } else {
                if (!uploadedList.isNullOrEmpty()) {
                    // Joins the non-blank URLs with commas. For example, ["a", "", "b"] gives
                    // ",a,b", which is trimmed to "a,b" below.
                    var imageStr = ""
                    for (item in uploadedList) {
                        if (item.isNotBlank())
                            imageStr += ",$item"
                    }
                    if (imageStr.length > 1 && imageStr.startsWith(",")) {
                        imageStr = imageStr.substring(1)
                    }
                    //保存图片-WebUpdate
                    if (step == 0) {
                        cancelLoading()
                        // Gson encodes the string as a quoted JSON literal, so quotes and
                        // backslashes in the URLs remain valid JavaScript.
                        val js = "javascript:saveUrl( " + GsonUtil.getGson().toJson(imageStr) + " )"
                        agentWeb?.webCreator?.webView?.evaluateJavascript(js, null)
                    } else {
                        if (articleId.isNotEmpty()) {
                            //将最新图片补充到原内容中
                            var getCount = 0
                            for (i in 0 until imgList.size) {
                                if ((imgList[i]).isNotEmpty() && !imgList[i].contains(
                                        "http"
                                    )
                                ) {
                                    if (getCount + 1 <= uploadedList.size) {
                                        imgList[i] = uploadedList[getCount]
                                        getCount++
                                    }
                                }
                            }
                            // The cover string is rebuilt from all non-blank slots, remote ones
                            // included, with the same comma join and trim as above.
                            coverImg = ""
                            for (item in imgList) {
                                if (item.isNotBlank())
                                    coverImg += ",$item"
                            }
                            if (coverImg.length > 1 && coverImg.startsWith(",")) {
                                coverImg = coverImg.substring(1)
                            }
                            mPresenter.updateArticle(
                                articleId,
                                title,
                                content,
                                coverImg,
                                articleTypeId,
                                topicId
                            )
                        } else {
                            // A new article has no remote slots, so the joined upload result is
                            // used directly as the cover list.
                            coverImg = imageStr
                            mPresenter.publishArticle(
                                articleTypeId,
                                content,
                                coverImg,
                                title,
                                topicId
                            )
                        }
                    }
                }
            }
        }
        // An empty id means a new article; a non-empty id loads its details and turns publishing
        // into an update.
        articleId = intent.getStringExtra("id") ?: ""
        if (articleId.isNotBlank()) {
            mPresenter.getArticleDetails(articleId)
        }
    }

    private var articleId = ""

    private val imgList = ArrayList<String>()
    var clickId = -1
    override fun onClick(view: View) {
        // The lightbox holds only the filled slots, so positions shift. For example, slots ["",
        // "b", "c"] give ["b", "c"], and tapping the third image opens index 1 through indexOf.
        val lightbox = ArrayList<String>() //待放大显示的图片集合
        for (item in imgList) {
            if (item.isNotEmpty())
                lightbox.add(item)
        }
        // The tapped view id is stored before the picker opens, because formatPhoto uses it to
        // choose the slot that gets the picked image.
        clickId = view.id
        when (view.id) {
            R.id.iv_single -> {
                if (imgList[0].isEmpty()) {
                    pickImage()
                } else {
                    bigImageDialog.show(lightbox, 0)
                }
            }
            R.id.iv_img1 -> {
                if (imgList[0].isEmpty()) {
                    pickImage()
                } else {
                    bigImageDialog.show(lightbox, 0)
                }
            }
            R.id.iv_img2 -> {
                if (imgList[1].isEmpty()) {
                    pickImage()
                } else {
                    bigImageDialog.show(lightbox, lightbox.indexOf(imgList[1]))
                }
            }
            R.id.iv_img3 -> {
                if (imgList[2].isEmpty()) {
                    pickImage()
                } else {
                    bigImageDialog.show(lightbox, lightbox.indexOf(imgList[2]))
                }
            }
            R.id.tv_replace -> {
                pickImage()
            }
            R.id.tv_replace1 -> {
                pickImage()
            }
            R.id.tv_replace2 -> {
                pickImage()
            }
            R.id.tv_replace3 -> {
                pickImage()
            }
            R.id.iv_title_back -> {
                customFinish()
            }
            R.id.ll_topic -> {//选择话题标签
                startActivityForResult(
                    Intent(this, ChooseTopicTypeActivity::class.java)
                        .putExtra(
                            "type",
                            0
                        ).putExtra("id", topicId), REQUEST_CODE_TOPIC
                )
            }
            R.id.ll_type -> {//选择文章分类
                startActivityForResult(
                    Intent(
                        this,
                        ChooseTopicTypeActivity::class.java
                    ).putExtra("type", 1).putExtra("id", articleTypeId),
                    REQUEST_CODE_ARTICLE
                )
            }
            // The view switches to the cover step at once; content is replaced only when the
            // page's saveContent result comes back asynchronously.
            R.id.tv_next -> {
                step = 1
                refreshUI()

                val js = "javascript:saveContent()"
                agentWeb?.webCreator?.webView?.evaluateJavascript(js) { s ->
                    val bytes: ByteArray = s.toByteArray(Charset.forName("UTF-8"))
                    val decode = Base64.decode(bytes, Base64.DEFAULT)
                    val htmlContent = String(decode, Charsets.UTF_8)
                    LogUtil.showLog("html内容：$htmlContent")
                    content = htmlContent
                }

            }
            // Each branch either calls the presenter directly or starts an upload. Since step is 1
            // here, the upload callback then finishes the publish or update.
            R.id.tv_publish -> {//上传生成图文内容
                showLoading()
                val imgUrls = ArrayList<File>()
                when (imgType) {
                    0 -> {//无
                        coverImg = ""
                        if (articleId.isNotEmpty()) {//更新文章
                            mPresenter.updateArticle(
                                articleId,
                                title,
                                content,
                                coverImg,
                                articleTypeId,
                                topicId
                            )
                        } else {//生成文章
                            mPresenter.publishArticle(
                                articleTypeId,
                                content,
                                coverImg,
                                title,
                                topicId
                            )
                        }
                    }
                    1 -> {//单图
                        // When editing with an unchanged remote cover, nothing is uploaded;
                        // otherwise slot 0 is uploaded, and the callback builds the cover from the
                        // result.
                        if ((imgList[0]).contains("http") && coverImg.isNotBlank() && articleId.isNotEmpty()) {
                            mPresenter.updateArticle(
                                articleId,
                                title,
                                content,
                                coverImg,
                                articleTypeId,
                                topicId
                            )
                        } else {
                            imgUrls.add(File(imgList[0]))
                            uploadFilePresenter.uploadImg(imgUrls)
                        }
                    }
                    2 -> {//多图
                        // When editing, only the slots without "http" are uploaded, and the
                        // callback merges them back into their own positions. If all three are
                        // remote and coverImg is set, the update is sent directly.
                        if (articleId.isNotEmpty()) {
                            if (!(imgList[0]).contains("http") || !(imgList[1]).contains("http") || !(imgList[2]).contains(
                                    "http"
                                ) || coverImg.isNullOrBlank()
                            ) {
                                if (!(imgList[0]).contains("http")) {
                                    imgUrls.add(File(imgList[0]))
                                }
                                if (!(imgList[1]).contains("http")) {
                                    imgUrls.add(File(imgList[1]))
                                }
                                if (!(imgList[2]).contains("http")) {
                                    imgUrls.add(File(imgList[2]))
                                }
                                uploadFilePresenter.uploadImg(imgUrls)
                            } else {
                                mPresenter.updateArticle(
                                    articleId,
                                    title,
                                    content,
                                    coverImg,
                                    articleTypeId,
                                    topicId
                                )
                            }
                        } else {
                            // A new article uploads all three slots in slot order, which the
                            // callback joins into coverImg.
                            imgUrls.add(File(imgList[0]))
                            imgUrls.add(File(imgList[1]))
                            imgUrls.add(File(imgList[2]))
                            uploadFilePresenter.uploadImg(imgUrls)
                        }
                    }
                }
            }
        }
    }

    /**
     * step switches between the web editor and the cover area. In step 0 tvPublish becomes
     * INVISIBLE rather than GONE, so it keeps its layout space. imgType 0 shows neither cover
     * layout.
     */
    private fun refreshUI() {
        binding.llWeb.visibility = if (step == 0) View.VISIBLE else View.GONE
        binding.tvNext.visibility = if (step == 0) View.VISIBLE else View.GONE
        binding.llCover.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.tvPublish.visibility = if (step == 1) View.VISIBLE else View.INVISIBLE
        binding.flSingleImg.visibility =
            if (imgType == 1) View.VISIBLE else View.GONE
        binding.llImgs.visibility = if (imgType == 2) View.VISIBLE else View.GONE
    }

    /**
     * Publishing needs a title, a category and every slot that the cover style requires; a topic
     * is optional. Next needs a title and content that is not only spaces, so content "  " keeps
     * Next disabled.
     */
    private fun submitEnable(): Boolean {
        var finalStatus = false
        val typeStatus: Boolean = title.isNotEmpty() && articleTypeId.isNotEmpty()
        val imgsStatus = when (imgType) {
            0 -> true
            1 -> {
                imgList[0].isNotEmpty()
            }
            else -> {
                imgList[0].isNotEmpty() && imgList[1].isNotEmpty() && imgList[2].isNotEmpty()
            }
        }
        finalStatus = typeStatus && imgsStatus
        binding.tvPublish.setEnabled(finalStatus)
        binding.tvNext.setEnabled(title.isNotEmpty() && content.replace(" ","").isNotEmpty())
        return finalStatus
    }

    private var articleEntity: PostEntity? = null
    /**
     * Set once the page finishes loading. Together with articleEntity, it lets getDetails tell
     * whether it has to start the injection itself.
     */
    private var pageFinished = false

    //加载h5编辑页
    private fun loadUrl(url: String) {
        // An empty URL is ignored. The first call builds the WebView inside llWeb at match_parent
        // size (-1) and registers this activity as "android"; later calls only reload.
        if (url.isEmpty()) return
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    binding.llWeb,
                    LinearLayout.LayoutParams(-1, -1)
                )
                .useDefaultIndicator(resources.getColor(R.color.c_transparent))
                .setWebViewClient(webClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(url)
            // JavaScript is enabled and the bridge is added after go(url) has already been called.
            agentWeb?.webCreator?.webView?.settings?.javaScriptEnabled = true
            agentWeb?.webCreator?.webView?.addJavascriptInterface(this, "android")
        } else {
            agentWeb?.webCreator?.webView?.loadUrl(url)
        }

    }

    private val webClient: WebViewClient = object : WebViewClient() {
        // getDetails also calls this method directly with a null url, to inject content when the
        // page finished first.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinished = true

            // The editor is filled with the stored title and content once both the page has
            // finished loading and the details have arrived.
            val entity = articleEntity
            if (entity != null) {
                // The title and content are JSON-encoded, so HTML and quotes reach setTitle and
                // setContent as proper string literals.
                var js = "javascript:setTitle( " + GsonUtil.getGson().toJson(entity.title) + " )"
                agentWeb?.webCreator?.webView?.evaluateJavascript(js, null)

                val str: String = entity.content
                js = "javascript:setContent( " + GsonUtil.getGson().toJson(str) + " )"
                agentWeb?.webCreator?.webView?.evaluateJavascript(js, null)
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // On any certificate error the load is cancelled instead of continuing.
            handler?.cancel()
        }
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Every console message from the page is logged as JSON under the tag "holo".
            KLog.e("holo", GsonUtil.getGson().toJson(consoleMessage))
            return super.onConsoleMessage(consoleMessage)
        }
    }

    var title = ""//标题
    var topicId = ""//话题标签id
    var articleTypeId = ""//文章分类id
    var coverImg = ""//封面图（多张逗号分隔）
    var content = ""

    /**
     * The page calls this on each edit. Bridge methods do not run on the main thread, so the
     * fields are assigned here and the view updates are posted to llWeb.
     */
    @JavascriptInterface
    fun titleChangeListener(title: String, content: String) {
        this.title = title
        this.content = content
        binding.llWeb.post(Runnable {
            binding.tvCoverTitle.text = title
            submitEnable()
        })
    }

    override fun publishSuccess(entity: CommonEntity) {
        cancelLoading()
        UIHelper.showToast("发布成功!")
        // The event is posted on the EventBus before the screen closes.
        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_PUBLISH_POST, null))
        // When upgraded is 1, the level dialog is shown first and finish runs from its callback;
        // otherwise the screen closes at once.
        if (entity.upgraded == 1) {
            showExpUpgradedDialog(entity.level, entity.levelName, entity.levelIcon) {
                finish()
            }
        } else
            finish()
    }

    override fun getDetails(entity: PostEntity) {
        articleEntity = entity
        // If the page has already loaded, the injection is run now; otherwise the later
        // onPageFinished picks up articleEntity.
        if (pageFinished) webClient.onPageFinished(agentWeb?.webCreator?.webView, null)

        binding.tvCoverTitle.text = entity.title
        coverImg = entity.coverImg
        val imgs = ArrayList<String>()
        if (!coverImg.isNullOrBlank()) {
            // The stored cover is a comma-separated list, so its count sets the style: 3 gives
            // multi-image, 1 gives single, and anything else gives none.
            imgs.addAll(entity.coverImg.split(","))
        }
        imgType = when (imgs.size) {
            3 -> 2
            1 -> 1
            else -> 0
        }
        if (imgs.isNotEmpty()) {
            if (imgs.size == 3) {
                // Checking a button runs the group listener, which clears the slots and sets
                // imgType, so each button is checked before its slots are filled.
                binding.rb3.isChecked = true
                imgList[0] = imgs[0]
                ImageUtil.loadRoundCorner(imgList[0], binding.ivImg1, 9)
                binding.tvReplace1.visibility = View.VISIBLE
                imgList[1] = imgs[1]
                ImageUtil.loadRoundCorner(imgList[1], binding.ivImg2, 9)
                binding.tvReplace2.visibility = View.VISIBLE
                imgList[2] = imgs[2]
                ImageUtil.loadRoundCorner(imgList[2], binding.ivImg3, 9)
                binding.tvReplace3.visibility = View.VISIBLE
            } else {
                // Any non-empty count other than 3 lands here; with two covers, for example, only
                // the first is kept, as a single image.
                binding.rb2.isChecked = true
                imgList[0] = imgs[0]
                ImageUtil.loadRoundCorner(imgList[0], binding.ivSingle, 9)
                binding.tvReplace.visibility = View.VISIBLE
            }
        } else {
            binding.rb1.isChecked = true
        }
        refreshUI()
        topicId = entity.topicId
        setTopicTagLayout(entity.topicName)
        articleTypeId = entity.categoryId
        binding.tvType.text = entity.categoryName
        binding.tvType.setTextColor(resources.getColor(R.color.colorTextPrimary))
        submitEnable()
    }

    /**
     * Hides the loading overlay that tv_publish or an upload showed, then shows the message.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {

    }

    /**
     * The page can call this through the bridge as well as the cover views. After permission is
     * granted, the picker allows up to 9 images with camera capture through the FileProvider
     * authority. Its result returns under code 999.
     */
    @JavascriptInterface
    fun pickImage() {
        PermissionManager.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Matisse
                .from(this)
                .choose(
                    MimeType.ofImage(),
                    false
                )
                .showSingleMediaType(true)
                .countable(false)
                .maxSelectable(9)  // 图片选择的最多数量
                .capture(true)  // 是否提供拍照功能，兼容7.0系统需要下面的配置
                .captureStrategy(CaptureStrategy(true, "com.telveria.chainera.FileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .gridExpectedSize(UIHelper.getWidth(this) / 3)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(999)
        }
    }

    private var mSelectPath = ArrayList<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or chooser changes nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        when (requestCode) {
            999 -> {
                // The picked paths are copied into mSelectPath, and formatPhoto then compresses
                // them and routes them to the right place.
                if (Matisse.obtainPathResult(data) != null && Matisse.obtainPathResult(data).size >= 1) {
                    mSelectPath.clear()
                    for (item in Matisse.obtainPathResult(data)) {
                        mSelectPath.add(item)
                    }
                    LogUtil.showLog("选择照片回调:$mSelectPath")
                    formatPhoto()
                }
            }
            REQUEST_CODE_TOPIC -> {//话题标签
                // Both choosers return a TopicTypeEntity under the key "topicType"; the topic uses
                // its name and the category uses its categoryName.
                val bean = data?.getSerializableExtra("topicType") as TopicTypeEntity
                topicId = bean.id
                setTopicTagLayout(bean.name)
                submitEnable()
            }
            REQUEST_CODE_ARTICLE -> {//文章分类
                val bean = data?.getSerializableExtra("topicType") as TopicTypeEntity
                articleTypeId = bean.id
                binding.tvType.text = bean.categoryName
                binding.tvType.setTextColor(resources.getColor(R.color.colorTextPrimary))
                submitEnable()
            }
        }

    }

    /**
     * An empty topicId shows the prompt text in the tip colour with no icon; otherwise the topic
     * name appears in the primary colour with a leading icon.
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

    /**
     * Files larger than 3 * 1024 * 1024 = 3,145,728 bytes are compressed to a temp path named by
     * the current millisecond time, and smaller ones keep their path.
     */
    private fun formatPhoto() {
        if (mSelectPath.isEmpty()) return
        val data: ArrayList<String> = ArrayList()
        for (item in mSelectPath) {
            val file = File(item)
            var fpath = item
            if (file.exists() && file.length() > 3 * 1024 * 1024) {
                fpath = CompressImageUtils.compressImage(
                    item,
                    MyApplication.getInstance()
                        .getTempFilePath() + (Date().time), 100
                )
            }
            data.add(fpath)
        }
        mSelectPath = data
        // In step 0 every selected image is uploaded, and the callback inserts the URLs into the
        // editor page.
        if (step == 0) {//编辑状态上传图片
            LogUtil.showLog("---------------编辑状态：选择图片")
            val imgUrls = ArrayList<File>()
            for (item in mSelectPath) {
                imgUrls.add(File(item))
            }
            uploadFilePresenter.uploadImg(imgUrls)
            return
        }
        // In step 1 only the first selected image is used, and it goes into the slot of the view
        // that was last tapped.
        when (clickId) {
            R.id.iv_single,R.id.tv_replace -> {
                imgList[0] = data[0]
                ImageUtil.loadRoundCorner(imgList[0], binding.ivSingle, 9)
                binding.tvReplace.visibility = View.VISIBLE
            }
            R.id.iv_img1,R.id.tv_replace1 -> {
                imgList[0] = data[0]
                ImageUtil.loadRoundCorner(imgList[0], binding.ivImg1, 9)
                binding.tvReplace1.visibility = View.VISIBLE
            }
            R.id.iv_img2,R.id.tv_replace2 -> {
                imgList[1] = data[0]
                ImageUtil.loadRoundCorner(imgList[1], binding.ivImg2, 9)
                binding.tvReplace2.visibility = View.VISIBLE
            }
            R.id.iv_img3,R.id.tv_replace3 -> {
                imgList[2] = data[0]
                ImageUtil.loadRoundCorner(imgList[2], binding.ivImg3, 9)
                binding.tvReplace3.visibility = View.VISIBLE
            }
            else -> {
                submitEnable()
                return
            }
        }
        submitEnable()
    }

    /**
     * Back in the cover step returns to the editor. The WebView was only hidden, so its content is
     * still there. Back in the editor step closes the screen.
     */
    private fun customFinish() {
        if (step == 1) {
            step = 0
            refreshUI()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here so that it follows the same two-step rule as the title-bar
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
