/*
 * Screen where the user picks student, teacher or company verification. It starts from the profile
 * cached in MyApplication, and on every resume it asks the presenter for fresh profile and auth
 * data, which arrive in getUserInfo and getAuthInfo. Taps route through identifyProcess, which
 * opens the matching page directly or, for statuses 1 and 2, first reloads the profile and
 * re-enters itself with goDetails = true. Teacher and company taps require an authEntity with
 * status 3; otherwise a dialog offers to open AuthActivity.
 */
package com.telveria.chainera.mvp.me.user.auth

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivitySelectAuthBinding
import com.telveria.chainera.entity.AuthEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.me.user.auth.company.CompanyAuthActivity
import com.telveria.chainera.mvp.me.user.auth.realname.AuthActivity
import com.telveria.chainera.mvp.me.user.auth.student.StudentAuthActivity
import com.telveria.chainera.mvp.me.user.auth.teacher.TeacherAuthActivity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.CustomDialog

/**
 * 鉴权页面
 */
class SelectAuthActivity : BaseActivity<SelectAuthPresenter>(), View.OnClickListener, ISelectAuthView {
    private lateinit var binding: ActivitySelectAuthBinding
    /**
     * Starts as the application's cached copy and is replaced by each getUserInfo response.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Set only by getAuthInfo, so it stays null until the first auth response, and teacher or
     * company taps show the dialog until then.
     */
    var authEntity: AuthEntity? = null
    override fun createPresenter(): SelectAuthPresenter {
        return SelectAuthPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_auth)
        binding.setOnClickListener(this)
        userInfo = MyApplication.getInstance().userInfo
        refreshUI()
    }

    private fun refreshUI() {
        if (userInfo != null) {
            binding.tvStuAuthStatus.text = userInfo!!.getStatusContent(userInfo!!.studentAuthStatus)
            binding.tvTeacherAuthStatus.text = userInfo!!.getStatusContent(userInfo!!.teacherAuthStatus)
            binding.tvCompanyAuthStatus.text = userInfo!!.getStatusContent(userInfo!!.companyAuthStatus)
        }
    }

    override fun reTry() {
        // no-op
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the return from a verification page, so statuses and
        // authEntity reflect changes made there. The two requests are independent and may finish
        // in either order.
        mPresenter.getUserInfo()
        // The false flag is only passed through; getAuthInfo ignores it.
        mPresenter.getAuthResult(false)
    }

    override fun onClick(v: View) {
        // Every branch below except back dereferences userInfo with !!, so other taps are
        // ignored until it has loaded.
        if (userInfo == null && v.id != R.id.iv_title_back) {
            return
        }
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.fl_student_auth -> {
                identifyProcess(1, userInfo!!.studentAuthStatus)
            }

            R.id.fl_teacher_auth -> {
                // identity verification requires a completed real-name authentication (status 3)
                if (authEntity != null && authEntity!!.status == 3) {
                    identifyProcess(2, userInfo!!.teacherAuthStatus)
                } else {
                    showAuthTipDialog {
                        startActivity(
                            Intent(this@SelectAuthActivity, AuthActivity::class.java)
                                .putExtra("authEntity", authEntity)
                        )
                    }
                }
            }

            R.id.fl_company_auth -> {
                // Same real-name check as the teacher branch.
                if (authEntity != null && authEntity!!.status == 3) {
                    identifyProcess(3, userInfo!!.companyAuthStatus)
                } else {
                    showAuthTipDialog {
                        startActivity(
                            Intent(this@SelectAuthActivity, AuthActivity::class.java)
                                .putExtra("authEntity", authEntity)
                        )
                    }
                }
            }
        }
    }

    /**
     * type: 1 student, 2 teacher, otherwise company.
     * Statuses 1..2 refresh the user info first, then open the page with goDetails = true.
     */
    private fun identifyProcess(identityType: Int, status: Int, goDetails: Boolean = false) {
        // Status 3, and any status outside 1 and 2 such as 0, opens the page immediately without a
        // refresh.
        if (status == 3) {
            goIdentity(identityType)
        } else if (status in 1..<3) {
            if (goDetails) {
                goIdentity(identityType)
            } else {
                showLoading()
                // identityType travels as goIdentity, so the response calls back here with the
                // fresh status and goDetails = true, which opens the page without another request.
                // Example for teacher status 1: tap, showLoading, getUserInfo(2), callback,
                // identifyProcess(2, newStatus, true), TeacherAuthActivity.
                mPresenter.getUserInfo(identityType)
            }
        } else {
            goIdentity(identityType)
        }
    }

    /**
     * Passes the status held in userInfo at this moment, which after a refresh is the fresh one;
     * any type other than 1 or 2 opens the company page.
     */
    private fun goIdentity(identityType: Int) {
        when (identityType) {
            1 -> {
                startActivity(Intent(this@SelectAuthActivity, StudentAuthActivity::class.java).putExtra("authStatus", userInfo!!.studentAuthStatus))
            }

            2 -> {
                startActivity(Intent(this@SelectAuthActivity, TeacherAuthActivity::class.java).putExtra("authStatus", userInfo!!.teacherAuthStatus))
            }

            else -> {
                startActivity(Intent(this@SelectAuthActivity, CompanyAuthActivity::class.java).putExtra("authStatus", userInfo!!.companyAuthStatus))
            }
        }
    }

    override fun getUserInfo(entity: UserInfoEntity, goIdentity: Int?) {
        // Loading is cancelled on every response, including the onResume refresh that showed none.
        cancelLoading()
        userInfo = entity
        refreshUI()
        // Null for the onResume refresh, so only the labels update; non-null only when
        // identifyProcess requested the reload.
        goIdentity?.let {
            identifyProcess(it, when (it) {
                1 -> userInfo!!.studentAuthStatus
                2 -> userInfo!!.teacherAuthStatus
                else -> userInfo!!.companyAuthStatus
            }, goDetails = true)
        }
    }

    /**
     * goDetails is not used; only the entity is kept.
     */
    override fun getAuthInfo(entity: AuthEntity, goDetails: Boolean) {
        authEntity = entity
    }

    private fun showAuthTipDialog(authAction: () -> Unit) {
        val view: View = View.inflate(this, R.layout.dialog_auth_tip, null)
        val dialog = CustomDialog(this, view, dp2px(32))
        // The cancel button is relabelled and only dismisses the dialog.
        dialog.findViewById<TextView>(R.id.tv_cancel).text = "重选身份"
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Dismisses before running the action, so the dialog is closed by the time
            // AuthActivity starts.
            dialog.dismiss()
            authAction()
        }
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onError(msg: String?) {
        // Shared by both requests. Cancelling loading here means a failed refresh from
        // identifyProcess does not leave the spinner up, and no page opens.
        cancelLoading()
        UIHelper.showToast(msg)
    }
}
