package com.telveria.chainera.mvp.me.task

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.TaskDetailEntity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.mvp.question.QuestionActivity
import com.telveria.chainera.mvp.signin.SigninActivity
import com.telveria.chainera.util.ImageUtil

class TaskAdapter(val context: Context, var list: ArrayList<TaskDetailEntity>) :
    CommonAdapter<TaskDetailEntity>(context, R.layout.item_task, list) {

    override fun convert(holder: ViewHolder, entity: TaskDetailEntity, position: Int) {
        holder.setText(
            R.id.tv_taskName,
            entity.taskName + "(" + entity.finishNum + "/" + entity.taskNum + ")"
        )
        holder.setText(
            R.id.tv_taskDesc,
            "可获得经验值" + entity.taskExp + "/次 链豆" + entity.taskIntegral + "/次"
        )
        // A task is unfinished only while its count is below the target. A count equal to or above
        // taskNum shows the finished state.
        if (entity.finishNum < entity.taskNum) {
            holder.setBackgroundRes(R.id.tv_doTask, R.drawable.bg_click_btn_task)
            holder.setText(R.id.tv_doTask, "去完成")
            holder.setTextColor(R.id.tv_doTask, context.resources.getColor(R.color.colorTask))
        } else {
            // Both branches set the background, text and color. Recycled rows would otherwise keep
            // whatever a previous entry set.
            holder.setBackgroundRes(R.id.tv_doTask, 0)
            holder.setText(R.id.tv_doTask, "已完成")
            holder.setTextColor(R.id.tv_doTask, context.resources.getColor(R.color.colorTextSecond))
        }
        ImageUtil.loadImg(entity.taskIcon, holder.getView<ImageView>(R.id.iv_taskIcon))
        holder.setOnClickListener (R.id.tv_doTask){
            todoTask(entity.taskType)
        }
    }

    /**
     * Several task types share a destination. For example, types 2, 13, 14, 15 and 16 all open
     * PublishActivity with type 0, while types 4 and 7 use type 1 and type 2.
     */
    fun todoTask(taskType: Int) {
        when(taskType){
            1-> {
                // Only this route tags the sign-in screen with the place it was opened from.
                context.startActivity(Intent(context, SigninActivity::class.java).putExtra("fromLocation","任务中心"))
            }
            2,13,14,15,16->{
                context.startActivity(Intent(context, PublishActivity::class.java).putExtra("type",0))
            }
            3,9->{
                // Types 3 and 9 open MainActivity on tab 1, and types 6 and 10 open it on tab 0.
                // Both routes pass fromPush 2.
                context.startActivity(Intent(context, MainActivity::class.java).putExtra("goTab",1).putExtra("fromPush",2))
            }
            4->{
                context.startActivity(Intent(context, PublishActivity::class.java).putExtra("type",1))
            }
            5,17,18,19->{
                context.startActivity(Intent(context, ArticleEditActivity::class.java))
            }
            6,10->{
                context.startActivity(Intent(context, MainActivity::class.java).putExtra("goTab",0).putExtra("fromPush",2))
            }
            7,20->{
                context.startActivity(Intent(context, PublishActivity::class.java).putExtra("type",2))
            }
            8,11,12->{
                context.startActivity(Intent(context, QuestionActivity::class.java))
            }
        }
    }



}
