/*
 * Shows the user's own answers in a list and keeps the rows in step with changes made on other
 * screens by listening for MessageWrap posts on the default EventBus. The adapter registers itself
 * when built, and the lifecycle observer unregisters it when its host reaches ON_DESTROY. In
 * between, onGetMessage runs on the main thread for every post: it walks the backing list, patches
 * a comment count or an answer text, or drops a deleted answer, then redraws the whole list.
 * convert binds each row and sends taps on the menu icon or the row back through itemClick with
 * the row's position.
 */
package com.telveria.chainera.mvp.me.question

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.UserAnswerEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.util.LogUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserAnswerAdapter(
    val context: Activity, var list: ArrayList<UserAnswerEntity>,
    val itemClick: (view: View, position: Int) -> Unit
) :
    CommonAdapter<UserAnswerEntity>(context, R.layout.item_user_answer, list) {

    /**
     * Registering in init means each adapter gets every MessageWrap post from the moment it is
     * built until its Activity is destroyed.
     */
    init {
        // The observer is only added when the Activity is also a LifecycleOwner, and it reacts to
        // ON_DESTROY alone.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {

        LogUtil.showLog("-----------------------" + message.data)
        // An explicit iterator lets the delete case remove the matching entry during the walk
        // without a ConcurrentModificationException. The tag is checked again for each entity, and
        // each case only changes entries whose id equals answerId.
        val iterator = this.datas.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            when (message.messageTag) {
                //更新评论数
                MessageWrap.TAG_COMMENT_CHANGE -> {
                    // A missing "answerId" key yields the text "null" here, which would only match
                    // an entity whose id is that same text.
                    val answerId = message.data["answerId"].toString()
                    // This cast runs for every row before the id check, so a "commentNum" value
                    // that is absent or not an Int throws as soon as the list is not empty.
                    val newCommentNum = message.data["commentNum"] as Int
                    if (TextUtils.equals(entity.id, answerId)) {
                        entity.commentNumber = newCommentNum
                    }
                }
                MessageWrap.TAG_UPDATE_QUESTION_ANSWER -> {
                    //拿到答案的描述
                    val answerId = message.data["answerId"].toString()
                    val newContent = message.data["content"].toString()
                    if (entity.id == answerId) {
                        entity.qaAnswer = newContent
                    }
                }
                //删除答案
                MessageWrap.TAG_DELETE_ANSWER -> {
                    val answerId = message.data["answerId"].toString()
                    if (entity.id == answerId) {
                        // Removes the entry from datas itself, the list the adapter draws from.
                        iterator.remove()
                    }
                }
            }
        }
        // Runs for every tag, even when no entry matched or the list is empty, so each post causes
        // a full rebind.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, entity: UserAnswerEntity, position: Int) {
        holder.setText(R.id.tv_title, entity.qaTitle)
        // The answer is stored as HTML, and fromHtml(...).toString() shows it as plain text with
        // the markup stripped.
        holder.setText(R.id.tv_content, Html.fromHtml(entity.qaAnswer).toString())
        holder.setText(R.id.tv_time, entity.createTimeShow)
        holder.setText(R.id.tv_comment, entity.commentNumber.num2Unit() + "条评论")
        // The position is captured at bind time. A removal followed by notifyDataSetChanged
        // rebinds all rows, so the captured positions line up with datas again.
        holder.setOnClickListener(R.id.iv_menu) { itemClick.invoke(it, position) }
        holder.setOnClickListener(R.id.fl_parent) { itemClick.invoke(it, position) }
    }

}
