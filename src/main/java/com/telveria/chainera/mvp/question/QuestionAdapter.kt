/*
 * Binds question rows for a RecyclerView and keeps them in step with events posted elsewhere. The
 * adapter registers itself on the default EventBus when built. It unregisters on ON_DESTROY only
 * when the host Activity is a LifecycleOwner. onGetMessage runs on the main thread: it changes the
 * answer count of the matching question, or removes that question, and then redraws. convert fills
 * one row and wires its taps to the profile, answer and details screens. The location string is
 * passed on to the details screen as fromLocation.
 */
package com.telveria.chainera.mvp.question

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import com.telveria.chainera.util.ImageUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionAdapter(
    val context: Activity,
    val location: String,
    var list: ArrayList<QuestionDetailEntity>
) : CommonAdapter<QuestionDetailEntity>(context, R.layout.item_question, list) {

    init {
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // An explicit iterator is used so that iterator.remove() can drop a row during the loop
        // without a ConcurrentModificationException.
        val iterator = datas.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            // Every row is checked against the message. A match uses equals on the posted
            // questionId, so it must be the same type as entity.id. For example,
            // TAG_DELETE_QUESTION with questionId "42" removes the row whose id equals "42".
            when (message.messageTag) {
                // 回答数 +1
                MessageWrap.TAG_PUBLISH_QUESTION_ANSWER -> {
                    if (message.data["questionId"] == entity.id) {
                        entity.answerNumber++
                    }
                }
                // 回答数 -1
                MessageWrap.TAG_DELETE_ANSWER -> {
                    if (message.data["questionId"] == entity.id) {
                        entity.answerNumber--
                    }
                }
                // 提问已删除
                MessageWrap.TAG_DELETE_QUESTION -> {
                    if (message.data["questionId"] == entity.id) {
                        iterator.remove()
                    }
                }
            }
        }
        // Runs after every message, whatever its tag, so the whole list is redrawn even when no
        // row matched.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, entity: QuestionDetailEntity, position: Int) {

        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_avatar))
        // The badge view is hidden when vipIcon is empty, and an image is loaded only when it is
        // not.
        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView(R.id.iv_redv_icon))
        }


        holder.setText(R.id.tv_username, entity.userNickname)
        holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
        if (entity.userLevelIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.userLevelIcon, holder.getView(R.id.iv_userLevelIcon))
        }

        holder.setText(R.id.tv_title, entity.title)
        // num2Unit formats the count before it goes into the label text.
        holder.setText(R.id.tv_answerNumber, "已有${entity.answerNumber.num2Unit()}条回答>")


        //用户昵称
        holder.setOnClickListener(R.id.iv_avatar) {
            context.startActivity(Intent(context, MyUserInfoActivity::class.java).putExtra("userId", entity.userId).putExtra("userName", entity.userNickname))
        }
        holder.setOnClickListener(R.id.tv_username) {
            context.startActivity(Intent(context, MyUserInfoActivity::class.java).putExtra("userId", entity.userId).putExtra("userName", entity.userNickname))
        }

        holder.setOnClickListener(R.id.tv_toAnswer) {
            //去作答
            context.userIsLogin {
                // The whole entity is passed as the questionBean extra, not just its id.
                context.startActivity(Intent(context, WriteAnswerActivity::class.java).putExtra("questionBean", entity))
            }
        }

        holder.setOnClickListener(R.id.tv_answerNumber) {
            // The row's location is passed as fromLocation so the details screen receives the
            // origin of the tap.
            context.startActivity(Intent(context, QuestionDetailsActivity::class.java).putExtra("id", entity.id).putExtra("fromLocation", location))
        }

        holder.setOnClickListener(R.id.ll_parent) {
            context.startActivity(Intent(context, QuestionDetailsActivity::class.java).putExtra("id", entity.id).putExtra("fromLocation", location))
        }

    }
}
