/*
 * Shows an incoming repair call built from the JPushInfo in the launching intent, lets the user
 * reject or accept it, and closes itself after one minute. onCreate reads the extra, fills the
 * views, wires both buttons and the WaitViewModel observers, starts the ringtone broadcast and the
 * timer, then registers with EventBus. Accepting first asks the view model for the call state. A
 * "0" result triggers acceptCall, and a success code from that opens VideoCallActivity. onDestroy
 * stops the ringtone broadcast, cancels the timer and unregisters from EventBus.
 */
package com.vellator.doctor.activity.repair

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.base.model.CallInfo
import com.base.model.JPushInfo
import com.base.model.SocketInfo
import com.base.util.KLog
import com.base.util.MyUtil
import com.base.util.custom.util.ToastUtils
import com.vellator.doctor.R
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.cache.UserCache
import com.vellator.doctor.databinding.WaitActivityBinding
import com.vellator.doctor.util.ImgUtil
import com.vellator.doctor.viewmodel.WaitViewModel
import com.tencent.trtc.TRTCCloud

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import videocall.activity.VideoCallActivity

class WaitActivity : AppCompatActivity() {

    private lateinit var binding: WaitActivityBinding
    private lateinit var jPushInfo: JPushInfo
    lateinit var viewModel: WaitViewModel
    private lateinit var downTimer: CountDownTimer //一分钟倒计时
    private var doctorType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WaitViewModel(this)
        binding = DataBindingUtil.setContentView(this, R.layout.wait_activity)
        // The launching intent must carry a JPushInfo under "jPushInfo"; the non-null cast throws
        // if the extra is missing or of another type.
        jPushInfo = intent.getSerializableExtra("jPushInfo") as JPushInfo

        initData()
        initEvent()
        initObserve()

        MyUtil.sendBroadcast(1, null, this) //通知播放来电音乐
        // Runs 60 000 ms with 1000 ms ticks; onTick does nothing, so the only effect is finishing
        // the screen when a minute passes without a decision.
        downTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                KLog.a("通话已挂断")
                finish()
            }
        }
        // Started only here, not in onNewIntent, so a new push delivered to this instance still
        // expires at the first deadline.
        downTimer.start()
        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLog.e("onNewIntent")
        // Replaces the pushed call and rebinds the views; click handlers read jPushInfo when
        // clicked, so they act on the latest push.
        jPushInfo = intent?.getSerializableExtra("jPushInfo") as JPushInfo
        initData()
    }

    private fun initData() {
        viewModel.getDoctorType()
        // A null orChangeDoctorFlag selects the full enterprise and person card; any non-null
        // value hides it and shows only the name and tip.
        if (jPushInfo.orChangeDoctorFlag == null) {
            binding.layEntPerson.visibility = View.VISIBLE
            bindEntPersonData()
        } else {
            binding.layEntPerson.visibility = View.GONE
            binding.txtPersonName.visibility = View.VISIBLE
            binding.txtTip.visibility = View.VISIBLE
            binding.txtPersonName.text = jPushInfo.name
        }

        ImgUtil.loadHeadImage(binding.imgPersonHead, jPushInfo.headImg)
    }

    private fun bindEntPersonData() {
        ImgUtil.loadHeadImage(binding.ivHead, jPushInfo.entPic) //加载头像
        binding.txtEntName.text = jPushInfo.entName
        binding.txtName.text = jPushInfo.name
        // Only the exact value "男" gives the man icon; any other value, null included, gives the
        // woman icon.
        binding.imgSex.setImageResource(if (jPushInfo.gender == "男") R.drawable.icon_sex_man else R.drawable.icon_sex_woman)
        binding.txtAge.text = "${jPushInfo.age}岁"
        binding.txtSource.text = jPushInfo.repairSource
        binding.txtVipType.text = jPushInfo.entVip
        // Other entVip values keep the layout's default background and text color.
        when (jPushInfo.entVip) {
            "高级客户" -> {
                binding.txtVipType.setBackgroundResource(R.drawable.shape_solid_pink_corner2)
                binding.txtVipType.setTextColor(resources.getColor(R.color.pink_ff8062))
            }
            "付费用户", "企业会员" -> {
                binding.txtVipType.setBackgroundResource(R.drawable.shape_solid_yellow_corner2)
                binding.txtVipType.setTextColor(resources.getColor(R.color.yellow_fa9500))
            }
        }
    }

    private fun initEvent() {
        //主动挂断
        binding.txtHandUp.setOnClickListener {
            KLog.e("主动挂断***********************************")
            // The hang-up runs only when MyUtil.isFastClick() returns true.
            if (MyUtil.isFastClick()) {
                // The shared TRTC instance is released before the hang-up is reported and the
                // screen closes.
                TRTCCloud.destroySharedInstance() //退出客户端不再接收视频数据
                viewModel.handUp(jPushInfo.repairId, jPushInfo.doctorId)
                finish()
            }
        }
        //接听
        binding.txtAccept.setOnClickListener {
            if (MyUtil.isFastClick()) {
                // Accepting does not answer directly; the state check's result arrives through
                // callStateResult below.
                viewModel.getCallState(jPushInfo)
            }
        }
    }

    private fun initObserve() {
        viewModel.callStateResult.observe(this, Observer {
            // Any state other than "0", "1" or "2" does nothing and leaves the screen open until
            // the timer ends.
            when (it.data as String) {
                "0" -> {
                    viewModel.acceptCall(jPushInfo)
                }
                "1" -> {
                    ToastUtils.showShort("通话已挂断")
                    finish()
                }
                "2" -> {
                    ToastUtils.showShort("被其他健管师处理")
                    finish()
                }
            }

        })

        viewModel.acceptCallResult.observe(this, Observer { it ->

            if (it.code != null && it.code == 0) {
                val callInfo = CallInfo()
                callInfo.roomNum = jPushInfo.roomNum
                callInfo.repairId = jPushInfo.repairId
                callInfo.doctorId = jPushInfo.doctorId
                callInfo.doctorName = DoctorApplication.userCache.doctorName
                callInfo.personId = jPushInfo.personId
                // Empty or null name, gender and enterprise fields leave CallInfo's own defaults.
                if (!TextUtils.isEmpty(jPushInfo.name)) {
                    callInfo.name = jPushInfo.name
                }
                if (!TextUtils.isEmpty(jPushInfo.gender)) {
                    callInfo.gender = jPushInfo.gender
                }
                if (!TextUtils.isEmpty(jPushInfo.entName)) {
                    callInfo.entName = jPushInfo.entName
                }

                VideoCallActivity.jump2VideoCallActivity(
                    this,
                    callInfo,
                    true,
                    false,
                    UserCache.getInstance().doctorType
                )
            } else {
                KLog.a("msg=${it.msg}")
                ToastUtils.showShort(it.msg)
            }
            // Runs after both branches, so this screen closes whether or not the video call
            // starts.
            finish()
        })
    }

    /**
     * 接收语音通知指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(socketInfo: SocketInfo) {
        // Only type 4 is handled; other socket messages are ignored. ThreadMode.MAIN delivers on
        // the main thread, so finish() is called there.
        when (socketInfo.type) {
            4 -> { //通话已挂断
                ToastUtils.showShort("通话已挂断")
                finish()
            }
        }
    }

    private fun closeMusic() {
        MyUtil.sendBroadcast(2, null, this) //通知关闭来电音乐
    }

    override fun onDestroy() {
        // Pairs with the type 1 broadcast in onCreate, so the ringtone stops however the screen
        // closes.
        closeMusic()
        downTimer.cancel()
        super.onDestroy()
        // 解注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
