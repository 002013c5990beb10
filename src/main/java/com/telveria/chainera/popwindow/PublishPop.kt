/*
 * Shows a bottom-sheet publish menu whose content grows out in a circular reveal when shown and
 * shrinks back before the sheet closes. The init block builds the dialog and wires every listener
 * once. showDialog sets which options are visible and then shows the sheet. The show listener
 * starts the reveal, while the close button, an outside touch and the back key all start the
 * collapse, and the collapse's end listener is what actually dismisses the dialog. Tapping an
 * option passes that view's id to onClick and leaves the sheet open.
 */
package com.telveria.chainera.popwindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telveria.chainera.R
import com.telveria.chainera.ext.dp2px
import kotlin.math.hypot

class PublishPop(var context: Activity, val anchorView: View, val onClick:(Int)->Unit) {

    /**
     * Called from init, which comes after the view fields are declared; if init moved above them,
     * their null initializers would run later and wipe the views found here.
     */
    private fun onCreateView() {
        dialog = BottomSheetDialog(context,R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.pop_publish)
        // Because the dialog is not cancelable, back and outside touches reach the handlers below
        // and play the collapse animation instead of closing the sheet at once.
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.touch_outside)?.setOnClickListener { revealShow(false) }

        fl_post = dialog.findViewById(R.id.fl_post)
        fl_video = dialog.findViewById(R.id.fl_video)
        fl_question = dialog.findViewById(R.id.fl_question)
        fl_article = dialog.findViewById(R.id.fl_article)
        val iv_close = dialog.findViewById<ImageView>(R.id.iv_close)

        iv_close?.setOnClickListener {
            dismiss()
        }

        fl_post?.setOnClickListener{
            onClick(R.id.fl_post)
        }

        fl_video?.setOnClickListener{
            onClick(R.id.fl_video)
        }

        fl_question?.setOnClickListener{
            onClick(R.id.fl_question)
        }

        fl_article?.setOnClickListener{
            onClick(R.id.fl_article)
        }

        // Back is consumed so the collapse animation plays first; every other key falls through to
        // default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                revealShow(false)
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        // The reveal waits for the show event, when the root has been laid out and has a real
        // width and height.
        dialog.setOnShowListener { revealShow(true) }
    }

    private lateinit var dialog: BottomSheetDialog
    private var fl_post: View? = null
    private var fl_video: View? = null
    private var fl_article: View? = null
    private var fl_question: View? = null

    init {
        onCreateView()
    }

    /**
     * Nothing happens if the activity is finishing or destroyed, or if the sheet is already open;
     * article and video are hidden unless their flags are true, and this is reapplied on every
     * show.
     */
    fun showDialog(showArticle: Boolean = false, showPostVideo: Boolean = false) {
        if (context.isFinishing || context.isDestroyed) {
            return;
        }
        if (dialog.isShowing) {
            return
        }
        fl_article?.visibility = if (showArticle) View.VISIBLE else View.GONE
        fl_video?.visibility = if (showPostVideo) View.VISIBLE else View.GONE
        dialog.show()
    }

    private fun revealShow(show: Boolean, turn: Boolean = false) {
        // Without a root view nothing animates and the dialog is not dismissed.
        val root = dialog.findViewById<View>(R.id.root) ?: return
        val w = root.width
        val h = root.height

        // The radius is the root's diagonal, for example a 1080 by 600 root gives 1235, so the
        // circle covers every corner from any centre inside the view.
        val maxRadius = hypot(w.toDouble(), h.toDouble()).toInt()
        // Reveal centre sits above the anchor view at the bottom of the sheet
        val cx = w / 2
        val cy = h - anchorView.height / 2 - dp2px(5)
        if (show) {
            val revealAnimator = ViewAnimationUtils.createCircularReveal(root, cx, cy, 0f, maxRadius.toFloat())
            root.visibility = View.VISIBLE
            revealAnimator.duration = 400
            revealAnimator.start()
        } else {
            // With turn, the root is hidden at once, but the collapse still runs and dismisses the
            // dialog when it ends.
            if (turn) {
                root.visibility = View.INVISIBLE
            }
            val anim = ViewAnimationUtils.createCircularReveal(root, cx, cy, maxRadius.toFloat(), 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The dismissal waits for the animation to end, so the sheet closes only after
                    // it has fully shrunk.
                    dialog.dismiss()
                    root.visibility = View.INVISIBLE
                }
            })
            anim.duration = 300
            anim.start()
        }
    }

    fun dismiss(turn: Boolean = false) {
        revealShow(false, turn)
    }
}
