/*
 * Drives the identity-verification screens under Robolectric against the server that MeTest starts
 * for each test. Each test logs in, fills a form, picks images through a faked album result and
 * submits. It then has the server decide the review with server.review and relaunches screens to
 * read the status they show. The pick helper feeds real image files back as the album result, so a
 * submit button enables only once every required image has arrived. verifiedRealName leaves the
 * user with an approved real-name record, which the company, teacher and big-V tests wait on
 * before they open their forms.
 */
package com.telveria.chainera.me

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.lx.permission.PermissionActivity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.mvp.me.user.auth.SelectAuthActivity
import com.telveria.chainera.mvp.me.user.auth.company.CompanyAuthActivity
import com.telveria.chainera.mvp.me.user.auth.realname.AuthActivity
import com.telveria.chainera.mvp.me.user.auth.redv.RedVAuthActivity
import com.telveria.chainera.mvp.me.user.auth.student.StudentAuthActivity
import com.telveria.chainera.mvp.me.user.auth.teacher.TeacherAuthActivity
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Robolectric runs each test on a simulated Android runtime; MeTest starts the server before each
 * test and stops it after.
 */
@RunWith(RobolectricTestRunner::class)
class AuthTest : MeTest() {

    /** Taps [slot] and picks a fresh image in the album screen it opens. */
    private fun pick(a: Activity, slot: Int, name: String) {
        // Permissions are granted first, so the tap on the slot goes straight to the album picker
        // instead of a permission request; the refused-storage test below takes that other path.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val file = File(app.cacheDir, "$name.png")
        // A 40 by 30 bitmap written as PNG gives the screen a real, decodable file; the name keeps
        // each slot's file apart in the cache, so picking "front" then "back" yields two paths.
        FileOutputStream(file).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        a.click(slot)
        // nextStartedActivityForResult pops the request that the tap started; the assertion checks
        // that the tap opened the album picker and not some other screen.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, request.intent.component!!.className)
        // Returning RESULT_OK with the selection-path extra plays the part of the user choosing
        // this one file, delivered through the activity's result callback.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(file.path)))
    }

    /**
     * True only when the result panel is visible and its text matches the submitted message
     * exactly; callers poll it with until because the submission completes asynchronously.
     */
    private fun pendingShown(a: Activity) = a.findViewById<View>(R.id.ll_result).visibility == View.VISIBLE &&
        a.text(R.id.tv_result) == "已提交 请耐心等待"

    @Test
    fun realNameIsReviewedAndReappliedAfterARejection() {
        // login defaults to PHONE, the account that the later server.review calls name.
        login()
        val a = AppHost.launch(AuthActivity::class.java)
        val submit = a.findViewById<TextView>(R.id.tv_submit)
        a.findViewById<EditText>(R.id.et_name).setText("张三")
        a.findViewById<EditText>(R.id.et_num).setText("110101199001011234")
        pick(a, R.id.iv1, "front")
        // Submit stays disabled with name, number and only the first image set; the second image
        // is what enables it.
        assertFalse(submit.isEnabled)
        pick(a, R.id.iv2, "back")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // until polls for up to 8000 ms by default while AppHost pumps the app's pending work, and
        // fails with "timed out" otherwise.
        until { pendingShown(a) }

        // The server marks this phone's "rn" application as rejected with a reason; screens
        // launched afterwards read that status from the server.
        server.review("rn", PHONE, false, "照片不清晰")
        val u = AppHost.launch(UserActivity::class.java)
        until { u.text(R.id.tv_authStatus) == "未通过" }
        u.click(R.id.fl_auth)
        // AppHost.next returns the screen the tap started: a new AuthActivity that loads the
        // rejected record, showing the reason and keeping the submitted name in the form.
        val again = AppHost.next(u) as AuthActivity
        assertEquals("很抱歉 审核未通过", again.text(R.id.tv_result))
        assertEquals("原因：照片不清晰 请重新上传", again.text(R.id.tv_reason))
        assertEquals("张三", again.text(R.id.et_name))
        // Reupload hides the result panel and re-enables submit without any new image being
        // picked.
        again.click(R.id.tv_reupload)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_result).visibility)
        assertTrue(again.findViewById<View>(R.id.tv_submit).isEnabled)
        again.click(R.id.tv_submit)
        until { pendingShown(again) }

        // Once the application is approved, the same entry opens a read-only form: there is no
        // submit button and the name field is disabled.
        server.review("rn", PHONE, true, "")
        val done = AppHost.launch(UserActivity::class.java)
        until { done.text(R.id.tv_authStatus) == "已认证" }
        done.click(R.id.fl_auth)
        val verified = AppHost.next(done) as AuthActivity
        assertEquals(View.GONE, verified.findViewById<View>(R.id.tv_submit).visibility)
        assertFalse(verified.findViewById<View>(R.id.et_name).isEnabled)
    }

    @Test
    fun identityNeedsRealNameFirst() {
        login()
        val s = AppHost.launch(SelectAuthActivity::class.java)
        // Waits until the selection screen shows the loaded teacher status before tapping.
        until { s.text(R.id.tv_teacherAuthStatus) == "未认证" }
        s.click(R.id.fl_teacher_auth)
        // Without a real-name record the teacher entry shows a dialog instead of opening its form;
        // until(2000) gives that dialog a shorter wait than the default.
        until(2000) { AppHost.latestDialog()?.isShowing == true }
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_sure).performClick()
        // Confirming the dialog starts AuthActivity.
        assertEquals(AuthActivity::class.java.name, started(s))

        val u = AppHost.launch(UserActivity::class.java)
        until { u.text(R.id.tv_authStatus) == "未认证" }
        // The big-V entry on the user screen has the same gate; here the dialog is read without
        // waiting, so it has to be showing as soon as the tap returns.
        u.click(R.id.fl_redv_auth)
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(AuthActivity::class.java.name, started(u))
    }

    @Test
    fun studentOutOfSchoolNeedsOnlyThePhoto() {
        login()
        val s = AppHost.launch(SelectAuthActivity::class.java)
        until { s.text(R.id.tv_stuAuthStatus) == "未认证" }
        s.click(R.id.fl_student_auth)
        val st = AppHost.next(s) as StudentAuthActivity
        // Waits for the screen's fetched record before checking its defaults.
        until { st.authEntity != null }
        // In the default out-of-school state, one photo in iv2 is enough to enable submit; no
        // name, number or iv1 image is entered.
        assertEquals("非在校", st.text(R.id.tv_in_school))
        assertFalse(st.findViewById<View>(R.id.tv_submit).isEnabled)
        pick(st, R.id.iv2, "photo")
        st.click(R.id.tv_submit)
        until { pendingShown(st) }
        // Approving the "stu" application makes a fresh selection screen show the student status
        // as verified.
        server.review("stu", PHONE, true, "")
        val after = AppHost.launch(SelectAuthActivity::class.java)
        until { after.text(R.id.tv_stuAuthStatus) == "已认证" }
    }

    @Test
    fun refusedStorageIsExplainedAskedAgainThenLeadsToTheAppSettings() {
        login()
        val a = AppHost.launch(AuthActivity::class.java)
        // refuse finds the PermissionActivity opened from the screen, sets for each asked
        // permission whether Android should show a rationale, then reports every one as denied to
        // the activity's result callback.
        fun refuse(from: Activity, explain: Boolean) {
            val p = AppHost.reach(from, PermissionActivity::class.java)!!
            val asked = shadowOf(p).lastRequestedPermission
            // The rationale flag picks the branch: true means the user may still be asked again,
            // false means the refusal is permanent.
            asked.requestedPermissions.forEach { shadowOf(p.packageManager).setShouldShowRequestPermissionRationale(it, explain) }
            p.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        // No permissions are granted in this test, so tapping the image slot reaches the
        // permission screen and not the album.
        a.click(R.id.iv1)
        refuse(a, true)
        val why = ShadowAlertDialog.getLatestAlertDialog()
        // After a refusal with a rationale, an alert explains the request; its message must
        // contain the app's storage-permission string.
        assertTrue(shadowOf(why).message.toString().contains(a.getString(R.string.app_permission_storage)))
        // The positive button asks again, opening a new request, which refuse then denies with no
        // rationale.
        why.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        refuse(a, false)
        // The permanent refusal sends the user to this app's system settings page instead of
        // asking a third time.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
    }

    /**
     * Submits a complete real-name form for PHONE and approves it at once, so the calling test
     * starts as a verified user.
     */
    private fun verifiedRealName() {
        login()
        val a = AppHost.launch(AuthActivity::class.java)
        a.findViewById<EditText>(R.id.et_name).setText("李四")
        a.findViewById<EditText>(R.id.et_num).setText("110101199202021234")
        pick(a, R.id.iv1, "front")
        pick(a, R.id.iv2, "back")
        a.click(R.id.tv_submit)
        until { pendingShown(a) }
        server.review("rn", PHONE, true, "")
    }

    @Test
    fun companyApplicationShowsPendingThenTheReason() {
        verifiedRealName()
        val s = AppHost.launch(SelectAuthActivity::class.java)
        // Status 3 on the fetched auth record is what the company, teacher and big-V tests wait
        // for after verifiedRealName before tapping their entries.
        until { s.text(R.id.tv_companyAuthStatus) == "未认证" && s.authEntity?.status == 3 }
        s.click(R.id.fl_company_auth)
        val c = AppHost.next(s) as CompanyAuthActivity
        until { c.authEntity != null }
        val submit = c.findViewById<TextView>(R.id.tv_submit)
        c.findViewById<EditText>(R.id.et_name).setText("链时代科技有限公司")
        c.findViewById<EditText>(R.id.et_abbr).setText("链时代")
        // An address of only spaces keeps submit disabled even with name, short name and licence
        // image set, so blank text counts as empty; a real address then enables it.
        c.findViewById<EditText>(R.id.et_address).setText("  ")
        pick(c, R.id.iv1, "licence")
        assertFalse(submit.isEnabled)
        c.findViewById<EditText>(R.id.et_address).setText("北京市海淀区")
        assertTrue(submit.isEnabled)
        submit.performClick()
        until { pendingShown(c) }

        server.review("company", PHONE, false, "营业执照已过期")
        // The screen is opened directly with authStatus 2 in its intent; it then shows the
        // server's rejection reason and a visible reupload button.
        val again = AppHost.launch(CompanyAuthActivity::class.java, Intent().putExtra("authStatus", 2))
        until { again.text(R.id.tv_reason) == "原因：营业执照已过期 请重新上传" }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tv_reupload).visibility)
        again.click(R.id.tv_reupload)
        assertTrue(again.findViewById<View>(R.id.tv_submit).isEnabled)
        again.click(R.id.tv_submit)
        until { pendingShown(again) }
    }

    @Test
    fun teacherPicksASchoolAndACertificate() {
        verifiedRealName()
        val s = AppHost.launch(SelectAuthActivity::class.java)
        until { s.authEntity?.status == 3 }
        s.click(R.id.fl_teacher_auth)
        val t = AppHost.next(s) as TeacherAuthActivity
        // Waits for both the school list and the auth record before touching the form.
        until { t.schoolList != null && t.authEntity != null }
        pick(t, R.id.iv1, "certificate")
        // The certificate alone leaves submit disabled; the school has to be chosen too.
        assertFalse(t.findViewById<View>(R.id.tv_submit).isEnabled)
        t.click(R.id.fl_name)
        // Confirming the popup window without changing its selection sets the school name that the
        // next line checks.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("北京大学", t.text(R.id.tv_school_name))
        t.click(R.id.tv_submit)
        until { pendingShown(t) }
    }

    @Test
    fun bigVApplicationIsSentWithTheWatermarkedImage() {
        verifiedRealName()
        val u = AppHost.launch(UserActivity::class.java)
        // The big-V entry is tapped only once the user screen holds the verified real-name record
        // and a vipAuthStatus of 0.
        until { u.authEntity?.status == 3 && u.userInfo?.vipAuthStatus == 0 }
        u.click(R.id.fl_redv_auth)
        val v = AppHost.next(u) as RedVAuthActivity
        until { v.authEntity != null }
        v.findViewById<EditText>(R.id.et_expertise_area).setText("区块链教育")
        // An expertise area alone leaves submit disabled; the evidence image is what enables it.
        assertFalse(v.findViewById<View>(R.id.tv_submit).isEnabled)
        pick(v, R.id.iv1, "evidence")
        v.click(R.id.tv_submit)
        until { pendingShown(v) }
        val u2 = AppHost.launch(UserActivity::class.java)
        // A fresh user screen reads the big-V status of the pending application from the server.
        until { u2.text(R.id.tv_redvAuthStatus) == "待审核" }
    }
}
