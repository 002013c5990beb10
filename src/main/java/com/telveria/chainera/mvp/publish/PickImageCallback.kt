/*
 * Wraps PublishActivity.pickImage as a () -> Unit so it can be passed as a plain lambda.
 */
package com.telveria.chainera.mvp.publish

class PickImageCallback(private val activity: PublishActivity) : () -> Unit {
    override fun invoke() {
        activity.pickImage()
    }
}
