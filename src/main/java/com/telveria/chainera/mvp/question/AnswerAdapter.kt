/*
 * Binds answer entries into the item_question_answer row layout and keeps them in step with
 * EventBus messages. convert fills each row's avatar, badges, text, counts and like or collect
 * icons. Taps on the row's action areas go to the itemClick callback with the row position, while
 * taps on the avatar or name open MyUserInfoActivity directly. onGetMessage edits matching entries
 * in the adapter's datas by answer id, then redraws the list.
 */
package com.telveria.chainera.mvp.question

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.AnswerEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.FoldTextView
import com.telveria.chainera.widget.FoldTextViewTouchListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * itemClick receives the tapped view and the position of the row it belongs to, so one callback
 * serves every clickable area.
 */
class AnswerAdapter(
    val context: Context,
    var list: ArrayList<AnswerEntity>,
    val itemClick: (View, Int) -> Unit
) : CommonAdapter<AnswerEntity>(
    context,
    R.layout.item_question_answer,
    list
) {

    init {
        // Registration happens as soon as the adapter is built; unregistering is tied to
        // ON_DESTROY, which is observed only when the context is a LifecycleOwner.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    // 这里必须加个MainThread
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------" + message.data)

        // An explicit iterator is used so the delete case can remove entries during the walk; the
        // message tag is checked again for every entry, so every entry with a matching id is
        // changed.
        val iterator = datas.iterator()
        while (iterator.hasNext()) {
            val answerEntity = iterator.next()
            when (message.messageTag) {
                MessageWrap.TAG_COMMENT_CHANGE -> {
                    val answerId = message.data["answerId"].toString()
                    // The message data must hold an Int under "commentNum"; the cast throws if the
                    // value is missing or of another type.
                    val commentNum = message.data["commentNum"] as Int
                    if (TextUtils.equals(answerEntity.id, answerId)) {
                        answerEntity.commentNumber = commentNum
                    }
                }
                MessageWrap.TAG_LIKE -> {
                    val answerId = message.data["answerId"].toString()
                    if (TextUtils.equals(answerEntity.id, answerId)) {
                        // likeOpposite here and collectOpposite below run once for each matching
                        // entry, every time such a message arrives.
                        answerEntity.likeOpposite()
                    }
                }
                MessageWrap.TAG_COLLECT -> {
                    val answerId = message.data["answerId"].toString()
                    if (TextUtils.equals(answerEntity.id, answerId)) {
                        answerEntity.collectOpposite()
                    }
                }
                MessageWrap.TAG_DELETE_ANSWER -> {
                    val answerId = message.data["answerId"].toString()
                    if (answerEntity.id == answerId) {
                        iterator.remove() // 使用迭代器的 remove() 方法删除元素
                    }
                }
            }
        }

        // The whole list is redrawn once after the walk, even when no entry matched.
        notifyDataSetChanged()
    }


    override fun convert(holder: ViewHolder, entity: AnswerEntity, position: Int) {

        // The bottom spacer shows only on the last row; with 5 entries only position 4 shows it.
        holder.setVisible(R.id.space_bottom, position == datas.size - 1)


        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))

        // Each badge view is hidden when its URL is empty and an image is loaded only when there
        // is a URL.
        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
        }

        holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
        if (entity.userLevelIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.userLevelIcon, holder.getView<ImageView>(R.id.iv_userLevelIcon))
        }

        holder.setText(R.id.tv_username, entity.nickname)

        // The content is parsed as HTML and toString keeps only the text, so tags never reach the
        // view.
        holder.setText(R.id.tv_content, Html.fromHtml(entity.content).toString())
        holder.setText(R.id.tv_time, entity.answerTimeShow)
        holder.setText(R.id.tv_collect, entity.collectionNumber.num2Unit())
        holder.setText(R.id.tv_comment, entity.commentNumber.num2Unit())
        holder.setText(R.id.tv_like, entity.likeNumber.num2Unit())

        val userId = entity.userId
        val userInfo = MyApplication.getInstance().userInfo
        // Marks answers written by the logged-in user by comparing the answer's userId with that
        // user's id.
        holder.setVisible(R.id.tv_myself, userId == userInfo?.id)

        // A value of 1 picks the highlighted icon; any other value picks the normal one.
        holder.setImageResource(
            R.id.iv_collect,
            if (entity.collect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal
        )
        holder.setImageResource(
            R.id.iv_like,
            if (entity.like == 1) R.mipmap.icon_like_c else R.mipmap.icon_like
        )

        // Content taps go through FoldTextViewTouchListener, whose callback forwards the touched
        // view and this row's position to itemClick.
        holder.getView<FoldTextView>(R.id.tv_content).setOnTouchListener(
            FoldTextViewTouchListener(
                {
                    itemClick.invoke(it, position)

                }
            )
        )

        // Avatar and name taps start the same profile screen with the same userId and userName
        // extras.
        holder.setOnClickListener(R.id.iv_avatar) {
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.userId)
                    .putExtra("userName", entity.nickname)
            )
        }
        holder.setOnClickListener(R.id.tv_username) {
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.userId)
                    .putExtra("userName", entity.nickname)
            )
        }
        // The collect, comment, like and content areas do nothing themselves; the caller tells
        // them apart by the view it receives.
        holder.setOnClickListener(R.id.ll_collect) {
            val view = holder.getView<View>(R.id.ll_collect)
            itemClick.invoke(view, position)
        }
        holder.setOnClickListener(R.id.ll_comment) {
            val view = holder.getView<View>(R.id.ll_comment)
            itemClick.invoke(view, position)
        }
        holder.setOnClickListener(R.id.ll_like) {
            val view = holder.getView<View>(R.id.ll_like)
            itemClick.invoke(view, position)
        }
        holder.setOnClickListener(R.id.cl_content) {
            val view = holder.getView<View>(R.id.cl_content)
            itemClick.invoke(view, position)
        }
    }
}
