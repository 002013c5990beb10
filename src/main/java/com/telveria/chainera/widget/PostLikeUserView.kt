/*
 * Compound view holding a like-count label and four avatar slots, filled from a list of LikeEntity
 * by setData. The layout is inflated into this view, and its four ImageViews are looked up once.
 * setData then sets the count text and shows up to the first four portraits in order, hiding and
 * clearing the slots beyond the list.
 */
package com.telveria.chainera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telveria.chainera.R
import com.telveria.chainera.entity.LikeEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.util.ImageUtil

/**
 *帖子点赞用户列表
 */
class PostLikeUserView : ConstraintLayout {

    private lateinit var parentView: View

    private lateinit var ivUser1: ImageView

    private lateinit var ivUser2: ImageView

    private lateinit var ivUser3: ImageView

    private lateinit var ivUser4: ImageView

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initLayout(context, attrs)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // inflate with this as root attaches the layout and returns the root, so parentView is
        // this view itself.
        parentView = LayoutInflater.from(context).inflate(R.layout.layout_post_like_user, this)
        parentView.visibility = View.GONE
        ivUser1 = parentView.findViewById(R.id.iv_user1)
        ivUser2 = parentView.findViewById(R.id.iv_user2)
        ivUser3 = parentView.findViewById(R.id.iv_user3)
        ivUser4 = parentView.findViewById(R.id.iv_user4)
    }

    fun setData(datas: ArrayList<LikeEntity>, likeNumber: Int){
        parentView.visibility = View.GONE
        // The count comes from likeNumber, not from the list size, and is formatted by num2Unit.
        parentView.findViewById<TextView>(R.id.tv_like_num).text = "已有${num2Unit(likeNumber)}个人点赞"
        // Slots 2 to 4 start hidden, so a list shorter than the one from a previous call leaves no
        // extra avatars showing.
        ivUser2.visibility = View.GONE
        ivUser3.visibility = View.GONE
        ivUser4.visibility = View.GONE
        // Each nested level shows one more slot, loads its portrait through ImageUtil.loadCircle
        // with the white color and the default avatar, and clears the next slot's image. For
        // example, two entries show slots 1 and 2 and hide 3 and 4, while entries past the fourth
        // are ignored.
        if (datas.size >= 1) {
            ivUser1.visibility = View.VISIBLE
            ivUser2.visibility = View.GONE
            ImageUtil.loadCircle(ivUser1, datas[0].portrait, 1, context.resources.getColor(R.color.colorWhite), R.mipmap.icon_default_avatar)
            ivUser2.setImageResource(0)
            if (datas.size >= 2) {
                ivUser2.visibility = View.VISIBLE
                ivUser3.visibility = View.GONE
                ImageUtil.loadCircle(ivUser2, datas[1].portrait, 1, context.resources.getColor(R.color.colorWhite), R.mipmap.icon_default_avatar)
                ivUser3.setImageResource(0)
                if (datas.size >= 3) {
                    ivUser3.visibility = View.VISIBLE
                    ivUser4.visibility = View.GONE
                    ImageUtil.loadCircle(ivUser3, datas[2].portrait, 1, context.resources.getColor(R.color.colorWhite), R.mipmap.icon_default_avatar)
                    ivUser4.setImageResource(0)
                    if (datas.size >= 4) {
                        ivUser4.visibility = View.VISIBLE
                        ImageUtil.loadCircle(ivUser4, datas[3].portrait, 1, context.resources.getColor(R.color.colorWhite), R.mipmap.icon_default_avatar)
                    }
                }
            }
        } else {
            // Empty list: the first slot is hidden and cleared.
            ivUser1.visibility = View.GONE
            ivUser1.setImageResource(0)
        }
    }
}
