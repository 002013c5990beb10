/*
 * Shows one remote file and drives its download through the Aria library. initView reads the name
 * and URL from the intent and restores any earlier Aria record for that URL. The download button
 * asks for storage permission and then runs doDown. Aria events reach taskComplete, taskFail,
 * running and taskStop through the listener proxy. All of these paths share downState, which
 * decides what the next tap does in doDown and how refreshUI labels the button, the progress text
 * and the bar. Each callback acts only when task.key equals fileUrl.
 */
package com.telveria.chainera.mvp.postdetails

import ando.file.core.FileOpener
import ando.file.core.FileUri

import android.Manifest
import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.DataBindingUtil

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.exception.TaskException
import com.google.gson.Gson
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityFileDownloadBinding
import com.telveria.chainera.manager.PermissionManager
import com.telveria.chainera.util.klog.KLog
import java.io.File

class FileDownloadActivity : BaseActivity<BasePresenter<IBaseView>>() , View.OnClickListener {
    private lateinit var binding: ActivityFileDownloadBinding
    private var fileName = ""
    private var fileUrl = ""//文件下载路径
    private var filePath: String? = null//文件保存路径
    private var taskId = -1L//当前下载任务的id
    /**
     * Starts at 3 but is overwritten in initView with the stored Aria entity state; doDown also
     * handles 7, the same way as 0.
     */
    private var downState = 3//文件下载状态（0下载失败/已中断 1下载完成 2继续下载 3下载文件 4取消下载）

    override fun createPresenter(): BasePresenter<IBaseView> = BasePresenter(this)

    override fun reTry() {}

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_download)
        binding.onClickListener = this

        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.title.ivTitleBack.visibility =View.VISIBLE
        binding.title.vLine.visibility =View.VISIBLE
        binding.title.tvTitle.text ="下载文件"

        // Registers this activity with Aria so its download events can reach the task methods
        // below.
        Aria.download(this).register()

        fileName = intent.getStringExtra("fileName") ?: ""
        fileUrl = intent.getStringExtra("fileUrl") ?: ""
        val fileIcon = intent.getIntExtra("fileIcon", R.mipmap.icon_file_unknown)
        binding.ivFileIcon.setImageResource(fileIcon)
        binding.tvFileName.text = fileName
        if (fileUrl.isEmpty()) {
            binding.tvDownload.visibility = View.GONE
            binding.tvProgress.text = "文件不存在"
        }
        // Looks up an earlier task for the same URL; only the first returned entity is used to
        // restore the state, task id and progress.
        val downList = Aria.download(this).getDownloadEntity(fileUrl)
        if (!downList.isNullOrEmpty() && downList.size > 0) {
            val downloadEntity = downList[0]
            KLog.w("Holo", "\n ------------------------------------------------\n上次下载任务：" + Gson().toJson(downloadEntity))
            downState = downloadEntity.state
            taskId = downloadEntity.id
            // Only a finished task restores filePath, which doDown needs to open the file; a
            // failed one hides the bar and shows a retry message.
            if (downloadEntity.state == 1) {
                filePath = downloadEntity.filePath
            } else if (downloadEntity.state == 0) {
                binding.pbProgress.visibility = View.GONE
                binding.tvProgress.text = "文件下载失败，请重试"
            }
            refreshUI(downloadEntity.percent)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_download -> {
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionManager.requestPermissions(this, permissions) { doDown() }
            }
        }
    }

    /**
     * 文件下载
     */
    @SuppressLint("SetTextI18n")
    private fun doDown() {
        // The button stays disabled until refreshUI or the open branch turns it back on, so a
        // quick second tap does nothing while a state change is pending.
        binding.tvDownload.isEnabled = false
        when (downState) {
            // States 0 and 7 follow the same path as 3: create a new task from fileUrl at a save
            // path that buildSavePath has checked.
            0, 7 -> {//开始下载
                val savePath = buildSavePath()
                if (savePath == null) {
                    downState = 0
                    refreshUI()
                    return
                }
                // create() returns the new task id, which the stop and resume branches reuse; -1
                // marks a failed creation and is handled below.
                taskId = Aria.download(this).load(fileUrl).setFilePath(savePath).ignoreFilePathOccupy().create()//创建并启动下载
                binding.pbProgress.visibility = View.VISIBLE
                binding.tvProgress.text = "正在下载文件0%"
                // 任务创建失败
                if (taskId == -1L) {
                    downState = 0
                    refreshUI()
                }
            }
            // While the task runs (state 4) the button cancels it; stop() is sent, and the UI
            // changes only when taskStop reports back and sets state 2.
            4 -> {//停止下载
                if (taskId > 0) {
                    Aria.download(this).load(taskId).stop()
                }
            }
            2 -> {//继续任务
                if (taskId > 0) {
                    Aria.download(this).load(taskId).resume()//恢复下载
                }
            }
            1 -> {//下载完成点击打开文件
                binding.tvDownload.isEnabled = true
                // If no file path was restored or reported, the tap only returns, with the button
                // already re-enabled.
                val uri = FileUri.getUriByPath(filePath ?: return)
                FileOpener.openChooser(this, uri)
            }
            3 -> {//下载文件
                val savePath = buildSavePath()
                if (savePath == null) {
                    downState = 0
                    refreshUI()
                    return
                }
                taskId = Aria.download(this).load(fileUrl).setFilePath(savePath).ignoreFilePathOccupy().create()
                binding.pbProgress.visibility = View.VISIBLE
                binding.tvProgress.text = "正在下载文件0%"
                // 任务创建失败
                if (taskId == -1L) {
                    downState = 0
                    refreshUI()
                }
            }
        }
    }

    /**
     * 文件保存路径，须位于下载目录之内
     */
    private fun buildSavePath(): String? {
        // The save path is base plus fileName, accepted only if its canonical form stays inside
        // the canonical download directory. For example, base /data/dl/ with fileName a.pdf gives
        // /data/dl/a.pdf, while ../a.pdf resolves to /data/a.pdf and returns null.
        val base = MyApplication.getInstance().downloadPath
        val target = base + fileName
        val baseDir = File(base).canonicalFile
        val targetFile = File(target).canonicalFile
        // The trailing separator keeps a sibling path like /data/dl2/x from passing a prefix test
        // against /data/dl. An empty fileName resolves to the directory itself and is rejected as
        // well.
        val basePrefix = if (baseDir.path.endsWith(File.separator)) baseDir.path else baseDir.path + File.separator
        return if (targetFile.path.startsWith(basePrefix)) target else null
    }

    /*-------------------------------------下载监听联动------------------------------------*/
    fun taskComplete(task: DownloadTask) {
        if (task.key == fileUrl) {
            downState = 1
            filePath = task.filePath
            refreshUI()
        }
    }

    fun taskFail(task: DownloadTask, e: Exception?) {
        if (task.key == fileUrl) {
            downState = 0
            if (e is TaskException) {
                // Strips the library prefix and cuts at the last ", url"; for example "Aria Task
                // Exception:,timeout, url=…" becomes "timeout". If the marker is missing, the
                // whole remaining text is kept.
                val errorInfo = e.message?.replace("Aria Task Exception:,", "")
                binding.tvProgress.text = errorInfo?.substringBeforeLast(", url")
            }
            refreshUI()
        }
    }

    fun running(task: DownloadTask) {
        if (task.key == fileUrl) {
            // Each progress event sets state 4, so the next tap in doDown stops the task.
            downState = 4
            refreshUI(task.percent)
        }
    }

    fun taskStop(task: DownloadTask) {
        if (task.key == fileUrl) {
            downState = 2
            refreshUI(task.percent)
        }
    }

    /**
     * @param progress 进度
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUI(progress: Int = 0) {
        // Re-enables the button that doDown disabled.
        binding.tvDownload.isEnabled = true
        binding.tvProgress.visibility = if (downState == 3) View.GONE else View.VISIBLE
        when (downState) {
            0 -> binding.tvDownload.text = "重新下载"
            1 -> {
                binding.pbProgress.progress = 100
                binding.tvProgress.text = "文件已下载：\n$filePath"
                binding.tvDownload.text = "打开"
            }
            2 -> {
                // A zero progress, such as the default argument, leaves the previous bar value and
                // text unchanged.
                if (progress > 0) {
                    binding.pbProgress.progress = progress
                    binding.tvProgress.text = "文件已下载：$progress%"
                }
                binding.tvDownload.text = "继续下载"
            }
            3 -> binding.tvDownload.text = "下载文件"
            4 -> {
                binding.pbProgress.progress = progress
                binding.tvProgress.text = "正在下载文件$progress%"
                binding.tvDownload.text = "取消下载"
            }
        }
        if (downState == 1) {
            binding.tvDownload.setBackgroundResource(R.drawable.bg_click_blue_23dp)
            binding.tvDownload.setTextColor(resources.getColor(R.color.colorWhite))
        } else {
            binding.tvDownload.setBackgroundResource(R.drawable.bg_click_blue_line)
            binding.tvDownload.setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // The bar is hidden before any download (state 3) and after completion (state 1), and
        // shown in every other state.
        binding.pbProgress.visibility = if (downState == 3 || downState == 1) View.GONE else View.VISIBLE
    }

    /*------------------------------------------------------------------------------------*/
}
