/*
 * Shows one paged list of columns inside a pull-to-refresh layout, filtered by a pay type and by
 * whether the list is the user's own. The factory stores both settings as arguments. initAdapter
 * reads them back while the view is inflated, before onViewCreated checks them. Refresh and
 * load-more set the page number and ask ColumnPresenter for that page. The presenter answers
 * through getColumnList or onError, which close the refresh indicators, merge or roll back the
 * page and toggle the empty view.
 */
package com.telveria.chainera.mvp.me.column

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragColumnInnerBinding
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FragmentColumnInner : BaseFragment(), IColumnView,
    OnRefreshLoadMoreListener {
    private lateinit var binding: FragColumnInnerBinding
    private lateinit var adapter: ColumnAdapter
    private var mPresenter: ColumnPresenter? = null
    private var listColumn = ArrayList<ColumnEntity>()
    private var payType: Int = 0
    private var isMine: Boolean = false


    companion object {
        /**
         * The keys "pay" and "isMine" must match the ones read in initAdapter; the defaults give
         * the non-own list with pay type 0.
         */
        fun newInstance(pay: Int = 0, isMine: Boolean = false): FragmentColumnInner {
            val args = Bundle()
            args.putInt("pay", pay)
            args.putBoolean("isMine", isMine)
            val fragment = FragmentColumnInner()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_column_inner, container, false)
        binding.srl.setOnRefreshLoadMoreListener(this)
        initAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // payType and isMine were already filled by initAdapter during onCreateView, so this check
        // sees the real arguments; only the pay-type-0, non-own list starts with the loading
        // animation hidden.
        if (payType == 0 && !isMine) {
            binding.lavLoading.visibility = View.GONE
            binding.lavLoading.cancelAnimation()
            binding.lavLoading.alpha = 0f
        }
    }

    private fun initAdapter() {
        payType = arguments?.getInt("pay") ?: 0
        isMine = arguments?.getBoolean("isMine") ?: false
        if (isMine) {
            binding.empty.findViewById<TextView>(R.id.tv_empty).text = "我们为你精选了很多优质专栏内容"
            binding.empty.findViewById<TextView>(R.id.tv_action).visibility = View.VISIBLE
            binding.empty.findViewById<TextView>(R.id.tv_action).setOnClickListener {
                startActivity(
                    Intent(activity, MainActivity::class.java)
                        .putExtra("goTab", 0)
                        .putExtra("toColumn", true)
                        .putExtra("fromPush", 2)
                )
            }
        }
        // The click lambda reads the listColumn field at click time, so it indexes the list that
        // getColumnList may have swapped in on page one, not the one passed here.
        adapter = ColumnAdapter(activity!!, listColumn, isMine) { _, i ->
            startActivity(
                Intent(
                    context, ColumnDetailsActivity::class.java
                ).putExtra("columnBean", listColumn[i])
            )
        }
        binding.recyclerview.adapter = adapter
        if (!isMine) {
            binding.flContent.setBackgroundResource(R.drawable.bg_click_5dp_white_bottom)
        }
    }

    override fun initData() {
        mPresenter = ColumnPresenter(this)
    }

    override fun lazyLoadData() {
        mPresenter?.getColumnList(isMine, payType, page)
    }

    override fun getColumnList(data: ArrayList<ColumnEntity>, total: Int) {
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page one replaces the whole list, so a refresh drops old rows; later pages append.
        if (page == 1) {
            listColumn = data
        } else {
            listColumn.addAll(data)
        }
        // Load-more is switched off once the collected count equals the server total, e.g. pages
        // of 10, 10 and 5 items with a total of 25 stop after the third page.
        binding.srl.setNoMoreData(listColumn.size == total)
        adapter.refresh(listColumn)
        // Only the non-own list swaps its background: a rounded white card while empty,
        // transparent once rows are shown.
        if (!isMine) {
            if (listColumn.isEmpty()) {
                binding.flContent.setBackgroundResource(R.drawable.bg_click_5dp_white_bottom)
            } else {
                binding.flContent.setBackgroundColor(resources.getColor(R.color.transparent))
            }
        }
        binding.empty.visibility = if (listColumn.isEmpty()) View.VISIBLE else View.GONE
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page is reset inside the delayed block, so it changes only when the request actually
        // fires 800 ms later.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getColumnList(isMine, payType, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            page++
            mPresenter?.getColumnList(isMine, payType, page)
        }, 50)
    }

    override fun onError(msg: String?) {
        // Rolls back a failed load-more so the next one asks for the same page again, e.g. a
        // failed page 3 returns page to 2 and the next load-more requests 3 again.
        if (page > 1) page--
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        UIHelper.showToast(msg)
        binding.empty.visibility = if (listColumn.isEmpty()) View.VISIBLE else View.GONE
    }


}
