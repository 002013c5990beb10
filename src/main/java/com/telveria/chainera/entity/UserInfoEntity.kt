/*
 * Carries a user's profile as mutable fields, with defaults for data the server leaves out. It
 * also offers derived views: a trimmed birthday and a Chinese date form of it, a check against the
 * user info held by MyApplication, and labels for each verification status.
 */
package com.telveria.chainera.entity

import android.text.TextUtils
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseEntity
import java.io.Serializable

class UserInfoEntity : BaseEntity(), Serializable {
    var avatar: String = ""
    var birthday: String = ""

        /**
         * 获取生日
         */
        get() {
            // Values longer than ten characters are cut to their first ten, so 2000-01-02 00:00:00
            // reads as 2000-01-02; formatBirthDay relies on this form.
            return if(field.length > 10) field.substring(0, 10) else field
        }

    var fansNumber: String = "0"
    var followNumber: String = "0"
    var icon: String = ""
    var id: String = ""
    var integral: String = "0"
    var sex: Int = 0
    var nickname: String = "新用户"
    var portrait: String = ""
    var remark: String = ""


    // 是否选中
    var check: Boolean = false
    var exp: Int = 0
    var follow: Int = 0
    var creatorIcon: String = ""
    var creatorStatus: Int = 0
    var postNumber: String = ""
    var level: Int = 0
    var levelName: String = ""
    var nextLevel: Int = 0
    var nextLevelNeedExp: Int = 0
    var nextLevelExp: Int = 0
    var medalNumber: Int = 0
    var nextLevelIcon: String = ""
    var medalImg: String = ""
    var visitedNumber: Int = 0
    // 勋章图区 数据
    var medals: ArrayList<String> = ArrayList()
    var pwdHasSet: Int = 0 // 是否已设置密码
    var studentAuthStatus: Int = 0 // 学生认证 0.未认证 1.认证中 2.认证失败 3.认证成功
    var teacherAuthStatus: Int = 0 // 老师认证 0.未认证 1.认证中 2.认证失败 3.认证成功
    var companyAuthStatus: Int = 0 // 企业认证 0.未认证 1.认证中 2.认证失败 3.认证成功
    var rnStatus: Int = 0 // 实名认证 0.未认证 1.认证中 2.认证失败 3.认证成功
    var vipAuthStatus: Int = 0 // 红人认证 0.未认证 1.认证中 2.认证失败 3.认证成功
    /**
     * 用户权益组 {@link UserRightsEntity#rightsType}
     *  */
    var rightsTypes: ArrayList<Int> = ArrayList()
    var vipIcon: String = ""
    /** 是否是VIP */
    var is_vip: Int = 0
    /** 认证后显示字样，空字符串-未认证 ; 有数据-显示认证字样*/
    var authName: String = ""
    /** 认证图标 */
    var authIcon: String = ""

    val isMyself: Boolean get() {
        // An empty id always gives false. Otherwise TextUtils.equals compares the ids, and it also
        // returns false when myUserInfo is null.
        if (id.length > 0) {
            val myUserInfo = MyApplication.getInstance().getUserInfo()
            if (TextUtils.equals(id, myUserInfo?.id)) {
                return true;
            }
        }
        return false
    }

    /**
     * 对原yyyy-MM-dd->yyyy年M月d日
     */
    fun formatBirthDay(): String {
        // This reads birthday through its trimming getter, so any other length, including the
        // empty default, yields an empty string.
        if (birthday.length != 10) {
            return ""
        }
        val array = birthday.split("-")
        // Each part goes through toInt to drop leading zeros, so 2001-03-07 becomes 2001年3月7日. A
        // non-numeric part throws NumberFormatException.
        return if (array.size != 3) {
            ""
        } else {
            "${array[0].toInt()}年${array[1].toInt()}月${array[2].toInt()}日"
        }
    }

    /**
     * 是否有认证信息
     */
    fun hasAuthInfo(): Boolean {
        return !authName.isBlank()
    }

    /**
     * Company status takes priority over student, and student over teacher; the first kind with a
     * status above zero is shown. For example, student 3 with company 0 gives 学生认证-已认证.
     */
    val identityAuthShow: String get() {
        if (companyAuthStatus > 0) {
            return "企业认证-${getStatusContent(companyAuthStatus)}"
        }
        if (studentAuthStatus > 0) {
            return "学生认证-${getStatusContent(studentAuthStatus)}"
        }
        if (teacherAuthStatus > 0) {
            return "老师认证-${getStatusContent(teacherAuthStatus)}"
        }
        return "未认证"
    }

    val redVAuthShow: String get() {
        return getStatusContent(vipAuthStatus)
    }

    /**
     * Codes 0 to 3 map to their labels, and any other code falls back to the not-verified label.
     */
    fun getStatusContent(status: Int): String {
        when (status) {
            0 -> {
                return "未认证"
            }
            1 -> {
                return "待审核"
            }
            2 -> {
                return "未通过"
            }
            3 -> {
                return "已认证"
            }
        }
        return "未认证"
    }
}
