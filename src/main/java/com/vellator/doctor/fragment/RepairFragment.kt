/*
 * Shows one page-able list of repair orders for the host RepairListActivity, filtered by a State
 * value and a person name. Requests go out through the view model with the current page, and each
 * response comes back through the observed repairResult into onOperationSucc. That method updates
 * the host's tab badge counts, then replaces or extends repairList depending on pageNo.
 * Pull-to-refresh, load-more and the EventBus search event all set pageNo and personName before
 * requesting, so the response handler can tell whether to replace or append.
 */
package com.vellator.doctor.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.vellator.doctor.R
import com.vellator.doctor.activity.repair.RepairDetailActivity
import com.vellator.doctor.activity.repair.RepairListActivity
import com.vellator.doctor.adapter.RepairAdapter
import com.vellator.doctor.base.BaseFragment
import com.vellator.doctor.databinding.RepairFragmentBinding
import com.vellator.doctor.entity.FeedbackListEntity
import com.vellator.doctor.entity.model.RepairEntity
import com.vellator.doctor.entity.model.RepairInfo
import com.vellator.doctor.viewmodel.RepairFragmentViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RepairFragment() : BaseFragment(), OnRefreshLoadMoreListener {
    // The state goes into the arguments, so a fragment restored through the no-argument
    // constructor keeps its list.
    constructor(state: State) : this() {
        arguments = Bundle().apply { putSerializable("state", state) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was created
     * without any arguments.
     */
    private val state get() = requireArguments().getSerializable("state") as State

    private lateinit var viewModel: RepairFragmentViewModel

    /**
     * Null until the first response; page 1 replaces it, later pages append to it, and the click
     * handler indexes into it.
     */
    private var repairList: ArrayList<RepairInfo>? = null
    private lateinit var adapter: RepairAdapter
    /**
     * The server's total row count, compared against the loaded size in onLoadMore.
     */
    private var totalSize = 0
    private var doctorType = 0
    private lateinit var binding : RepairFragmentBinding

    /**
     * One-based page number; it must be set before each request because onOperationSucc reads it
     * to choose between replacing and appending.
     */
    private var pageNo = 1

    /**
     * Starts from the host activity's value and is replaced by each search event.
     */
    private var personName = ""

    private lateinit var repairListActivity: RepairListActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel =  RepairFragmentViewModel(context)
        binding = DataBindingUtil.inflate<RepairFragmentBinding>(inflater, R.layout.repair_fragment, container, false)
        // The host must be a RepairListActivity, or this cast throws.
        repairListActivity = activity as RepairListActivity
        doctorType = repairListActivity.doctorType
        adapter = RepairAdapter(activity as AppCompatActivity, repairList, doctorType)
        binding.repairLv.adapter = adapter
        val emptyView = binding.emptyView as LinearLayout
        val text = emptyView.findViewById<TextView>(R.id.text)
        text.text = "未搜索到任何工单"
        binding.repairLv.emptyView = emptyView
        personName = repairListActivity.personName
        viewModel.getRepairList(pageNo, state.value, personName)
        initEvent()
        // Paired with the unregister in onDestroyView, so search events reach only a fragment with
        // a live view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    private fun initEvent() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Bound to the view lifecycle, so updates stop after the view is destroyed; a null result
        // is ignored.
        viewModel.repairResult.observe(viewLifecycleOwner, Observer { entity: RepairEntity? ->
            if (entity==null)return@Observer
            onOperationSucc(entity)
        })

        binding.repairLv.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(context, RepairDetailActivity::class.java)
            // Stamps the doctor type onto the item before it is sent to the detail screen.
            repairList!![position].doctorType = doctorType
            intent.putExtra("repairInfo", repairList!![position])
            startActivity(intent)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        viewModel.getRepairList(pageNo, state.value, personName)
    }

    fun onOperationSucc(entity: RepairEntity) {
        // Both indicators are stopped because a response may answer either a refresh or a
        // load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        val yyPosition: Int
        val wjtPosition: Int
        val zxzPosition: Int

        // Doctor type 2 has an extra leading FZ tab, shifting the other tabs by one
        if (doctorType == 2) {
            if (entity.fzRepair > 0) {
                repairListActivity.mBinding.tabLayout.showMsg(0, entity.fzRepair)
                repairListActivity.mBinding.tabLayout.setMsgMargin(0, -2f, 8f)
            } else {
                repairListActivity.mBinding.tabLayout.hideMsg(0)
            }
            yyPosition = 1
            wjtPosition = 2
            zxzPosition = 3
        } else {
            yyPosition = 0
            wjtPosition = 1
            zxzPosition = 2
        }

        // Each count above zero shows a badge and zero or less hides it, so badges from an earlier
        // response are cleared.
        if (entity.yyRepair > 0) {
            repairListActivity.mBinding.tabLayout.showMsg(yyPosition, entity.yyRepair)
            repairListActivity.mBinding.tabLayout.setMsgMargin(yyPosition, -2f, 8f)
        } else {
            repairListActivity.mBinding.tabLayout.hideMsg(yyPosition)
        }

        if (entity.wjtRepair > 0) {
            repairListActivity.mBinding.tabLayout.showMsg(wjtPosition, entity.wjtRepair)
            repairListActivity.mBinding.tabLayout.setMsgMargin(wjtPosition, -2f, 8f)
        } else {
            repairListActivity.mBinding.tabLayout.hideMsg(wjtPosition)
        }

        if (entity.zxzRepair > 0) {
            repairListActivity.mBinding.tabLayout.showMsg(zxzPosition, entity.zxzRepair)
            repairListActivity.mBinding.tabLayout.setMsgMargin(zxzPosition, -2f, 8f)
        } else {
            repairListActivity.mBinding.tabLayout.hideMsg(zxzPosition)
        }

        val data = entity.data
        totalSize = data.total
        // With pageNo 1 the rows replace the list; with pageNo 2 they are appended to the first
        // page's rows.
        if (pageNo == 1) {
            repairList = data.rows
        } else {
            repairList!!.addAll(data.rows!!)
        }
        adapter.setData(repairList)
    }

    fun onOperationFail(entity: FeedbackListEntity?) {
        // The indicators are stopped before the null check, so they close even without an entity.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (entity == null) return
        if (!TextUtils.isEmpty(entity.message)) {
            showToast(entity.message)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalSize 25, 25 loaded rows end paging with a toast; 20 loaded rows move on to
        // page 2.
        if ((repairList?.size ?: 0) == totalSize) {
            binding.refreshLayout.finishLoadMore()
            showToast("没有更多数据了")
            return
        }
        pageNo++
        viewModel.getRepairList(pageNo, state.value, personName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSearch(personName: String) {
        pageNo = 1
        this.personName = personName
        viewModel.getRepairList(pageNo, state.value, personName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The value is sent with each request as the list filter; ALL is 0 and FZ is -1.
     */
    enum class State(val value: Int) {
        YY(1),
        WJT(2),
        ZXZ(3),
        YWC(4),
        ALL(0),
        FZ(-1)
    }

}
