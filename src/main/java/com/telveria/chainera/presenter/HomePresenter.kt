/*
 * Loads categories cache first. The local database list is reported if it is non-empty. The server
 * list is then fetched, numbered, written to the database when it differs, and reported only if it
 * differs from the cached list. So categoryList can fire twice, once per source, or with an empty
 * list on an error.
 */
package com.telveria.chainera.presenter

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CategoryEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.util.UIHelper
import io.reactivex.Observable

class HomePresenter(val baseView: IBaseView?, val categoryList: (ArrayList<CategoryEntity>) -> Unit) : BasePresenter<IBaseView>(baseView) {

    fun getCategory() {
        addDisposable(getLocalCateGory(), object : BaseObserver<RestResponse<ArrayList<CategoryEntity>>>() {
            override fun onSuccess(t: RestResponse<ArrayList<CategoryEntity>>) {
                // An empty cache is not reported, so a first launch waits for the network result.
                // getNetCategory runs in every case, with the cached list as the baseline for
                // comparison.
                if (t.data != null && t.data.size > 0) {
                    categoryList.invoke(t.data)
                }
                getNetCategory(t.data)
            }

            override fun onError(errorMsg: String) {
                UIHelper.showToast(errorMsg)
                categoryList.invoke(ArrayList())
            }
        })
    }

    private fun getNetCategory(data: ArrayList<CategoryEntity>) {
        addDisposable(appService.categoryList().map { net ->
            if (net.data != null && net.data.size > 0) {
                // sortNum is set 1-based from the server's order, so the third item gets 3. This
                // happens before the comparison and the save.
                net.data.forEachIndexed { index, o ->
                    o.sortNum = index + 1
                }
                // Replace the cached categories only when the server list differs
                if (net.data != data) {
                    // deleteAll runs before save, so the table is replaced rather than merged, and
                    // categories the server no longer returns drop out of the cache.
                    AppDataBase.getInstance().categoryDao().deleteAll()
                    AppDataBase.getInstance().categoryDao().save(net.data)
                }
            }
            net
        }, object : BaseObserver<RestResponse<ArrayList<CategoryEntity>>>() {
            override fun onSuccess(t: RestResponse<ArrayList<CategoryEntity>>) {
                // The callback is skipped when the server list equals the cached one, because the
                // cached copy was already delivered in getCategory.
                if (data != t.data) {
                    categoryList.invoke(t.data)
                }
            }

            override fun onError(errorMsg: String) {
                UIHelper.showToast(errorMsg)
                categoryList.invoke(ArrayList())
            }
        })
    }

    private fun getLocalCateGory(): Observable<RestResponse<ArrayList<CategoryEntity>>> {
        // Emits exactly one value and never calls onComplete. The list is wrapped in a
        // RestResponse so the same BaseObserver type as the network call can consume it, and it is
        // copied into an ArrayList to match that type.
        return Observable.create<RestResponse<ArrayList<CategoryEntity>>> { emitter ->
            val list = AppDataBase.getInstance().categoryDao().getCategoryList()
            val data = RestResponse<ArrayList<CategoryEntity>>()
            data.data = ArrayList(list)
            emitter.onNext(data)
        }
    }
}
