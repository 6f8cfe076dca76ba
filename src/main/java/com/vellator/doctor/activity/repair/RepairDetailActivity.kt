/*
 * Shows one video consultation work order and lets the doctor act on it. onCreate takes the
 * RepairInfo passed in the intent and uses it to fill the header and state. It then wires the
 * click handlers and registers observers. onResume asks the view model for fresh detail every time
 * the screen returns. Each detail result replaces repair, refills the triage, summary, video and
 * record sections, and then requests consult types, so the type label is filled only after detail
 * arrives. Clicks check doctorType and the order's state or buttonShow before calling the view
 * model or opening other screens, and a successful submit reloads the detail.
 */
package com.vellator.doctor.activity.repair

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.base.util.ToastUtil
import com.vellator.doctor.R
import com.vellator.doctor.adapter.RepairRecordAdapter
import com.vellator.doctor.adapter.RepairVideoAdapter
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.cache.UserCache
import com.vellator.doctor.databinding.RepairDetailActivityBinding
import com.vellator.doctor.databinding.RepairDetailSummaryBinding
import com.vellator.doctor.entity.model.RepairInfo
import com.vellator.doctor.entity.model.ReportType
import com.vellator.doctor.manager.RepairPersonInfoManager
import com.vellator.doctor.view.window.ConsultTypePopupWindow
import com.vellator.doctor.viewmodel.ProductListViewModel
import com.vellator.doctor.viewmodel.RepairDetailViewModel
import videocall.activity.VideoCallActivity

class RepairDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate; its LiveData fields are observed in initObserve and its requests are
     * fired from onResume and the click handlers.
     */
    private lateinit var viewModel: RepairDetailViewModel
    /**
     * Starts as the intent copy and is replaced by every non-null detail result, so the click
     * handlers always read the latest server state.
     */
    private lateinit var repair: RepairInfo
    private lateinit var binding: RepairDetailActivityBinding
    private lateinit var summaryBind: RepairDetailSummaryBinding
    /**
     * Set only once consultTypeResult emits; the txt_type click checks isInitialized, so a tap
     * before the types load does nothing.
     */
    private lateinit var consultTypeList: ArrayList<ReportType>
    /**
     * Read once from UserCache at creation; a value of 2 makes every click handler return early,
     * and the callback and push-goods handlers show a toast first.
     */
    private var doctorType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = RepairDetailViewModel()
        binding = DataBindingUtil.setContentView(this, R.layout.repair_detail_activity)
        summaryBind = binding.summaryLayout
        // The caller must put a RepairInfo under "repairInfo"; the non-null cast throws if it is
        // absent.
        repair = intent.getSerializableExtra("repairInfo") as RepairInfo
        doctorType = UserCache.getInstance().doctorType
        // The bindings and repair must be set before these calls, and the observers are registered
        // here before onResume sends its first request.
        initData()
        initEvent()
        initObserve()
    }

    override fun getBaiduCountPageName(): String {
        return "视频咨询工单详情页面"
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the product list or the question editor shows
        // the updated order.
        viewModel.getRepairDetail(repair.id)
    }

    /**
     * Runs only from onCreate with the intent copy, so later detail refreshes do not change the
     * state label, the times or the appointment row.
     */
    private fun initData() {
        binding.txtEntName.text = repair.entName
        binding.txtCreateTime.text = "呼叫时间：" + repair.createTime
        // Gray is the default colour; states -1 and 2 override it with red below.
        binding.txtState.setTextColor(resources.getColor(R.color.base_gray_a))
        // The appointment row appears only when yyDate is non-empty; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(repair.yyDate)) {
            binding.txtYyTime.visibility = View.VISIBLE
            binding.txtYyTime.text = "预约时段：" + repair.yyDate
        }
        // Codes not listed here leave the layout's text in place. For example, state 4 shows "已完成"
        // and also reveals the end-time row.
        when (repair.state) {
            -1 -> {
                binding.txtState.text = "待分诊"
                binding.txtState.setTextColor(resources.getColor(R.color.red_ff6200))
            }
            2 -> {
                binding.txtState.text = "未接听"
                binding.txtState.setTextColor(resources.getColor(R.color.red_ff6200))
            }
            3 -> binding.txtState.text = "咨询中"
            1 -> binding.txtState.text = "预约单"
            4 -> {
                binding.txtState.text = "已完成"
                binding.txtEndTime.visibility = View.VISIBLE
                binding.txtEndTime.text = "完成时间：" + repair.endTime
            }
            5 -> binding.txtState.text = "已过期"
            6 -> binding.txtState.text = "已关闭"
            31 -> binding.txtState.text = "待小结"
        }
    }

    private fun initEvent() {
        val text = binding.titleLayout.findViewById<TextView>(R.id.text_title_center)
        text.text = "视频咨询工单详情"
        binding.titleLayout.findViewById<TextView>(R.id.btn_title_left)
                .setOnClickListener { finish() }
        // States not matched here keep the layout's default visibility for both buttons. In state
        // 3, callback also requires buttonShow == 1.
        when (repair.state) {
            -1 -> binding.txtCallback.visibility = View.VISIBLE
            2 -> binding.txtCallback.visibility = View.VISIBLE
            3 -> {
                binding.txtPushGoods.visibility = View.VISIBLE
                if (repair.buttonShow == 1) {
                    binding.txtCallback.visibility = View.VISIBLE
                }
            }
            4 -> binding.txtPushGoods.visibility = View.VISIBLE
            31 -> binding.txtPushGoods.visibility = View.VISIBLE
            5 -> binding.txtPushGoods.visibility = View.GONE
            6 -> binding.txtPushGoods.visibility = View.GONE
        }
        // All five views share this activity's onClick, which dispatches on the view id.
        binding.txtPushGoods.setOnClickListener(this)
        binding.txtCallback.setOnClickListener(this)
        summaryBind.txtType.setOnClickListener(this)
        summaryBind.txtProblem.setOnClickListener(this)
        summaryBind.txtAnswer.setOnClickListener(this)
    }

    // Narrows the specialty text to one ellipsized line, depending on the name (at most 4 counted) and job title lengths
    private fun setTriageDoctorWidth(textDoctorName: String, textDoctorJobName: String,
                                     textDoctorSpecialty: String, textViewDoctorSpecialty: TextView) {
        // The name counts as at most 4 characters, so a 6-character name adds 4 to the total.
        val nameLength: Int = if (textDoctorName.length >= 4) {
            4
        } else {
            textDoctorName.length
        }

        // When name plus job title totals s, from 4 to 11, and the specialty is longer than 18 - s
        // characters, maxEms becomes 17 - s. Example: a name of 3 and a title of 4 give s = 7; a
        // 12-character specialty exceeds 11, so maxEms is 10. Totals outside 4..11 leave maxEms
        // unchanged.
        if (nameLength + textDoctorJobName.length == 4 && textDoctorSpecialty.length > 14) {
            textViewDoctorSpecialty.maxEms = 13
        } else if (nameLength + textDoctorJobName.length == 5 && textDoctorSpecialty.length > 13) {
            textViewDoctorSpecialty.maxEms = 12
        } else if (nameLength + textDoctorJobName.length == 6 && textDoctorSpecialty.length > 12) {
            textViewDoctorSpecialty.maxEms = 11
        } else if (nameLength + textDoctorJobName.length == 7 && textDoctorSpecialty.length > 11) {
            textViewDoctorSpecialty.maxEms = 10
        } else if (nameLength + textDoctorJobName.length == 8 && textDoctorSpecialty.length > 10) {
            textViewDoctorSpecialty.maxEms = 9
        } else if (nameLength + textDoctorJobName.length == 9 && textDoctorSpecialty.length > 9) {
            textViewDoctorSpecialty.maxEms = 8
        } else if (nameLength + textDoctorJobName.length == 10 && textDoctorSpecialty.length > 8) {
            textViewDoctorSpecialty.maxEms = 7
        } else if (nameLength + textDoctorJobName.length == 11 && textDoctorSpecialty.length > 7) {
            textViewDoctorSpecialty.maxEms = 6
        }
        // A single line with an end ellipsis is applied in every case, including when maxEms was
        // not changed.
        textViewDoctorSpecialty.setLines(1)
        textViewDoctorSpecialty.ellipsize = TextUtils.TruncateAt.END
    }


    private fun initObserve() {
        viewModel.repairInfoResult.observe(this, Observer {
            if (it == null) return@Observer
            // Later click checks read state and buttonShow from this refreshed object.
            repair = it
            RepairPersonInfoManager.bindPersonData(this, repair, binding.layoutPersonInfo, false)

            // The triage block is shown only when a triage doctor id exists; the record header
            // text switches between "分诊记录" and "处理记录" to match.
            if (!repair.triageDoctorId.isNullOrEmpty()) {
                binding.rlTriage.visibility = View.VISIBLE
                binding.txtDealRecord.text = "分诊记录"
                binding.txtDoctorName.text = repair.triageDoctorName
                binding.txtJobName.text = repair.triageDoctorJobName
                binding.txtSpecialty.text = repair.triageDoctorSpecialty
                binding.txtTriageAdvice.text = repair.triageOpinion
                setTriageDoctorWidth(repair.triageDoctorName,
                        repair.triageDoctorJobName,
                        repair.triageDoctorSpecialty, binding.txtSpecialty)
                // With no consulting doctor yet, the three consulting-doctor views are hidden and
                // a placeholder is shown instead.
                if (repair.doctorName.isNullOrEmpty()) {
                    binding.txtConsultDoctorName.visibility = View.GONE
                    binding.txtConsultJobName.visibility = View.GONE
                    binding.txtConsultSpecialty.visibility = View.GONE
                    binding.placeHolderText.visibility = View.VISIBLE
                } else {
                    binding.txtConsultDoctorName.visibility = View.VISIBLE
                    binding.txtConsultJobName.visibility = View.VISIBLE
                    binding.txtConsultSpecialty.visibility = View.VISIBLE
                    binding.placeHolderText.visibility = View.GONE
                    binding.txtConsultDoctorName.text = repair.doctorName
                    binding.txtConsultJobName.text = repair.doctorJobName
                    binding.txtConsultSpecialty.text = repair.doctorSpecialty
                    setTriageDoctorWidth(repair.doctorName,
                            repair.doctorJobName,
                            repair.doctorSpecialty, binding.txtConsultSpecialty)
                }
            } else {
                binding.rlTriage.visibility = View.GONE
                binding.txtDealRecord.text = "处理记录"
            }

            summaryBind.txtProblem.text = repair.problems
            summaryBind.txtAnswer.text = repair.answers
            // The adapters are rebuilt on every detail emission rather than updated in place.
            binding.gridVideo.adapter = RepairVideoAdapter(this, repair.videoPath)
            binding.lvRecord.adapter = RepairRecordAdapter(this, repair.recordList)
            // Consult types are requested after each detail load, so getTypeString always runs
            // against the current repair.
            viewModel.getConsultType()
        })

        viewModel.consultTypeResult.observe(this, Observer {
            if (it == null) return@Observer
            consultTypeList = it
            summaryBind.txtType.text = viewModel.getTypeString(repair, consultTypeList)
        })

        viewModel.callbackResult.observe(this, Observer {
            if (it == null) return@Observer
            // The emitted value is passed to VideoCallActivity along with repair.doctorType from
            // the order, not the cached doctorType field.
            VideoCallActivity.jump2VideoCallActivity(this, it, true, true, repair.doctorType)
        })

        viewModel.submitResult.observe(this, Observer {
            if (it == null) return@Observer
            // Reloading the detail also triggers a fresh consult-type request through the detail
            // observer.
            viewModel.getRepairDetail(repair.id)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_callback -> {
                if (doctorType == 2) {
                    ToastUtil.showToast(this, "当前医生无法进行回拨")
                    return
                }
                // Only orders whose source is exactly "APP咨询" can be called back. Other sources
                // get a toast; a source containing "H5", for example, shows "H5不支持回拨功能。".
                if ("APP咨询" == repair.repairSourceName) {
                    viewModel.callback(repair.id)
                } else {
                    val source: String = if (repair.repairSourceName.contains("H5")) {
                        "H5"
                    } else if (repair.repairSourceName.contains("电视")) {
                        "电视端"
                    } else repair.repairSourceName
                    ToastUtil.showToast(this, source + "不支持回拨功能。")
                }

            }
            R.id.txt_push_goods -> {
                if (doctorType == 2) {
                    ToastUtil.showToast(this, "当前医生无法进行商品推送")
                    return
                }
                // The !! throws if repairMainGoodsList is null. Pushing is allowed only while
                // goodsList is null; the shared cart is emptied as the product list opens.
                val pushGoodsInfo = repair.repairMainGoodsList!!
                if (pushGoodsInfo.goodsList == null) {
                    val intent = Intent(this, ProductListActivity::class.java)
                    intent.putExtra("repairId", repair.id)
                    startActivity(intent)
                    ProductListViewModel.cartList.value = ArrayList()
                } else {
                    ToastUtil.showToast(this, "已推送过商品，无法再次推送")
                }

            }
            R.id.txt_type -> {
                if (doctorType == 2) {
                    return
                }
                // Editing the type is allowed only when state is 4 or buttonShow is 2, the same
                // rule the problem and answer handlers use.
                if (repair.state != 4 && repair.buttonShow != 2) {
                    return
                }
                if (!::consultTypeList.isInitialized) {
                    return
                }
                val checkedTypeList = ArrayList<ReportType>()
                // The popup gets its own list, but the elements are the same ReportType objects
                // held in consultTypeList.
                checkedTypeList.addAll(consultTypeList)
                val getPopWindow = ConsultTypePopupWindow()
                val popupWindow = getPopWindow.getPopupWindow(checkedTypeList, this, object : ConsultTypePopupWindow.PopWindowListener {
                    override fun onSubmit(checkedTypeIdList: MutableList<Int>?) {
                        // Only the type ids are submitted, with null for problem and answer;
                        // submitResult then triggers a reload.
                        viewModel.submitQuestion(repair.id, null, null, checkedTypeIdList)
                    }
                })
                popupWindow.showAtLocation(binding.lvRecord, Gravity.BOTTOM, 0, 0)
            }
            R.id.txt_problem -> {
                if (doctorType == 2) {
                    return
                }
                if (repair.state == 4 || repair.buttonShow == 2) {
                    // Problem and answer share one editor screen: fromConsultQuestion is true for
                    // the problem and false for the answer, and content pre-fills the current
                    // text.
                    val intent = Intent(this, ConsultQuestionActivity::class.java)
                    intent.putExtra("repairId", repair.id)
                    intent.putExtra("fromConsultQuestion", true)
                    intent.putExtra("content",repair.problems)
                    startActivity(intent)
                }
            }
            R.id.txt_answer -> {
                if (doctorType == 2) {
                    return
                }
                if (repair.state == 4 || repair.buttonShow == 2) {
                    val intent = Intent(this, ConsultQuestionActivity::class.java)
                    intent.putExtra("repairId", repair.id)
                    intent.putExtra("fromConsultQuestion", false)
                    intent.putExtra("content", repair.answers)
                    startActivity(intent)
                }
            }
        }
    }
}
