/*
 * Shows a reusable drop-down of login accounts under an anchor view and reports the tapped account
 * through onClick. The popup, its RecyclerView and its adapter are built on the first showDialog
 * call and then kept. Later calls only pass the new list to the adapter through refresh. A row tap
 * runs the adapter callback, which dismisses the popup before forwarding the entity, so the popup
 * is already closed when onClick runs.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.LoginAccountEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.widget.EasyPopup.EasyPopup

class AccountListPop(
    var context: Activity,
    val onClick: (LoginAccountEntity) -> Unit
) {
    private var dialog: EasyPopup? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ShowAccountAdapter? = null
    private var listAccount: ArrayList<LoginAccountEntity> = arrayListOf()

    /**
     * Returns without showing anything when the activity is finishing or destroyed, the popup is
     * already open, or the anchor is null. Because of this, repeated calls never stack a second
     * popup.
     */
    fun showDialog(anchorView: View?, list: ArrayList<LoginAccountEntity>) {
        if (context.isFinishing || context.isDestroyed) return
        if (dialog?.isShowing == true) return
        if(null == anchorView) return
        this.listAccount = list
        if (dialog == null) {
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_account_list)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setFocusable(true)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .apply()
            recyclerView = dialog?.findViewById<RecyclerView>(R.id.recyclerview)
            // The adapter keeps the list given on this first call; later lists reach it only
            // through refresh in the else branch.
            adapter = ShowAccountAdapter(context, listAccount) { entity ->
                dismiss()
                onClick(entity)
            }
            recyclerView?.adapter = adapter
        }else{
            adapter?.refresh(list)
        }
        // Re-applies wrap-content width and height before every show, including reuses after
        // refresh.
        dialog!!.setWidth(WindowManager.LayoutParams.WRAP_CONTENT).setHeight(WindowManager.LayoutParams.WRAP_CONTENT).apply()
        // The negative y offset of 13 dp pulls the list up so it overlaps the bottom of the
        // anchor.
        dialog!!.showAsDropDown(anchorView, 0, -dp2px(13))
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    inner class ShowAccountAdapter(
        val context: Activity,
        val list: ArrayList<LoginAccountEntity>,
        val onItemClick: (LoginAccountEntity) -> Unit
    ) : CommonAdapter<LoginAccountEntity>(context, R.layout.item_account_show, list) {

        override fun convert(
            holder: ViewHolder,
            entity: LoginAccountEntity,
            position: Int
        ) {
            holder.setText(R.id.tv_account, entity.account)
            // The divider is visible only on the last row. For example, with 3 accounts only
            // position 2 (2 == 3 - 1) shows it.
            holder.setVisible(R.id.v_divider, position == datas.size - 1)

            holder.setOnClickListener(R.id.cl_parent) {
                onItemClick(entity)
            }
        }
    }

}
