/*
 * Lets the user write a new answer to a question or edit an existing one. The mode depends on
 * whether the launching intent carries a non-blank "id". initView binds the layout and then calls
 * initData, which either pre-fills the editor or asks the presenter for the expected help count.
 * Publishing goes through the presenter, which calls back publishSuccess or onError. On success,
 * an EventBus message tells earlier screens what changed, and then the screen closes, possibly
 * after a level-up dialog.
 */
package com.telveria.chainera.mvp.question.answer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityWriteAnswerBinding
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.util.UIHelper
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * 回答问题
 */
class WriteAnswerActivity : BaseActivity<WriteAnswerPresenter>(), IWriteAnswerView, View.OnClickListener {
    /**
     * The question being answered. It stays null in edit mode, and if the extra is missing,
     * tapping publish in answer mode does nothing.
     */
    private var detailEntity: QuestionDetailEntity? = null
    private lateinit var binding: ActivityWriteAnswerBinding

    /**
     * Id of the answer being edited. A blank value means a new answer, and every mode branch tests
     * isNotBlank.
     */
    private var answerId: String = ""

    override fun createPresenter(): WriteAnswerPresenter {
        return WriteAnswerPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_answer)
        binding.setOnClickListener(this)
        // Keeps the publish button's original color list so it can be restored once the editor is
        // emptied again.
        val publishColors = binding.tvPublish.textColors
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Publish uses the primary color while any text exists: typing one character turns
                // it on, and deleting it reverts the color.
                if ((s?.length ?: 0) > 0) {
                    binding.tvPublish.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    binding.tvPublish.setTextColor(publishColors)
                }
            }
        })
        //弹出键盘
        binding.etContent.postDelayed({ UIHelper.showKeyboard(binding.etContent) }, 300)
        //提示文字
        binding.etContent.hint = "填写您的回答(2000字以内)"
        initData()
    }

    private fun initData() {
        answerId = intent.getStringExtra("id") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        if (answerId.isNotBlank()) {
            binding.tvBarTitle.text = "修改回答"
            binding.tvTitle.text = title
            binding.etContent.setText(content)
        } else {
            detailEntity = intent.getParcelableExtra("questionBean")
            if (detailEntity != null) {
                // The count is fetched only for new answers. It arrives later through getHelpNum
                // and replaces the hint.
                mPresenter.getHelpNum(detailEntity!!.id)
            }
            binding.tvTitle.text = detailEntity?.title
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_publish -> {
                // Whitespace-only input is rejected before any request is sent.
                if (binding.etContent.text.isNullOrBlank()) {
                    UIHelper.showToast("您还没有输入回答")
                    return
                }
                if (answerId.isNotBlank()) {
                    mPresenter.updateAnswer(answerId, binding.etContent.text.toString())
                } else {
                    if (detailEntity != null) {
                        showLoading()
                        mPresenter.writeAnswer(detailEntity!!.id, binding.etContent.text.toString())
                    }
                }
            }
        }
    }

    override fun getHelpNum(helpNum: Int) {
        // A zero count, which the presenter also sends on failure, leaves the default hint in
        // place.
        if (helpNum > 0) {
            val content = "填写您的回答(2000字以内)，预计可以帮助" + helpNum.num2Unit() + "人"
            binding.etContent.hint = content
        }
    }


    override fun publishSuccess(entity: CommonEntity, update: Boolean, content: String) {
        cancelLoading()
        UIHelper.showToast(if (update) "更新回答成功" else "发布回答成功")
        val map = HashMap<String, Any?>()
        // Edit mode posts the answer id and the new content. A new answer posts only the question
        // id, or 0 when no question was received.
        if (update) {
            map["answerId"] = answerId
            map["content"] = content
            EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_UPDATE_QUESTION_ANSWER, map))
        } else {
            map["questionId"] = detailEntity?.id ?: 0
            EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_PUBLISH_QUESTION_ANSWER, map))
        }
        // When upgraded is 1, the screen closes only from the level dialog's callback. Otherwise
        // it closes at once.
        if (entity.upgraded == 1) {
            showExpUpgradedDialog(entity.level, entity.levelName, entity.levelIcon) {
                finish()
            }
        } else {
            finish()
        }
    }


    /**
     * The typed text stays in the editor, so the user can publish again after the toast.
     */
    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {

    }


}
