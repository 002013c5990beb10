/*
 * Runs login-related network requests and reports their outcomes to an ILogin view. Each public
 * method passes an appService request and an observer to addDisposable, and every failure goes to
 * the view's onError. The password, code, bind and third-party logins all finish in getUserInfo.
 * It stores the returned token before fetching the user profile, then calls either loginSuccess or
 * verifyThird. Registration and password reset report straight to the view and fetch no profile.
 */
package com.telveria.chainera.mvp.login

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.LoginEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.SPUtil

class LoginPresenter(baseView: ILogin) : BasePresenter<ILogin>(baseView) {

    /**
     * 注册
     */
    fun register(code: String, phoneNum: String, psw: String) {
        addDisposable(appService.register(code, phoneNum, psw), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                // Registration hands the entity to the view directly, so no token is stored on
                // this path.
                mBaseView.registerSuccess(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 重置密码
     */
    fun resetPsw(phoneNum: String, code: String, psw: String) {
        addDisposable(appService.resetPsw(phoneNum, code, psw), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                // The response body is ignored; only the success itself is reported.
                mBaseView.resetSuccess()
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 发送验证码
     */
    fun getCode(type: Int, phoneNum: String) {//发送验证码 // 0:登陆获取验证码；1:注册验证码；2:绑定验证码；3:忘记密码验证码
        // The type picks the endpoint: 0 is login, 1 is register, 2 is bind and 3 is reset. Any
        // other value, such as 7, falls back to the register endpoint.
        addDisposable(
            when (type) {
                0 -> {
                    appService.sendCode_login(phoneNum)
                }
                1 -> {
                    appService.sendCode_register(phoneNum)
                }
                2 -> {
                    appService.sendCode_bind(phoneNum)
                }
                3 -> {
                    appService.sendCode_resetPsw(phoneNum)
                }
                else -> {
                    appService.sendCode_register(phoneNum)
                }
            }, object : BaseObserver<RestResponse<LoginEntity>>() {
                override fun onSuccess(t: RestResponse<LoginEntity>) {
                    // Echoes the caller's original type, even when the else branch chose the
                    // endpoint, so the view can tell which request succeeded.
                    mBaseView.getCodeSuccess(type)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * 绑定手机号(登录后绑定)
     */
    fun bind(phoneNum: String, code: String, userId: String) {
        addDisposable(appService.bind(phoneNum, code, userId), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                // Uses getUserInfo's defaults, so a successful bind ends in loginSuccess like an
                // ordinary login.
                getUserInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 绑定手机号(登录前绑定)
     */
    fun bindIndfo(phoneNum: String, code: String, userId: String) {
        addDisposable(appService.bindInfo(phoneNum, code, userId), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                // Same flow as bind, through the bindInfo endpoint.
                getUserInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 手机号密码登陆
     */
    fun loginByPsw(phoneNum: String, psw: String) {
        addDisposable(appService.loginByPsw(phoneNum, psw), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                getUserInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 手机号验证码登陆
     */
    fun loginByCode(phoneNum: String, code: String) {
        addDisposable(appService.loginByCode(phoneNum, code), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                getUserInfo(t.data)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * qq/微信登陆
     */
    fun loginByThird(type: Int, code: String) {//1qq0微信
        // Type 1 selects QQ; any other value, including 0, selects WeChat.
        addDisposable(if (type == 1) appService.loginByQQ(code) else appService.loginByWX(code), object : BaseObserver<RestResponse<LoginEntity>>() {
            override fun onSuccess(t: RestResponse<LoginEntity>) {
                // isThird = true makes getUserInfo end in verifyThird with this type instead of
                // loginSuccess.
                getUserInfo(t.data, type, true)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * The defaults (type 0, isThird false) give the plain login path; type only matters when
     * isThird is true.
     */
    fun getUserInfo(entity: LoginEntity, type: Int = 0, isThird: Boolean = false) {

        // This must stay ahead of the userInfo request below, which relies on this stored header
        // value.
        SPUtil.getInstance().set("Authorization", entity.token)//登陆成功后 请求ChainEra服务器相关接口需要的header请求头

        addDisposable(appService.userInfo, object : BaseObserver<RestResponse<UserInfoEntity>>() {
            override fun onSuccess(t: RestResponse<UserInfoEntity>) {
                // The profile is saved as JSON only when data is non-null. With null data, any
                // earlier stored profile is left as it is, and the success callback still runs.
                if (t.data != null) SPUtil.getInstance().set("userInfo", GsonUtil.getGson().toJson(t.data))
                // The view receives the login entity, not the fetched profile.
                if (isThird) mBaseView.verifyThird(type, entity) else mBaseView.loginSuccess(entity)//第三方登录 先进行手机号验证
            }

            // If the profile fetch fails, the token saved above stays stored while the view gets
            // onError.
            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
