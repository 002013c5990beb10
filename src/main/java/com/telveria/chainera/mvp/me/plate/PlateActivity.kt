/*
 * Hosts the screen for choosing followed plates. It loads the followed list, then the full grouped
 * list, and hands both to PlateAdapter. When the user finishes editing, it sends the new selection
 * to PlatePresenter, but only if it differs from the last known ids. The false branch of
 * followedPlate stores the followed list and then asks for all plates. The true branch passes both
 * lists to the adapter, so the followed list must arrive first. A successful submit is reported as
 * RESULT_OK when the screen closes.
 */
package com.telveria.chainera.mvp.me.plate

import android.app.Activity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityPlateBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.util.LogUtil

class PlateActivity : BaseActivity<PlatePresenter>(), IPlateView, View.OnClickListener {

    private lateinit var binding: ActivityPlateBinding
    private lateinit var adapter: PlateAdapter
    /**
     * Set once any follow submit succeeds. customFinish reads it to decide whether to report
     * RESULT_OK.
     */
    var submit = false
    private var followedPlateList: ArrayList<PlateEntity> = ArrayList()
    /**
     * Ids of the last selection known to the server. It is filled from the first followed load and
     * replaced after each successful submit. The edit callback compares the new selection against
     * it.
     */
    val oldIds = ArrayList<String>()


    override fun createPresenter(): PlatePresenter {
        return PlatePresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plate)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "更多板块"
        // Runs when editing finishes, with the adapter's current selection. Entries with an empty
        // id are left out of ids.
        adapter = PlateAdapter(this, binding.tvEdit, binding.rvMine, binding.rvAll) {
            // An empty selection returns here, so clearing every plate sends nothing.
            if (it.isEmpty()) {
                return@PlateAdapter
            }
            val ids = ArrayList<String>()
            for (newEntity in it) {
                if (newEntity.id.isNotEmpty()) {
                    ids.add(newEntity.id)
                }
            }

            // Unchanged selection (same ids in the same order) needs no submit
            var isNew = oldIds.size == ids.size
            if (isNew) {
                // Example: oldIds [a, b] and ids [b, a] have the same size but differ at index 0,
                // so isNew becomes false and a submit follows.
                for ((index, value) in ids.withIndex()) {
                    if (!TextUtils.equals(value, oldIds[index])) {
                        isNew = false
                    }
                }
            }

            LogUtil.showLog("-------------oldIds：${oldIds}")
            LogUtil.showLog("-------------ids：${ids}")
            if (isNew) {
                return@PlateAdapter
            }
            showLoading()
            mPresenter.followPlate(ids)
        }
        mPresenter.getFollowedPlate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                customFinish()
            }
        }
    }

    override fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?) {
        cancelLoading()
        if (all) {
            val followedList = plateList ?: ArrayList()
            // The adapter gets a copy as oldPlateList because updateData clears allList, and
            // allList is followedList itself. Sharing one list would wipe the source that each
            // rebuild reads.
            val newList: ArrayList<PlateEntity> = ArrayList()
            for (entity in followedList) {
                newList.add(entity)
            }
            adapter.oldPlateList = newList
            // followedPlateList is passed by reference and becomes the adapter's mineList, so the
            // adapter's in-place edits also change this list.
            adapter.refreshAdapter(followedPlateList, followedList)
        } else {
            followedPlateList = plateList ?: ArrayList()
            // Remember the ids followed when first loaded
            if (oldIds.isEmpty()) {
                for (entity in followedPlateList) {
                    oldIds.add(entity.id)
                }
            }
            // Requests all plates only after the followed list is stored, because the true branch
            // needs it.
            mPresenter.getAlldPlate()
        }
    }

    override fun followPlates(ids: ArrayList<String>) {
        // Runs after a submit succeeds. The submitted ids become the new baseline, so the same
        // selection is not sent again.
        submit = true
        oldIds.clear()
        oldIds.addAll(ids)
        cancelLoading()
    }

    override fun onError(msg: String) {
        super.onError(msg)
    }

    override fun reTry() {

    }

    private fun customFinish() {
        if (submit) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * The back key goes through customFinish, so the result code is set the same way as with the
     * title back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                customFinish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
