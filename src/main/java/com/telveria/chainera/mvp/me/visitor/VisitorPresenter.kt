/*
 * Loads the visitor list and, before the observer sees it, reshapes it into one flat list the
 * sectioned adapter can show. The view then gets either that list or the error message.
 */
package com.telveria.chainera.mvp.me.visitor

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.VisitorEntity

class VisitorPresenter(baseView: IVisitorView) : BasePresenter<IVisitorView>(baseView) {
    fun getVisitorList() {
        addDisposable(
            // flatten each day into a header section followed by its visitors
            appService.visitorList.map {
                // Copies code, message and logMessageId and starts with an empty list, so an empty
                // result still reaches the view as an empty list.
                val resp = RestResponse<ArrayList<VisitorSection>>().apply {
                    code=it.code
                    message=it.message
                    logMessageId=it.logMessageId
                    data=ArrayList()
                }
                if (it.data.isEmpty()) return@map resp
                val visitors = ArrayList<VisitorSection>()
                for (entity in it.data) {
                    // A header entity carries only the day's date. Example: days with 3 and 1
                    // visitors give a header, 3 rows, a header, then 1 row. A day with no visitors
                    // still gets its header.
                    val headerEntity = VisitorEntity(visitDate = entity.date)
                    visitors.add(VisitorSection(headerEntity))
                    for (item in entity.list) {
                        visitors.add(VisitorSection(item))
                    }
                }
                resp.data=visitors
                resp
            }, object : BaseObserver<RestResponse<ArrayList<VisitorSection>>>() {
                override fun onSuccess(resp: RestResponse<ArrayList<VisitorSection>>) {
                    mBaseView.getVisitorList(resp.data)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }
}
