/*
 * Gson fills this from each socket message; reading roomNum throws if the JSON left it unset.
 */
package com.base.model

class SocketInfo  {
    var type:Int = 0
    var repairId: Int = 0
    lateinit var roomNum: String
}
