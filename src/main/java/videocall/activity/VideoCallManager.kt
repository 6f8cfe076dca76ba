/*
 * Builds the pieces a video call screen needs around its activity. It gates room entry on camera
 * and microphone permission, creates member entries for the local user and for remote users, and
 * applies one fixed encoder profile to a TRTC instance. Each member entry gets its own video view
 * tagged with that member's user id.
 */
package videocall.activity

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import videocall.model.MemberEntity

class VideoCallManager(private val activity: VideoCallActivity) {

    /**
     * Entering the room happens only from the granted callback. Any denial shows a toast and
     * closes the activity, so the room is never entered without both permissions.
     */
    fun showSecurityTips() {
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.MICROPHONE")
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String?>) {
                    activity.enterRoom()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String?>,
                    permissionsDenied: MutableList<String?>
                ) {
                    ToastUtils.showShort("请先打开摄像头与麦克风权限")
                    activity.finish()
                }
            })
            .request()
    }

    fun getLocalMemberEntity(
        userId: String,
        userName: String,
        userAvatar: String,
        openCamera: Boolean
    ): MemberEntity {
        return MemberEntity().apply {
            videoView = TXCloudVideoView(activity).apply {
                this.userId = userId
            }
            isVideoAvailable = openCamera
            this.userId = userId
            this.userName = userName
            this.userAvatar = userAvatar
            this.isSelf = true
        }
    }

    /**
     * Remote entries carry only the user id; name, avatar and video availability keep
     * MemberEntity's defaults.
     */
    fun getRemoteMemberEntity(userId: String): MemberEntity {
        return MemberEntity().apply {
            videoView = TXCloudVideoView(activity).apply {
                this.userId = userId
            }
            this.userId = userId
        }
    }

    /**
     * Overwrites the encoder settings of the given TRTC instance with a single fixed profile,
     * whatever was set before.
     */
    fun changeResolution(trtcCloud: TRTCCloud) {
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        // portrait mode
        encParams.videoResolutionMode = 1
        // 960x540
        encParams.videoResolution = 110
        encParams.videoFps = 15
        encParams.videoBitrate = 1300
        trtcCloud.setVideoEncoderParam(encParams)
    }
}
