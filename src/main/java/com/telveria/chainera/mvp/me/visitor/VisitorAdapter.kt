/*
 * Binds the presenter's flattened section list, drawing date headers with item_visitor_header and
 * visitor rows with item_visitor. Tapping a row opens MyUserInfoActivity for that visitor with
 * userId and userName extras.
 */
package com.telveria.chainera.mvp.me.visitor

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telveria.chainera.R
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil

class VisitorAdapter :
    BaseSectionQuickAdapter<VisitorSection, BaseViewHolder>(R.layout.item_visitor_header, R.layout.item_visitor) {

    override fun convertHeader(helper: BaseViewHolder, item: VisitorSection) {
        helper.setText(R.id.tv_visitDate, item.data.visitDate)
    }

    override fun convert(holder: BaseViewHolder, bean: VisitorSection) {
        val item = bean.data
        holder.apply {
            setText(R.id.tv_username, item.nickname)
            setText(R.id.tv_userLevelName, item.levelName)
            setText(R.id.tv_visitTime, "${item.visitTimeStr}访问了个人主页")
            ImageUtil.loadAvatar(getView(R.id.iv_avatar), item.portrait)
            // The red V icon is hidden when vipIcon is empty, and it is loaded only when vipIcon
            // is not empty.
            setGone(R.id.iv_redv_icon, item.vipIcon.isEmpty())
            if (item.vipIcon.isNotEmpty()) ImageUtil.loadImg(item.vipIcon, getView(R.id.iv_redv_icon))
            ImageUtil.loadImg(item.levelIcon, getView(R.id.iv_userLevelIcon))
            ImageUtil.loadImg(item.medalImg, getView(R.id.iv_userMedal))
            // The divider is hidden only on the last entry of the whole list, headers included.
            // With 5 entries, positions 0 to 3 show it and position 4 does not.
            setVisible(R.id.v_divider, adapterPosition < data.size - 1)
            getView<View>(R.id.root_view).setOnClickListener {
                context.startActivity(
                    Intent(context, MyUserInfoActivity::class.java)
                        .putExtra("userId", item.userId)
                        .putExtra("userName", item.nickname)
                )
            }
        }
    }
}
