/*
 * Hosts one forum board's post feed: it reads the board title and id from the launching intent,
 * shows the title in the toolbar and embeds FragmentCommunityInner for that board in fl_content.
 * SearchForumAdapter starts it with the "title" and "id" extras. The back key is first offered to
 * a full-screen video player held by the application object, so leaving full screen comes before
 * closing the screen.
 */
package com.telveria.chainera.mvp.search

import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityPlatePostBinding
import com.telveria.chainera.mvp.community.FragmentCommunityInner
import com.telveria.chainera.util.LogUtil

class PlatePostActivity: BaseActivity<BasePresenter<IBaseView>>(), View.OnClickListener {
    private lateinit var binding: ActivityPlatePostBinding
    /**
     * A bare BasePresenter is enough because this screen makes no requests of its own.
     */
    override fun createPresenter(): BasePresenter<IBaseView>? {

        return BasePresenter(this)
    }

    override fun reTry() {
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plate_post)
        binding.setOnClickListener(this)

        val title = intent.getStringExtra("title")
        val id = intent.getStringExtra("id")
        // Both extras are required; if either is null or empty the screen finishes and returns
        // before any title is set or fragment added.
        if (title.isNullOrEmpty() || id.isNullOrEmpty()) {
            finish()
            return
        }
        binding.title.tvTitle.text = title
        binding.title.ivTitleBack.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().add(R.id.fl_content, FragmentCommunityInner.newInstance(id, title)).commit()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_title_back) {
            finish()
        }

    }

    override fun onError(msg: String?) {
        super.onError(msg)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        LogUtil.showLog("--------------------------" + (keyCode == KeyEvent.KEYCODE_BACK) + " || " + (MyApplication.getInstance().isVideoPlayerFullScreen && (MyApplication.getInstance().currentVideoView != null)))
        // Back is consumed only when the full-screen flag is set and a current video view exists;
        // returning true stops the default handling, and in every other case the key falls through
        // to the normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && MyApplication.getInstance().isVideoPlayerFullScreen && MyApplication.getInstance().currentVideoView != null) {
            MyApplication.getInstance().currentVideoView.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
