/*
 * Shows text either folded to a line limit with a clickable "全文" tail, or in full with a clickable
 * " 收起" tail. Each onMeasure pass lets TextView lay out the current text and then rebuilds it.
 * When folded, it shortens the last visible line to make room for the tail; when expanded, it
 * appends the tail to originalText. Rebuilt text goes through setBuiltText, so originalText keeps
 * the caller's text. Tapping the tail calls setTextFold, which flips isFold and changes maxLines
 * to trigger the next pass.
 */
package com.telveria.chainera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.telveria.chainera.R

/**
 *全文展开文本
 */
class FoldTextView : AppCompatTextView {

    private var maxLine : Int = 4

    /**
     * The text last set from outside; the view's own rebuilds in onMeasure leave it alone.
     */
    private var originalText: CharSequence = text

    /**
     * True only inside setBuiltText, whose super.setText call routes back into the setText
     * override.
     */
    private var rebuilding = false

    private var isNeedEllipsis = true

    /**
     * Chooses the onMeasure branch and the tail label; it starts from the styleable boolean at
     * index 0, default false.
     */
    private var isFold = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView)
        isFold = obtainStyledAttributes.getBoolean(0,false)
        obtainStyledAttributes.recycle()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        val TAIL_TEXT = "...全文"
        val LINE_BREAKER = "\n"
        val TAIL_SEPARATOR = "    "
        val TAIL_SEPARATOR_O = " "
        val TAIL_TEXT_WITHOUT_ELLIPSIS = "全文"
        val TAIL_FOLD_TEXT_WITHOUT_ELLIPSIS = " 收起"
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (isFold) {
            val lineCount = lineCount
            val layout = layout
            val maxLines = maxLines
            // No rebuild happens without a line limit, when fewer lines than the limit are laid
            // out, or when there is no text.
            if (maxLines == 0 || lineCount < maxLines || TextUtils.isEmpty(text))
                return

            val lastLineStart = layout.getLineEnd(maxLines - 1)
            val lineStart = layout.getLineStart(maxLines - 1)
            if (lastLineStart >= text.length) {
                return
            }

            val previousText = text.subSequence(0, lineStart)
            val tailTxtWidth = paint.measureText(TAIL_TEXT + TAIL_SEPARATOR)
            // A hard break that ends this line is dropped so that it does not push the tail onto
            // the next line.
            val lastLineText = if (LINE_BREAKER == text[lastLineStart - 1].toString())
                text.subSequence(lineStart, lastLineStart - 1)
            else
                text.subSequence(lineStart, lastLineStart)
            val screenEllipsizedText =
                TextUtils.ellipsize(lastLineText, paint, measuredWidth.toFloat() - tailTxtWidth, TextUtils.TruncateAt.END)
            val finalText: CharSequence

            // ellipsize returns the line unchanged when it fits. When the line was cut, its
            // trailing ellipsis character is removed here and "..." is appended below instead.
            if (screenEllipsizedText.length > 2 && screenEllipsizedText != lastLineText) {
                finalText = screenEllipsizedText.subSequence(0, screenEllipsizedText.length - 1)
                isNeedEllipsis = true
            } else {
                finalText = lastLineText
                isNeedEllipsis = false
            }

            val builder = SpannableStringBuilder(previousText)
            // If the last line began by soft wrapping, previousText lacks a "\n", so one is added
            // to keep the shortened line on its own line.
            if (!previousText.endsWith(LINE_BREAKER)) {
                builder.append(LINE_BREAKER)
            }

            builder.append(finalText) //添加最后一行文字
            if (isNeedEllipsis) {
                builder.append("...")
                builder.append(TAIL_SEPARATOR) //添加分隔符
            } else {
                builder.append(TAIL_SEPARATOR_O) //添加分隔符
            }
            builder.append(buildClickText())
            //需要设置这个，否则无法响应点击事件
            movementMethod = LinkMovementMethod.getInstance() //让setSpan生效
            //需要设置这个，否则会有一段灰色背景出现
            highlightColor = Color.TRANSPARENT

            setBuiltText(builder)
        } else {

            val builder = SpannableStringBuilder(originalText)

            builder.append(buildClickText())

            movementMethod = LinkMovementMethod.getInstance()
            //需要设置这个，否则会有一段灰色背景出现
            highlightColor = Color.TRANSPARENT

            // setText requests another layout, so skipping an equal text keeps expanded measure
            // passes from repeating endlessly.
            if (!TextUtils.equals(text, builder)) setBuiltText(builder)

        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!rebuilding) originalText = text ?: ""
        super.setText(text, type)
    }

    private fun setBuiltText(builder: CharSequence) {
        rebuilding = true
        super.setText(builder)
        rebuilding = false
    }

    /**
     * The span covers the whole label, and its click toggles the fold state.
     */
    private fun buildClickText(): SpannableStringBuilder {
        val clickText = if (this.isFold) {
            TAIL_TEXT_WITHOUT_ELLIPSIS
        } else {
            TAIL_FOLD_TEXT_WITHOUT_ELLIPSIS
        }
        val clickSpannableString = SpannableStringBuilder(clickText)
        //定义点击事件
        clickSpannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setTextFold()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false //不设置下划线
            }
        }, 0, clickText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return clickSpannableString
    }

    /**
     * Changing maxLines lays the view out again, and onMeasure then rebuilds the text for the new
     * state; Int.MAX_VALUE means no limit.
     */
    fun setTextFold() {
        this.isFold = !this.isFold
        maxLines = if (this.isFold)  maxLine else Int.MAX_VALUE
    }

}
