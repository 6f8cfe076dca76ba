/*
 * Builds a tabbed list of video work orders with one RepairFragment page per state, and relays the
 * search box to every page. onCreate reads doctorType first, then inflates the binding, builds the
 * pages in initView and wires the back button and search box in initEvent. The pages read
 * doctorType, personName and mBinding back from this activity. A search stores the trimmed name
 * and posts it as a String on the default EventBus, so pages that already exist refresh and later
 * pages start from the stored value.
 */
package com.vellator.doctor.activity.repair

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.vellator.doctor.R
import com.vellator.doctor.adapter.FragmentPageAdapter
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.databinding.RepairListActivityBinding
import com.vellator.doctor.fragment.RepairFragment

import org.greenrobot.eventbus.EventBus

/**
 * 视频工单列表：每个工单状态一个页签（RepairFragment），页签上的角标由 RepairFragment 设置。
 * doctorType 2（分诊医生）多一个排在最前的"待分诊"页签。搜索框按人员姓名筛选所有页签。
 */
class RepairListActivity : BaseActivity() {
    /**
     * Read by RepairFragment for the tab badges.
     */
    lateinit var mBinding: RepairListActivityBinding

    /**
     * From the "doctorType" extra, 0 when absent. RepairFragment reads it when its view is built.
     */
    var doctorType = 0

    /**
     * The last searched name. A page built later starts with it; pages already built get it
     * through the String event posted on search.
     */
    var personName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the pages exist, since each page reads it in onCreateView.
        doctorType = intent.getIntExtra("doctorType", 0)
        // mBinding must be assigned before initView and initEvent, since both go through it;
        // reading a lateinit property before assignment throws.
        mBinding = DataBindingUtil.setContentView(this, R.layout.repair_list_activity)
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.titleLayout.findViewById<TextView>(R.id.text_title_center).text = "视频工单"

        // titles and fragments are filled in lockstep, so titles[i] labels fragments[i].
        // doctorType 2 gives six pages (FZ, YY, WJT, ZXZ, YWC, ALL); any other value gives five.
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // The order matches the badge positions RepairFragment uses: FZ first for doctorType 2,
        // then YY, WJT and ZXZ.
        if (doctorType == 2) {
            titles.add("待分诊")
            fragments.add(RepairFragment(RepairFragment.State.FZ))
        }
        titles.add("预约单")
        fragments.add(RepairFragment(RepairFragment.State.YY))
        titles.add("未接听")
        fragments.add(RepairFragment(RepairFragment.State.WJT))
        titles.add("咨询中")
        fragments.add(RepairFragment(RepairFragment.State.ZXZ))
        titles.add("已完成")
        fragments.add(RepairFragment(RepairFragment.State.YWC))
        titles.add("全部")
        fragments.add(RepairFragment(RepairFragment.State.ALL))

        // Every page is kept alive, so a search reaches all of them.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.adapter = FragmentPageAdapter(fragments, supportFragmentManager)
        // The tab strip gets the titles as an array in the same order as the adapter's pages.
        mBinding.tabLayout.setViewPager(mBinding.viewPager, titles.toTypedArray())
    }

    private fun initEvent() {
        mBinding.titleLayout.findViewById<TextView>(R.id.btn_title_left).setOnClickListener { finish() }

        //编辑框搜索事件
        mBinding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && KeyEvent.KEYCODE_ENTER == event.keyCode
            ) {
                hideSoft()
                // An empty name is searched too, which clears the filter.
                personName = mBinding.etSearch.text.toString().trim()
                // EventBus delivers by event type, so every subscriber on the default bus that
                // takes a String receives this, not only the pages here.
                EventBus.getDefault().post(personName)
                return@OnEditorActionListener true
            }
            false
        })
    }

    override fun getBaiduCountPageName(): String {
        return "视频工单列表"
    }
}
