/*
 * Shows the task list, a sign-in button and a row of experience tips, acting as the view for
 * TaskPresenter. Each onResume asks the presenter for the task list and sign-in state again, so
 * coming back from the sign-in screen refreshes both. The presenter answers through taskList,
 * signInfo and signBaseExp, which update the adapter, the button and the tips. onError shows a
 * toast and the empty view.
 */
package com.telveria.chainera.mvp.me.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityTaskBinding
import com.telveria.chainera.entity.TaskDetailEntity
import com.telveria.chainera.mvp.signin.SigninActivity
import com.telveria.chainera.util.UIHelper

class TaskActivity : BaseActivity<TaskPresenter>(), ITaskView, View.OnClickListener {

    private lateinit var binding: ActivityTaskBinding
    private lateinit var taskAdapter: TaskAdapter
    private var listTask = ArrayList<TaskDetailEntity>()

    override fun createPresenter(): TaskPresenter {
        return TaskPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, so the value is already in place during the base
        // class's setup.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getTaskList()
        mPresenter.getSigninInfo()
    }

    override fun reTry() {
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task)
        binding.onClickListener = this
        // The status bar height becomes the toolbar's top padding, so its content sits below the
        // status bar.
        binding.flToolbar.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0)
        initAdapter()
    }

    private fun initAdapter() {
        taskAdapter = TaskAdapter(this, listTask)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = taskAdapter
    }

    override fun taskList(datas: ArrayList<TaskDetailEntity>) {
        listTask = datas
        // The field now points at the new list, and the adapter is refreshed with it. The empty
        // view shows only when no tasks arrived.
        taskAdapter.refresh(listTask)
        binding.empty.visibility = if (listTask.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun signInfo(signed: Boolean) {
        // The button is disabled once today's sign-in is done, so it can no longer open the
        // sign-in screen.
        binding.tvSignin.isEnabled = !signed
        binding.tvSignin.text = if (signed) "今日已签到" else "立即签到"
    }

    override fun signBaseExp(exp: Int) {
        binding.llIntegralTip.tvTip1.text = "+$exp"
        // Each tip is one more than the one before it, because of the pre-increment. For example,
        // exp 10 gives +10, +11, +12, +13, +14 and +15 across the six tips.
        var tipExp = exp
        binding.llIntegralTip.tvTip2.text = "+${++tipExp}"
        binding.llIntegralTip.tvTip3.text = "+${++tipExp}"
        binding.llIntegralTip.tvTip4.text = "+${++tipExp}"
        binding.llIntegralTip.tvTip5.text = "+${++tipExp}"
        binding.llIntegralTip.tvTip6.text = "+${++tipExp}"
    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
        // Any list loaded earlier is kept, so the empty view appears only if no tasks were ever
        // loaded.
        binding.empty.visibility = if (listTask.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_signin -> startActivity(Intent(this, SigninActivity::class.java))
        }
    }
}
