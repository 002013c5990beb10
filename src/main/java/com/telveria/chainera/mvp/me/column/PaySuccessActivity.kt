/*
 * Shows a payment receipt built from four string extras of the launching intent and offers two
 * ways out: close it, or jump to the column list. It uses a plain BasePresenter because it sends
 * no requests.
 */
package com.telveria.chainera.mvp.me.column

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityPaySuccessBinding

class PaySuccessActivity : BaseActivity<BasePresenter<IBaseView>>(), View.OnClickListener {
    private lateinit var binding: ActivityPaySuccessBinding

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter(this)
    }

    override fun reTry() {

    }

    override fun initView() {
        // Extras are read before the layout is bound, and a missing extra comes back null, which
        // leaves its text view empty.
        val orderNo = intent.getStringExtra("orderNo")
        val orderPrice = intent.getStringExtra("orderPrice")
        val payTime = intent.getStringExtra("payTime")
        val payType = intent.getStringExtra("payType")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success)
        binding.onClickListener = this
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.VISIBLE
        binding.tvOrderNo.text = orderNo
        binding.tvPrice.text = orderPrice
        binding.tvPayTime.text = payTime
        binding.tvPayType.text = payType
    }


    /**
     * The title back arrow and the back text both just finish. The column button opens
     * MyColumnActivity and then finishes, so going back from that screen skips this receipt.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_title_back, R.id.tv_back -> {
                finish()
            }
            R.id.tv_myColumn -> {
                val intent = Intent(this, MyColumnActivity::class.java)
                startActivity(intent)
                finish()
            }
            else -> {
            }
        }
    }
}
