/*
 * Reacts to TRTC room events by updating the VideoCallActivity's member list, member view and call
 * UI. A join adds the member, refreshes the view, requests names for every current member id, ends
 * the pending-music state and may start the call timer. A leave removes the member and asks the
 * server to destroy the room. Video availability changes refresh a single item.
 */
package videocall.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import com.base.util.KLog
import com.base.util.MyUtil
import com.tencent.trtc.TRTCCloudListener

class TRTCCloudImplListener(val activity: VideoCallActivity) : TRTCCloudListener() {

    override fun onRemoteUserEnterRoom(userId: String) {
        // 有用户加入当前视频房间时会收到此事件的回调
        KLog.a("onRemoteUserEnterRoom userId=$userId")
        val memberEntity = activity.videoCallManager.getRemoteMemberEntity(userId)
        activity.addMemberEntity(memberEntity)
        activity.setUserByRoom("1")
        activity.anchorLV.notifyView()
        // Joins all member ids into one string, e.g. "a" and "b" give "a,b," and then "a,b" after
        // trimming.
        var ids = ""
        for (memberEntity1 in activity.memberList) {
            ids += memberEntity1.userId + ","
        }
        // 去掉末尾的逗号
        ids = ids.substring(0, ids.length - 1)
        activity.viewModel.getPersonName(ids)

        // The broadcast and the countdown cancel run only on the first join after openMusic is
        // set, because the flag is cleared here.
        if (activity.openMusic) {
            MyUtil.sendBroadcast(2, null, activity)
            activity.openMusic = false
            activity.downTimer.cancel()
        }

        // The chronometer is reset and started only when the list reaches exactly two entries, so
        // later joins don't restart it.
        if (activity.memberList.size == 2) {
            activity.binding.chronometer.base = SystemClock.elapsedRealtime()
            activity.binding.chronometer.visibility = View.VISIBLE
            activity.binding.chronometer.start()
        }
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        //这里是视频画面是否显示事件回调
        KLog.a("onUserVideoAvailable = available=$available")  //true 可见    false隐藏
        KLog.a("onUserVideoAvailable = userId=$userId")
        // Users not in memberMap are ignored.
        val memberEntity = activity.memberMap[userId] ?: return
        memberEntity.isVideoAvailable = available
        activity.anchorLV.notifyItemChanged(memberEntity)
    }

    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
        // 有用户离开当前音视频房间时会收到此事件的回调。
        KLog.a("onRemoteUserLeaveRoom userId=$userId")
        KLog.a("onRemoteUserLeaveRoom reason=$reason")
        val index = activity.removeMemberEntity(userId)
        // A negative index means the user wasn't listed, so there is no refresh and no destroy
        // request.
        if (index >= 0) {
            activity.anchorLV.notifyView()
            activity.viewModel.destroyRoom(activity.callInfo.repairId, userId)
        }
    }

    override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
        // SDK 不可恢复的错误，一定要监听，并分情况给用户适当的界面提示。
        KLog.a("onError")
        Toast.makeText(activity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
        // Only this code hangs up; other errors just show a toast.
        if (errCode == -3301) {
            activity.handUp()
        }
    }

    override fun onConnectionRecovery() {
        KLog.e(
            "TRTCListener",
            "********************************"
        )
        KLog.e("TRTCListener", "onConnectionRecovery SDK 与云端的连接已经恢复")
        KLog.e(
            "TRTCListener",
            "********************************"
        )
    }

}
