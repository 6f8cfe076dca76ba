/*
 * Runs the screen of a TRTC video call. onCreate reads the call details and flags from the launch
 * intent, adds the local member and, when openMusic is set, starts a one-minute no-answer timer.
 * enterRoom must run before the buttons or mTXDeviceManager are used, because it calls initEvent
 * and assigns the device manager. memberList (display order) and memberMap (lookup by userId) hold
 * the same entities and change together through addMemberEntity and removeMemberEntity. Every
 * hang-up path ends in handUp, which reports to the view model and finishes; onDestroy then runs
 * exitRoom to stop media and release the shared TRTC instance.
 */
package videocall.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.base.GenerateTestUserSig
import com.base.common.BaseApplication
import com.base.model.CallInfo
import com.base.model.Consult
import com.base.util.KLog
import com.base.util.MyUtil
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import videocall.R
import videocall.databinding.VideoCallActivityBinding
import videocall.model.MemberEntity
import videocall.widget.AnchorListView

class VideoCallActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Read from the "doctor_type" extra, default 0; the value 2 shows the triage button in place
     * of the transfer button.
     */
    private var doctorType = 0
    lateinit var callInfo: CallInfo
    lateinit var binding: VideoCallActivityBinding
    lateinit var viewModel: VideoCallViewModel
    lateinit var videoCallManager: VideoCallManager
    lateinit var mTRTCCloud: TRTCCloud //SDK 核心类
    private lateinit var mTXDeviceManager: TXDeviceManager //设备管理类，可开启本地摄像头预览，切换前后摄像头，打开关闭闪光灯
    var isFrontCamera = true //是否是前置摄像头
    private var isUseSpeaker = true //是否开启扬声器
    private var openCamera = false //标识是否允许视频通话
    var openMusic = false //标识是否允许音乐
    private lateinit var selfVideoView: TXCloudVideoView //本地视频渲染 view
    lateinit var anchorLV: AnchorListView
    /**
     * Display order for the anchor list; it holds the same entities as memberMap.
     */
    lateinit var memberList: MutableList<MemberEntity>
    lateinit var memberMap: MutableMap<String, MemberEntity>
    private lateinit var memberSelf: MemberEntity //映射自己的实体对象
    /**
     * Assigned only when openMusic is true, so every use of it is guarded by that same flag.
     */
    lateinit var downTimer: CountDownTimer
    /**
     * Kept as a string and only passed on to viewModel.handUp; setUserByRoom updates it.
     */
    private var userByRoom = "0"    //房间内人数
    /**
     * Holds one id only, so the leave timer acts on whichever user was recorded last.
     */
    var mLeaveUserId = ""  //离开房间的用户
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLog.a("onNewIntent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册EventBus
        EventBus.getDefault().register(this)
        viewModel = VideoCallViewModel(this)
        binding = VideoCallActivityBinding.inflate(layoutInflater)
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        videoCallManager = VideoCallManager(this)
        setContentView(binding.root)
        // Filled in by jump2VideoCallActivity under the same key.
        callInfo = intent.getSerializableExtra("call_info") as CallInfo
        // Without extras the camera defaults to on and music to off.
        openCamera = intent.getBooleanExtra("open_camera", true)
        openMusic = intent.getBooleanExtra("open_music", false)
        doctorType = intent.getIntExtra("doctor_type", 0)
        initView()
        videoCallManager.showSecurityTips()
    }

    private fun initView() {
        if (doctorType == 2) {
            binding.txtTransfer.visibility = View.GONE
            binding.txtTriage.visibility = View.VISIBLE
        } else {
            binding.txtTransfer.visibility = View.VISIBLE
            binding.txtTriage.visibility = View.GONE
        }
        anchorLV = binding.anchorList
        memberMap = HashMap()
        memberList = ArrayList()
        //向成员列表中添加本端成员
        memberSelf = videoCallManager.getLocalMemberEntity(
            callInfo.doctorId, callInfo.doctorName, "userAvatar", openCamera
        )
        // The local member goes in first, so it sits at index 0 until a member whose id starts
        // with "p" is inserted ahead of it.
        addMemberEntity(memberSelf)
        if (openMusic) {
            MyUtil.sendBroadcast(0, null, this)
            // Runs 60000 ms in 1000 ms ticks; onTick does nothing, and if exitRoom has not
            // cancelled it, onFinish hangs the call up after one minute.
            downTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    KLog.a("对方无应答")
                    ToastUtils.showShort("对方无应答")
                    handUp()
                }

            }
            downTimer.start()
        }
    }

    /**
     * Called only from enterRoom, so the buttons and the name observer exist only once the room is
     * entered.
     */
    private fun initEvent() {
        binding.txtTurnVoice.setOnClickListener(this) //开启/关闭摄像头
        binding.txtExit.setOnClickListener(this) //挂断视频通话
        binding.txtTransfer.setOnClickListener(this) //转诊
        binding.txtHealth.setOnClickListener(this) //健康档案
        binding.txtSpeaker.setOnClickListener(this) //扬声器
        binding.txtSwitchCamera.setOnClickListener(this) //摄像头切换
        binding.txtTriage.setOnClickListener(this) //分诊
        // Matches each member against each returned person by id, then refreshes the whole list
        // once.
        viewModel.getPersonNameResult.observe(this) { personNameEntities: List<VideoCallViewModel.PersonInfo>? ->
            if (personNameEntities == null) return@observe
            for (member in memberList) {
                for (entity in personNameEntities) {
                    if (entity.id == member.userId) {
                        //主责人员只更新显示名
                        if (entity.isResponsibility == "1" && memberList.size > 2) {
                            member.userName = "主责" + entity.name
                            continue
                        }
                        member.userName = entity.name
                        // Empty values never overwrite fields that are already filled.
                        if (!TextUtils.isEmpty(entity.name)) {
                            member.name = entity.name
                        }
                        if (!TextUtils.isEmpty(entity.entName)) {
                            member.entName = entity.entName
                        }
                        if (!TextUtils.isEmpty(entity.gender)) {
                            member.gender = entity.gender
                        }
                    }
                }
            }
            anchorLV.notifyAllItemChanged()
        }
        anchorLV.setData(memberList, this)
        // Must be assigned before enterRoom calls startLocalPreview, which comes after initEvent;
        // otherwise the lateinit read would throw.
        selfVideoView = memberSelf.videoView
        //通话时长
        binding.chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            val currTime = binding.chronometer.text.toString()
            val strings = currTime.split(":").toTypedArray()
            if (strings.size == 2) {
                binding.chronometer.text = "00:" + strings[0] + ":" + strings[1]
            } else {
                binding.chronometer.text = strings[0] + ":" + strings[1] + ":" + strings[2]
            }
        }
    }

    /**
     * EventBus delivers every posted String here on the main thread; only "triageFinish" ends the
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTriage(triage: String) {
        if ("triageFinish" == triage) {
            Log.e("videoTriage", "video call triage---")
            handUp()
        }
    }

    /**
     * The listener and device manager are set first, then the views, then preview and audio start,
     * the room is entered and the resolution is applied last.
     */
    fun enterRoom() {
        //设置回调 TRTCCloudListener
        mTRTCCloud.setListener(TRTCCloudImplListener(this))
        //获取设备管理实例
        mTXDeviceManager = mTRTCCloud.deviceManager
        initEvent()
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = 0 //您从腾讯云注册账号时分配的 sdkAppId，类型为 int
        trtcParams.userId = callInfo.doctorId //当前用户的 userId，类型为 String
        // A roomNum that is not numeric throws NumberFormatException here and the room is never
        // entered.
        val num = Integer.parseInt(callInfo.roomNum)
        trtcParams.roomId = num //roomId 和 strRoomId 必须填一个
        // The signature is derived from the same userId that is sent in trtcParams.
        trtcParams.userSig = GenerateTestUserSig.genTestUserSig(trtcParams.userId)
        //开启本地视频
        mTRTCCloud.startLocalPreview(isFrontCamera, selfVideoView)
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
        videoCallManager.changeResolution(mTRTCCloud)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_exit -> {
                handUp()
            }
            R.id.txt_turn_voice -> {
                muteVideo(v)
            }
            R.id.txt_transfer -> {
                //转诊
                ARouter.getInstance().build("/DoctorList/activity")
                    .withInt("repairId", callInfo.repairId)
                    .withInt("doctorType", 1).navigation()
            }
            R.id.txt_health -> {
                //健康档案
                val consult = Consult()
                // Builds the health-record link from the configured base URL, with the personId
                // and doctorId of this call as query parameters.
                consult.userInfoLink =
                    BaseApplication.mAppConfig.HEALTH_RECORD_URL + "user/profile" +
                        "?personId=" + callInfo.personId + "&doctorId=" + callInfo.doctorId + "&serviceId=0&fromFlag=1000&bizType=100"
                consult.consultId = 0
                consult.serviceRecordId = 0
                consult.personId = callInfo.personId
                ARouter.getInstance().build("/ConsultWeb/activity").withBoolean("isFromIM", false)
                    .withSerializable("consult", consult).navigation()
            }
            R.id.txt_speaker -> {
                //扬声器
                isUseSpeaker = !isUseSpeaker
                setSpeaker()
            }
            R.id.txt_switch_camera -> {
                //切换摄像头
                isFrontCamera = !isFrontCamera
                // Passes the new flag, so the camera switches to the opposite side each tap.
                mTXDeviceManager.switchCamera(isFrontCamera)
            }
            R.id.txt_triage -> {
                //录入分诊
                ARouter.getInstance().build("/VideoTriageInputAdviceActivity/activity")
                    .withInt("repairId", callInfo.repairId).navigation()
            }
            else -> {                }
        }
    }

    /**
     * 挂断
     * 此方法用于监听返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The back key hangs up; the super call below still handles the key as normal.
            KeyEvent.KEYCODE_BACK -> {
                KLog.a("KEYCODE_BACK")
                handUp()
            }
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    //挂断和返回按钮
    fun handUp() {
        KLog.a("handUp")
        // Reports the hang-up with the current room count before finish, which leads to onDestroy
        // and exitRoom.
        viewModel.handUp(callInfo.repairId, callInfo.doctorId, userByRoom)
        finish()
    }

    //关闭视频
    fun exitRoom() {
        // Sends broadcast code 2, paired with the code 0 sent at the start, and stops the
        // no-answer timer.
        if (openMusic) {
            MyUtil.sendBroadcast(2, null, this)
            downTimer.cancel()
        }
        // Local media stops and the room is left before the listener is detached and the shared
        // instance is destroyed last.
        mTRTCCloud.stopLocalAudio()
        mTRTCCloud.stopLocalPreview()
        mTRTCCloud.exitRoom()
        mTRTCCloud.setListener(null)
        TRTCCloud.destroySharedInstance()
        binding.chronometer.stop()
    }

    fun addMemberEntity(memberEntity: MemberEntity) {
        // Ids starting with "p" go to the front: adding "p12" to [self] gives [p12, self]; any
        // other id is appended.
        if (memberEntity.userId.startsWith("p")) {
            //userId 以 p 开头的成员放到列表头部
            memberList.add(0, memberEntity)
        } else {
            memberList.add(memberEntity)
        }
        memberMap[memberEntity.userId] = memberEntity
    }

    /**
     * 描述：剔除用户
     *
     * @param userId userId
     * @return 被剔除用户所在列表中的位置
     */
    fun removeMemberEntity(userId: String): Int {
        // Looks the entity up in the map first; an unknown or already removed id returns -1 and
        // leaves the list as it is.
        val remove = memberMap.remove(userId)
        return if (remove != null) {
            // The index is taken before removal so the caller knows which position emptied.
            val index = memberList.indexOf(remove)
            memberList.remove(remove)
            return index
        } else -1
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.a("onDestroy")
        //取消注册EventBus
        EventBus.getDefault().unregister(this)
        exitRoom()
    }

    private fun muteVideo(v: View) {
        KLog.a("muteVideo")
        // Changes only the member entity and its list item; no TRTC call is made here.
        openCamera = !openCamera
        memberSelf.setVideoAvailable(openCamera)
        anchorLV.notifyItemChanged(memberSelf)
    }

    private fun setSpeaker() {
        val drawable: Drawable
        // True routes audio to the speakerphone and false to the earpiece, with a matching label
        // and icon.
        if (isUseSpeaker) {
            binding.txtSpeaker.text = "扬声器已开"
            drawable = resources.getDrawable(R.drawable.icon_speaker_open)
            //设置使用扬声器播放
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            binding.txtSpeaker.text = "扬声器已关"
            drawable = resources.getDrawable(R.drawable.icon_speaker_close)
            //TXAudioRouteEarpiece表示使用听筒播放，听筒位于设备顶部，声音的播放距离较短。
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        // The icon is drawn above the text.
        binding.txtSpeaker.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    fun setUserByRoom(userByRoom: String) {
        this.userByRoom = userByRoom
        KLog.a("userByRoom=$userByRoom")
    }

    fun handlerTimerClose(userid: String) {
        KLog.a("userid=$userid")
        mLeaveUserId = userid
        KLog.a("mLeaveUserId=$userid")
        // Cancel followed by start restarts the full five seconds on each leave.
        mLeaveRoomTimer.cancel()
        mLeaveRoomTimer.start()
    }

    /**
     * 描述：用户离开房间时，启动的倒计时器，
     * 如果5秒内没有回到房间，将其移出并结束该用户的通话
     */
    val mLeaveRoomTimer: CountDownTimer = object : CountDownTimer((1000 * 5).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            KLog.a("倒计时: " + millisUntilFinished / 1000)
        }

        override fun onFinish() {
            KLog.a("断流导致用户离开房间计时器-onFinish")
            // Acts only if the user is still listed: redraws the list and asks the view model to
            // end that user's room; -1 means nothing to do.
            if (removeMemberEntity(mLeaveUserId) >= 0) {
                anchorLV.notifyView()
                viewModel.destroyRoom(callInfo.repairId, mLeaveUserId)
            }
        }
    }

    companion object {
        /**
         * @param context    Context
         * @param callInfo   通话信息
         * @param openCamera 是否允许视频通话
         * @param openMusic  是否需要音乐支持
         * @param doctorType 医生类型
         */
        @JvmStatic
        fun jump2VideoCallActivity(
            context: Context,
            callInfo: CallInfo,
            openCamera: Boolean,
            openMusic: Boolean,
            doctorType: Int
        ) {
            // These extra keys must match the keys that onCreate reads.
            val intent = Intent(context, VideoCallActivity::class.java)
            intent.putExtra("call_info", callInfo)
            //是否允许视频通话
            intent.putExtra("open_camera", openCamera)
            //是否需要音乐支持
            intent.putExtra("open_music", openMusic)
            intent.putExtra("doctor_type", doctorType)
            context.startActivity(intent)
        }
    }
}
