/*
 * Shows invited users as a row of avatars: CommonAdapter inflates item_invite_user_avatar_show for
 * each entry, and convert loads that user's portrait into iv_avatar through ImageUtil.loadAvatar.
 */
package com.telveria.chainera.mvp.publish

import android.content.Context

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.ImageUtil

import java.util.ArrayList

class UserInviteShowAdapter(context: Context, var list: ArrayList<UserInfoEntity>)
    : CommonAdapter<UserInfoEntity>(context, R.layout.item_invite_user_avatar_show, list) {

    override fun convert(holder: ViewHolder, entity: UserInfoEntity, position: Int) {
        ImageUtil.loadAvatar(holder.getView(R.id.iv_avatar), entity.portrait)
    }
}
