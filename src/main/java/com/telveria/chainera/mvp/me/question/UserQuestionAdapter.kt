/*
 * Shows the user's own questions in a list and keeps the answer counts and rows current through
 * MessageWrap posts from the default EventBus. The adapter registers when built and is
 * unregistered on its host's ON_DESTROY when the host is a LifecycleOwner. Each post walks the
 * backing list to adjust the matching question, then redraws everything. convert binds each row,
 * including a review-refusal panel, and forwards taps to itemClick.
 */
package com.telveria.chainera.mvp.me.question

import android.app.Activity
import android.view.View
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.ext.num2Unit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserQuestionAdapter(
    val context: Activity,
    var list: ArrayList<QuestionDetailEntity>,
    val itemClick: (view: View, position: Int) -> Unit
) :
    CommonAdapter<QuestionDetailEntity>(context, R.layout.item_user_question, list) {

    init {
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // An explicit iterator allows the delete case to remove entries during the walk. All three
        // cases match on the "questionId" value of the message.
        val iterator = this.datas.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            when (message.messageTag) {
                //新增回答
                MessageWrap.TAG_PUBLISH_QUESTION_ANSWER -> {
                    // Equality compares the raw map value with the entity id, so a value that is
                    // not a String with the same text never matches.
                    if (message.data["questionId"] == entity.id) {
                        entity.answerNumber++
                    }
                }
                //删除回答
                MessageWrap.TAG_DELETE_ANSWER -> {
                    if (message.data["questionId"] == entity.id) {
                        // Decrements by one per delete message, with no lower bound applied here.
                        entity.answerNumber--
                    }
                }
                //删除提问
                MessageWrap.TAG_DELETE_QUESTION -> {
                    if (message.data["questionId"] == entity.id) {
                        iterator.remove()
                    }
                }
            }
        }
        // Runs after every post, whether or not any entry matched.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, entity: QuestionDetailEntity, position: Int) {
        holder.setText(R.id.tv_title, entity.title)
        holder.setText(R.id.tv_time, entity.createTimeShow)
        holder.setText(R.id.tv_answerNumber, entity.answerNumber.num2Unit() + "条回答")
        // Only authStatus 2 shows the refusal panel. tv_refuse gets its text on every bind, but
        // that text is visible only when the panel is.
        holder.setVisible(R.id.cl_refuse, entity.authStatus == 2)
        holder.setText(R.id.tv_refuse, "审核提醒：您的提问未通过审核，原因：${entity.refuseCause}")
        holder.setOnClickListener(R.id.iv_menu) { itemClick.invoke(it, position) }
        holder.setOnClickListener(R.id.fl_parent) { itemClick.invoke(it, position) }
        // All three targets report the same position, so the caller tells them apart by the view
        // it receives.
        holder.setOnClickListener(R.id.cl_refuse) { itemClick.invoke(it, position) }
    }
}
