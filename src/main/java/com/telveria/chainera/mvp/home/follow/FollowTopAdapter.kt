/*
 * Binds each entry of the followed-users row to its avatar and name views. An entry may be null. A
 * null entry is drawn with a fixed icon and label, and tapping it opens MoreUserActivity. A real
 * user shows its nickname and a circular portrait, and tapping it opens MyUserInfoActivity for
 * that user. The list and context passed in are also kept as properties on the adapter.
 */
package com.telveria.chainera.mvp.home.follow

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.me.follow.MoreUserActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil

class FollowTopAdapter(context: Context, list: ArrayList<UserInfoEntity?>) : CommonAdapter<UserInfoEntity?>(context, R.layout.item_follow_top, list) {
    var list: ArrayList<UserInfoEntity?> = list
    val context: Context = context

    override fun convert(holder: ViewHolder, entity: UserInfoEntity?, position: Int) {
        // A null entry stands for the trailing "follow more" item
        if (entity!=null) {
            holder.setText(R.id.tv_name,entity.nickname)
            ImageUtil.loadCircleAvatar(entity.portrait,holder.getView<ImageView>(R.id.iv_avatar))
        }else{
            holder.setImageResource(R.id.iv_avatar,R.mipmap.icon_follow_more)
            holder.setText(R.id.tv_name,"\u5173\u6ce8\u66f4\u591a")
        }
        // The click listener captures this position's entity, so the same null check runs again at
        // click time to choose which screen to open.
        holder.setOnClickListener(R.id.ll_parent, View.OnClickListener {
            if (entity!=null) {
                // The userId and userName extras carry the tapped user's id and nickname to the
                // profile screen.
                context.startActivity(Intent(context, MyUserInfoActivity::class.java)
                        .putExtra("userId",entity.id).putExtra("userName",entity.nickname))
            }else{
                context.startActivity(Intent(context, MoreUserActivity::class.java))
            }

        })
    }
}
