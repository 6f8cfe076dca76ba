/*
 * Shows a doctor's own page: a profile header, work and review counts, a popup for changing work
 * state, and a week of duty pages with a list of duties loaded a page at a time. onCreateView
 * registers for EventBus and asks the view model for the profile. The week buttons stay disabled
 * until updateMyInfo receives that profile. updateMyInfo fills the header and chooses between the
 * doctor's own duties, fetched per weekday through requestMyInfoNew, and the arranged duties
 * carried in the profile. Both lists show five items per page, and onLoadMore appends the next
 * page to the adapter that was last rebuilt.
 */
package com.vellator.doctor.fragment.main

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.base.util.ToastUtil
import com.vellator.doctor.R
import com.vellator.doctor.activity.MyEvaluateActivity
import com.vellator.doctor.activity.SettingActivity
import com.vellator.doctor.adapter.FragmentPageAdapter
import com.vellator.doctor.adapter.doctor.DoctorStateAdapter
import com.vellator.doctor.adapter.duty.DutyAdapter
import com.vellator.doctor.adapter.duty.DutyOtherAdapter
import com.vellator.doctor.base.BaseFragment
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.databinding.FragmentPersonalCenterBinding
import com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding
import com.vellator.doctor.entity.BaseEntity
import com.vellator.doctor.entity.BaseEvent
import com.vellator.doctor.entity.doctor.MyInfoEntity
import com.vellator.doctor.entity.doctor.MyInfoNewEntity
import com.vellator.doctor.fragment.duty.DutyFragment1
import com.vellator.doctor.fragment.duty.DutyFragment2
import com.vellator.doctor.fragment.duty.DutyFragment3
import com.vellator.doctor.fragment.duty.DutyFragment4
import com.vellator.doctor.fragment.duty.DutyFragment5
import com.vellator.doctor.fragment.duty.DutyFragment6
import com.vellator.doctor.fragment.duty.DutyFragment7
import com.vellator.doctor.manager.PersonalCenterManager
import com.vellator.doctor.presenter.LogoutPresenter
import com.vellator.doctor.util.DateUtils
import com.vellator.doctor.util.ImgUtil
import com.vellator.doctor.util.ListPageUtils
import com.vellator.doctor.util.PromptViewUtil
import com.vellator.doctor.util.StringUtil
import com.vellator.doctor.view.NoSlideViewpage
import com.vellator.doctor.viewmodel.PersonalCenterViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalCenterFragment : BaseFragment(), View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Index of the current work state in the popup's adapter; it is updated from the statistics
     * result and from a successful state change, and choosing the same index again sends no
     * request.
     */
    private var checkPosition = 0
    private lateinit var dutyAdapter: DutyAdapter
    private lateinit var viewModel: PersonalCenterViewModel
    private val btnList = ArrayList<Button>()
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Pager page and button index, 0 to 6; index 0 is btnDay7 and DutyFragment7, and indexes 1 to
     * 6 are btnDay1 to btnDay6.
     */
    private var currentDay = 0 //当前页面
    /**
     * Weekday string sent to requestMyInfoNew; index 0 maps to "7", so the day-7 button sends "7"
     * while the pager shows page 0.
     */
    private var currentWeek = DateUtils.getWeekOfDateNum().toString() //选中按钮
    private lateinit var logoutPresenter: LogoutPresenter
    lateinit var manager: PersonalCenterManager
    private lateinit var binding: FragmentPersonalCenterBinding
    private lateinit var doctorInfoBinding: PersonalCenterDoctorInfoBinding
    private var myInfoData: MyInfoEntity.MyInfoData? = null
    private var myInfoNewData: MyInfoNewEntity.MyInfoNewData? = null
    /**
     * 1-based page number for the five-item slices; it is set back to 1 before each fresh load and
     * raised by onLoadMore.
     */
    private var page = 1
    private lateinit var dutyOtherAdapter: DutyOtherAdapter
    /**
     * Empty until updateMyInfo runs; getMyInfoNew uses that emptiness to skip requests made before
     * the profile has arrived.
     */
    private var shiftPermissions = "" //0排班    1制定排班

    lateinit var dutyViewpager: NoSlideViewpage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_personal_center, container,
            false
        )
        doctorInfoBinding = binding.doctorInfo
        dutyViewpager = binding.dutyViewpager
        EventBus.getDefault().register(this)
        // Set before initData, whose view model and presenter take context!! and would throw if it
        // were still null.
        context = activity
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        initData()
        initEvent()
        // Passing -1 fails the range check in initBtn, so today's button is the one highlighted.
        initBtn(-1)
        // Day buttons stay inert until updateMyInfo calls setBtnClickable(true), so no per-day
        // request is made without a profile.
        setBtnClickable(false)
        return binding.root
    }

    private fun initData() {
        viewModel = PersonalCenterViewModel(this, context!!)
        logoutPresenter = LogoutPresenter(context, this)
        manager = PersonalCenterManager()
        viewModel.requestMyInfo()
        viewModel.getParameters(14)

        // Button and fragment lists are filled in the same order, so one index names both a button
        // and a pager page.
        btnList.add(binding.btnDay7)
        btnList.add(binding.btnDay1)
        btnList.add(binding.btnDay2)
        btnList.add(binding.btnDay3)
        btnList.add(binding.btnDay4)
        btnList.add(binding.btnDay5)
        btnList.add(binding.btnDay6)

        fragmentList.add(DutyFragment7())
        fragmentList.add(DutyFragment1())
        fragmentList.add(DutyFragment2())
        fragmentList.add(DutyFragment3())
        fragmentList.add(DutyFragment4())
        fragmentList.add(DutyFragment5())
        fragmentList.add(DutyFragment6())

        binding.refreshLayout.scrollTo(0, 0)
        binding.nestedScrollView.smoothScrollTo(0, 0)

        currentDay = DateUtils.getWeekOfDate()

        // A limit of 6 with 7 pages keeps every duty fragment alive while the user switches days.
        dutyViewpager.setOffscreenPageLimit(6)
        dutyViewpager.setOnPageChangeListener(DutyPageChangeListener())
        dutyViewpager.setAdapter(FragmentPageAdapter(fragmentList, childFragmentManager))
    }

    private fun initEvent() {
        val adapter = DoctorStateAdapter(context)
        //医生统计信息
        viewModel.statisticInfoResult.observe(viewLifecycleOwner, Observer {
            // A null result is ignored, and the last values shown stay on screen.
            it ?: return@Observer
            binding.txtJdCount.text = it.jdCount.toString()
            binding.txtUseMinutes.text = it.useSecondFormat
            // Long duration strings get a smaller font: a 7-character value is shown at 16sp, and
            // a 6-character one at 24sp.
            val textSize = if (it.useSecondFormat.length > 6) 16 else 24
            binding.txtUseMinutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            binding.txtZzCount.text = it.zzCount.toString()
            checkPosition = it.state
            adapter.setCheck(checkPosition)
            adapter.changeDoctorState(checkPosition, doctorInfoBinding.txtDoctorState)
        })
        //医生评价统计
        viewModel.doctorEvaluationInfoResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            binding.txtHpCount.text = it.countNum
            binding.txtMyGrade.text = it.avgNum
            binding.txtQtGrade.text = it.allAvgNum
            binding.txtTodayEvalTotal.text = it.countTodayNum
        })
        // The popup and the two state observers share one adapter, so the highlighted row and the
        // state label on txtDoctorState stay in step.
        val popupWindow = manager.getPopupWindow(context!!)
        popupWindow.anchorView = doctorInfoBinding.txtDoctorState
        popupWindow.setAdapter(adapter)
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            //当前的工作状态 和 修改后状态一致时，不修改
            val infoData = myInfoData
            if (position != checkPosition && infoData != null) {
                // Skipped until updateMyInfo has stored myInfoData.
                val doctorId = infoData.doctorId
                viewModel.modifyState(doctorId, position)
            }
            popupWindow.dismiss()
        }
        doctorInfoBinding.txtDoctorState.setOnClickListener { popupWindow.show() }
        //切换工作状态成功
        viewModel.modifyStateResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            checkPosition = it
            adapter.setCheck(checkPosition)
            adapter.changeDoctorState(checkPosition, doctorInfoBinding.txtDoctorState)
        })
        binding.ivSetting.setOnClickListener(this)
        binding.btnDay7.setOnClickListener(this)
        binding.btnDay1.setOnClickListener(this)
        binding.btnDay2.setOnClickListener(this)
        binding.btnDay3.setOnClickListener(this)
        binding.btnDay4.setOnClickListener(this)
        binding.btnDay5.setOnClickListener(this)
        binding.btnDay6.setOnClickListener(this)
        binding.llArrows.setOnClickListener(this)
    }

    /**
     * Clears every button, then highlights position if it is in 0..6 and is not today's index;
     * otherwise it highlights today. For example, -1 or today's index both highlight today.
     * btnList[currentDay] requires DateUtils.getWeekOfDate to return 0..6.
     */
    fun initBtn(position: Int) {
        for (btn in btnList) {
            btn.setSelected(false)
            btn.setTextColor(Color.parseColor("#333333"))
            btn.setBackgroundResource(R.drawable.selector_btn_duty_sunday)
        }
        // This local value shadows the currentDay field and always holds today's index, not the
        // selected page.
        val currentDay = DateUtils.getWeekOfDate()
        if (currentDay != position && position >= 0 && position <= 6) {
            btnList[currentDay].setBackgroundResource(R.drawable.selector_btn_duty_sunday)
            btnList[position].setSelected(true)
            btnList[position].setTextColor(Color.WHITE)
        } else {
            btnList[currentDay].setSelected(true)
            btnList[currentDay].setTextColor(Color.WHITE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(bean: BaseEvent) {
        // The "info_foreground" action scrolls back to the top and reloads the profile and the
        // evaluation; every other event goes to both the view model and the logout presenter.
        val isForeground = bean.action == "info_foreground"
        if (isForeground) {
            binding.refreshLayout.scrollTo(0, 0)
            binding.nestedScrollView.smoothScrollTo(0, 0)

            viewModel.requestMyInfo()
            viewModel.getDoctorEvaluation(15)
        } else {
            viewModel.onEventMainThread(bean)
            logoutPresenter.onEventMainThread(bean)
        }
    }

    /**
     * Stores the profile that updateOtherDuty, the popup click and the pager-height calculation
     * read later. It then enables the week buttons and fills the header.
     */
    fun updateMyInfo(myInfoData: MyInfoEntity.MyInfoData) {
        this.myInfoData = myInfoData
        setBtnClickable(true)

        //加载页面头部信息
        ImgUtil.loadHeadImage(doctorInfoBinding.ivDrawerIcon, myInfoData.imageUrl)
        doctorInfoBinding.tvDrawerName.text = myInfoData.doctorName
        doctorInfoBinding.tvJobName.text = myInfoData.jobName

        val docDepart = myInfoData.docDepart
        // The department line is shown only when StringUtil.isEmpty(docDepart, true) reports it as
        // non-empty; otherwise it takes no space.
        if (!StringUtil.isEmpty(docDepart, true)) {
            doctorInfoBinding.tvDocDepart.visibility = View.VISIBLE
            doctorInfoBinding.tvDocDepart.text = docDepart
        } else {
            doctorInfoBinding.tvDocDepart.visibility = View.GONE
        }

        DoctorApplication.userCache.userMobile = myInfoData.mobile
        dutyViewpager.setCurrentItem(currentDay)

        //加载值班信息
        shiftPermissions = myInfoData.shiftPermissions
        // "1" shows the arranged-duty list built from the profile itself, and any other value
        // shows the doctor's own duties, fetched for currentWeek. Both paths restart at page 1.
        if (shiftPermissions == "1") {//制定排班
            binding.linMyDuty.visibility = View.GONE
            binding.linOtherDuty.visibility = View.VISIBLE
            page = 1
            updateOtherDuty()
        } else {// 0排班
            binding.linMyDuty.visibility = View.VISIBLE
            binding.linOtherDuty.visibility = View.GONE
            page = 1
            viewModel.requestMyInfoNew(currentWeek)
        }

        // Ends the pull-to-refresh spinner started by onRefresh, once the profile has arrived.
        binding.refreshLayout.finishRefresh()
        viewModel.getStatisticInfo(myInfoData.doctorId)
    }

    /**
     * The entity passed in is not read; the call only triggers the evaluation request with the
     * cached token.
     */
    fun updateBaseEntity(baseEntity: BaseEntity) {
        val token = DoctorApplication.userCache.token
        viewModel.getDoctorEvaluationInfo(token)
    }

    /**
     * A new adapter is built on each call, so the own-duty list restarts from the slice for the
     * current page, normally page 1. The adapter is assigned in both branches, so getWorkTimeMore
     * always finds dutyAdapter set after this runs.
     */
    fun updateMyInfoNew(myInfoNewData: MyInfoNewEntity.MyInfoNewData) {
        this.myInfoNewData = myInfoNewData
        dutyAdapter = DutyAdapter(activity)
        val groups = myInfoNewData.groups
        //值班
        if (groups == null || groups.size == 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            PromptViewUtil.getInstance().showDutyEmptyView(
                binding.llContent,
                context,
                getString(R.string.duty_no_duty),
                R.drawable.no_data
            )
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.finishLoadMore()
            PromptViewUtil.getInstance().showContentView(binding.llContent, binding.lvPersonalDuty)

            // Takes the slice of groups for the current page at five per page.
            val listPage =
                ListPageUtils.startPage(groups.toList(), page, 5)
            dutyAdapter.refresh(ArrayList(listPage))
        }
        binding.lvPersonalDuty.adapter = dutyAdapter
    }

    /**
     * Reads myInfoData!!, so it must run after updateMyInfo has stored the profile, as it does
     * there.
     */
    private fun updateOtherDuty() {
        val workArrangeAll = myInfoData!!.workArrangeAll
        // dutyOtherAdapter is created only when workArrangeAll exists; load-more is disabled
        // otherwise, and getWorkArrangeAllMore returns on the same null before touching the
        // adapter.
        if (workArrangeAll == null) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.finishLoadMore()
            dutyOtherAdapter = DutyOtherAdapter(activity)
            val listPage = ListPageUtils.startPage(workArrangeAll.toList(), page, 5)
            dutyOtherAdapter.refresh(listPage)
            binding.rvOtherDuty.adapter = dutyOtherAdapter
            dutyOtherAdapter.notifyDataSetChanged()
        }
    }

    fun setBtnClickable(clickable: Boolean) {
        for (btn in btnList) {
            btn.isClickable = clickable
        }
    }

    /**
     * Each day button sets the page index and the weekday string together, so pager, highlight and
     * request agree. Index 0 pairs with "7".
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_setting ->  //设置
                SettingActivity.action2Setting(context)

            R.id.ll_arrows ->  //进入我的评价
                MyEvaluateActivity.action2MyEvaluate(context)

            R.id.btn_day1 -> {
                currentDay = 1
                initBtn(1)
                binding.btnDay1.isSelected = true
                dutyViewpager.setCurrentItem(1)
                currentWeek = "1"
                getMyInfoNew()
            }

            R.id.btn_day2 -> {
                currentDay = 2
                initBtn(2)
                binding.btnDay2.isSelected = true
                dutyViewpager.setCurrentItem(2)
                currentWeek = "2"
                getMyInfoNew()
            }

            R.id.btn_day3 -> {
                currentDay = 3
                initBtn(3)
                binding.btnDay3.isSelected = true
                dutyViewpager.setCurrentItem(3)
                currentWeek = "3"
                getMyInfoNew()
            }

            R.id.btn_day4 -> {
                currentDay = 4
                initBtn(4)
                binding.btnDay4.isSelected = true
                dutyViewpager.setCurrentItem(4)
                currentWeek = "4"
                getMyInfoNew()
            }

            R.id.btn_day5 -> {
                currentDay = 5
                initBtn(5)
                binding.btnDay5.isSelected = true
                dutyViewpager.setCurrentItem(5)
                currentWeek = "5"
                getMyInfoNew()
            }

            R.id.btn_day6 -> {
                currentDay = 6
                initBtn(6)
                binding.btnDay6.isSelected = true
                dutyViewpager.setCurrentItem(6)
                currentWeek = "6"
                getMyInfoNew()
            }

            R.id.btn_day7 -> {
                currentDay = 0
                initBtn(0)
                binding.btnDay7.isSelected = true
                dutyViewpager.setCurrentItem(0)
                currentWeek = "7"
                getMyInfoNew()
            }

            else -> {
            }
        }
    }

    inner class DutyPageChangeListener : ViewPager.OnPageChangeListener {
        //当滑动状态改变时调用
        override fun onPageScrollStateChanged(arg0: Int) {}

        //当前页面被滑动时调用
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        //当新的页面被选中时调用
        override fun onPageSelected(arg0: Int) {
            // Pager height is recalculated for the selected page using the profile, which may
            // still be null at this point.
            manager.calculateViewPageHeight(context, myInfoData, arg0, dutyViewpager)
            // Keeps the highlight and currentDay in step with the pager. currentWeek is not
            // changed here, so only button clicks fetch a new day's duties.
            when (arg0) {
                0 -> {
                    currentDay = 0
                    initBtn(0)
                }

                1 -> {
                    currentDay = 1
                    initBtn(1)
                }

                2 -> {
                    currentDay = 2
                    initBtn(2)
                }

                3 -> {
                    currentDay = 3
                    initBtn(3)
                }

                4 -> {
                    currentDay = 4
                    initBtn(4)
                }

                5 -> {
                    currentDay = 5
                    initBtn(5)
                }

                6 -> {
                    currentDay = 6
                    initBtn(6)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Resets paging and fetches the selected day's duties. Before updateMyInfo sets
     * shiftPermissions it does nothing.
     */
    private fun getMyInfoNew() {
        page=1
        if(shiftPermissions.length>0)
            viewModel.requestMyInfoNew(currentWeek)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the profile, which in updateMyInfo resets both lists and ends the refresh, and
     * reloads the evaluation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.requestMyInfo()
        viewModel.getDoctorEvaluation(15)
    }

    /**
     * The page is raised before the branch, so an empty shiftPermissions still counts up. Whatever
     * the branch does, the load-more spinner is stopped one second later on the thread that
     * created the Handler.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        if (shiftPermissions == "1") {//制定排班
            getWorkArrangeAllMore()
        } else if (shiftPermissions == "0") {// 0排班
            getWorkTimeMore()
        }
        Handler().postDelayed({ binding.refreshLayout.finishLoadMore() }, 1000)
    }

    //我的值班
    fun getWorkTimeMore() {
        // Slices the groups already held from the last updateMyInfoNew; nothing is requested
        // again. A slice past the end shows a toast and leaves the list as it is.
        val groups = myInfoNewData!!.groups ?: return
        val listPage = ListPageUtils.startPage(groups.toList(), page, 5)
        if (listPage.isEmpty()) {
            ToastUtil.showToast(context, "没有更多的数据了")
            return
        }
        dutyAdapter.add(ArrayList(listPage))
    }

    //制定排班
    private fun getWorkArrangeAllMore() {
        // Pages through the arranged duties carried in the stored profile, five at a time, and
        // appends them to the existing adapter.
        val workArrangeAll = myInfoData!!.workArrangeAll ?: return
        val listPage = ListPageUtils.startPage(workArrangeAll.toList(), page, 5)
        if (listPage.isEmpty()) {
            ToastUtil.showToast(context, "没有更多的数据了")
            return
        }
        dutyOtherAdapter.add(listPage)
    }

    /**
     * "MY_INFO" only stops both spinners, "MY_INFO_NEW" replaces the duty list with a
     * network-error prompt, and any other type is ignored.
     */
    fun showErrorMsg(type: String, message: String) {
        if ("MY_INFO" == type) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        } else if ("MY_INFO_NEW" == type) {
            PromptViewUtil.getInstance().showDutyEmptyView(binding.llContent, context, "网络有点状况，正在诊断中...", R.drawable.click_refresh_selector)
        }
    }
}
