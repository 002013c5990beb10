/*
 * Loads plate lists from the API for IPlateView and posts unfollow requests for a set of plate
 * ids. The followed-plate list goes through saveFollowedPlates inside the stream's map step, so
 * the local plate table is rewritten before the view gets the list. The all-plates list is not
 * stored. Both list requests report through the same followedPlate callback, told apart by its
 * boolean. The follow request uses OkHttpClientManager instead of appService and posts a
 * TAG_FOLLOW_PLATE event once a server response arrives.
 */
package com.telveria.chainera.mvp.me.plate

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.util.GsonUtil

import java.util.ArrayList
import java.util.HashMap

import okhttp3.Request

import org.greenrobot.eventbus.EventBus

class PlatePresenter(baseView: IPlateView) : BasePresenter<IPlateView>(baseView) {
    fun getFollowedPlate() {
        // Passes an empty string to followedPlate. The map step stores the list and returns the
        // same response, so the observer sees it unchanged.
        addDisposable(appService.followedPlate("").map { net: RestResponse<PageEntity<PlateEntity>> ->
            saveFollowedPlates(net)
        }, object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                mBaseView.followedPlate(false, response.data.list)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * Numbers the plates from 1 in server order, so a list of three gets 1, 2 and 3. It then
     * clears the plate table and saves the list, so the table mirrors the latest list. A null or
     * empty list leaves the stored rows untouched.
     */
    private fun saveFollowedPlates(net: RestResponse<PageEntity<PlateEntity>>): RestResponse<PageEntity<PlateEntity>>? {
        if (net.data != null && net.data?.list != null && !net.data?.list!!.isEmpty()) {
            net.data?.list?.forEachIndexed { index, any -> (any as PlateEntity).sortNum=index+1 }
            //sortNum 用于排序
            AppDataBase.getInstance().plateDao().deleteAll()
            AppDataBase.getInstance().plateDao().save(net.data?.list!!)
        }
        return net
    }

    fun getAlldPlate() {
        addDisposable(appService.allPlate(), object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                // Passes true for the full list, where getFollowedPlate passes false.
                mBaseView.followedPlate(true, response.data.list)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun followPlate(ids: ArrayList<String>) {
        val map = HashMap<String, Any?>()
        map["ids"] = ids
        map["rmvFollow"] = 1 //1是取关
        OkHttpClientManager.postJson(Constant.getApiBase() + "/forum/follow", GsonUtil.GsonString(map), object : OkHttpClientManager.ResultCallback<RestResponse<CommonEntity?>>() {
            override fun onError(request: Request, e: Exception, code: Int) {
                mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
            }

            override fun onResponse(response: RestResponse<CommonEntity?>) {
                if (response.code == 200) {
                    mBaseView.followPlates(ids)
                } else {
                    mBaseView.onError(response.message)
                }
                // This event is posted after both the success and the non-200 branch, but not when
                // the request fails in onError.
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_PLATE, null))
            }
        })
    }
}
