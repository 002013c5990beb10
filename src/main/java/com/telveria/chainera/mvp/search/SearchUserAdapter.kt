/*
 * Binds each user search result to a row showing the avatar, an optional VIP badge, the nickname
 * with the search term highlighted, a follow button styled by the follow state, and a
 * more/collapse toggle on the last row. setShowFiled must supply the query and the server total
 * before rows are bound, because the highlight and the toggle both read them. Taps on the avatar,
 * the name or the row open MyUserInfoActivity with the user's id and nickname. The follow tap goes
 * to followClick with the row position, and the toggle goes to loadMoreLick.
 */
package com.telveria.chainera.mvp.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.SearchUserEntity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.MultiTextUtils

class SearchUserAdapter(val context: Activity, var list: ArrayList<SearchUserEntity>, var followClick: (SearchUserEntity,Int) -> Unit,
                        val loadMoreLick: (Boolean) -> Unit) :
    CommonAdapter<SearchUserEntity>(context, R.layout.item_search_user_forum, list) {
    private var searchContent = ""
    private var total = 0

    /**
     * Only stores the values and does not rebind anything, so the caller must refresh the list
     * after calling it for visible rows to pick up the new query or total.
     */
    fun setShowFiled(content:String,total:Int){
        searchContent = content
        this.total = total
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, entity: SearchUserEntity, position: Int) {
        ImageUtil.loadCircle(holder.getView<ImageView>(R.id.iv_avatar), entity.portrait)
        // The badge view is hidden and no image is loaded when vipIcon is empty.
        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
        }
        if (searchContent.isNotEmpty() && entity.nickname.isNotEmpty()) {
            // The match ignores case and only the first occurrence is styled. For example,
            // nickname "MaLAla" with query "la" gives index 2, so characters 2 to 4 are coloured
            // and bolded.
            val indexOf = entity.nickname.indexOf(searchContent,0,true)
            if (indexOf < 0) holder.setText(R.id.tv_name, entity.nickname) else MultiTextUtils.setColorAndBold(
                holder.getView<TextView>(R.id.tv_name),
                entity.nickname,
                "#272727",
                indexOf,
                indexOf + searchContent.length
            )
        } else {
            holder.setText(R.id.tv_name, entity.nickname )
        }
        // A follow value of 2 hides the button. Otherwise only 0 counts as not followed, and any
        // other value shows the followed text with the light colour and background.
        holder.setVisible(R.id.tv_follow, entity.follow != 2)
        holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
        holder.setTextColor(
            R.id.tv_follow,
            context.resources.getColor(
                if (entity.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight
            )
        )
        holder.setBackgroundRes(
            R.id.tv_follow,
            if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u
        )
        // The toggle appears only on the last loaded row, and only when more than 5 results exist
        // and no more than total are loaded. For example, with total 12, it shows on row 4 when 5
        // rows are loaded.
        holder.setVisible(
            R.id.tv_more,
            (datas.size <= total && total > 5 && position == datas.size - 1)
        )
        // With total 12, it reads "查看更多" while fewer than 12 rows are loaded and "收起" once all 12
        // are loaded.
        holder.setText(R.id.tv_more, if (datas.size == total) "收起" else "查看更多")
        holder.setOnClickListener(R.id.tv_more) {
            // Passes true when every result is already loaded, so the callback can tell a collapse
            // request from a load-more request.
            loadMoreLick(datas.size == total)
        }
        holder.setOnClickListener(R.id.iv_avatar) {
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.id)
                    .putExtra("userName", entity.nickname)
            )
        }
        holder.setOnClickListener(R.id.tv_name) {
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.id)
                    .putExtra("userName", entity.nickname)
            )
        }
        holder.setOnClickListener(R.id.cl_parent) {
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.id)
                    .putExtra("userName", entity.nickname)
            )
        }
        holder.setOnClickListener(R.id.tv_follow) {
            followClick(entity,position)
        }
    }
}
