/*
 * Callback that only delegates to the host activity's showPayDialog.
 */
package com.telveria.chainera.mvp.postdetails

internal class ShowPayDialogAction(private val host: PostDetailsActivity):()-> Unit {
    override fun invoke() {
        host.showPayDialog()
    }

}
