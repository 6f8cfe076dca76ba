/*
 * Keeps one shared WebSocket connection per person id, turning each text message from the server
 * into a SocketInfo and publishing it on the default EventBus. initSocket builds the client,
 * blocks until the connection attempt ends, and stores both client and context in companion
 * fields. onMessage reads that stored context. Open events are posted to the bus as a
 * "event_socket" message, while close and error are only logged.
 */
package com.base

import android.content.Context
import android.util.Log
import com.base.common.BaseApplication
import com.base.model.SocketInfo
import com.base.util.KLog
import com.base.util.MyUtil
import com.base.util.NetUtils
import com.google.gson.Gson
import java.net.URI
import org.greenrobot.eventbus.EventBus
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

class MySocketClient(serverUri: URI) : WebSocketClient(serverUri, Draft_6455()) {

    companion object{
        lateinit var socketClient: MySocketClient
        lateinit var mContext : Context
       /**
        * The server URI is the configured SOCKETURL with personId appended directly, with no
        * separator added; connectBlocking returns only once the handshake has succeeded or failed.
        */
       fun initSocket(personId:String,context: Context){
           val uri = URI.create(BaseApplication.mAppConfig.SOCKETURL+personId)
            socketClient = MySocketClient(uri)
           socketClient.connectBlocking()
           mContext=context

       }

    }




    override fun onOpen(handshake: ServerHandshake) {
        KLog.e("MySocketClient", "onOpen")
        EventBus.getDefault().post(NetUtils.MessageEvent("event_socket","onOpen"))
    }

    override fun onMessage(message: String) {
        KLog.e("MySocketClient","onMessage = $message")
        val socketInfo = Gson().fromJson(message, SocketInfo::class.java)
        EventBus.getDefault().post(socketInfo)
        // Type 4 messages also trigger MyUtil.sendBroadcast with code 2, using the context saved
        // by initSocket.
        if(socketInfo.type==4){
            MyUtil.sendBroadcast(2,null,mContext)
        }
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        KLog.e("MySocketClient","onClose")
    }

    override fun onError(e: Exception) {
        Log.e("MySocketClient","onError")
        e.printStackTrace()

    }
}
