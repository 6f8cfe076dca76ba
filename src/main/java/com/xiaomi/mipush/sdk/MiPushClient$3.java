/*
 * Builds a client-info-update message with device identifier extras and hands it to ak as a
 * notification, unless the guard at the start of run returns first.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.aw;
import com.xiaomi.push.bo;
import com.xiaomi.push.ib;
import com.xiaomi.push.il;
import com.xiaomi.push.ja;
import com.xiaomi.push.service.bd;

import java.util.HashMap;
import java.util.Map;

final class MiPushClient$3
  implements Runnable
{
  public void run()
  {
    // Returns without sending when j.d() is true, or when i.c_3 gives null and aw's a_5 check is
    // false.
    if ((com.xiaomi.push.j.d()) || ((com.xiaomi.push.i.c_3(MiPushClient.sContext) == null) && (!aw.a(MiPushClient.sContext).a_5()))) {
      return;
    }
    ja message = new ja();
    message.b(b.a(MiPushClient.sContext).a_5());
    message.c(il.ClientInfoUpdate.a_5);
    message.a(bd.a());
    message.a(new HashMap());
    Map extras = message.a_8();
    String str = "";
    String imei = com.xiaomi.push.i.c_3(MiPushClient.sContext);
    if (!TextUtils.isEmpty(imei))
    {
      str = "" + bo.a(imei);
    }
    String secondId = com.xiaomi.push.i.e(MiPushClient.sContext);
    // The second id is added only after a non-empty first part, so without an IMEI no imei_md5
    // entry is put.
    if ((!TextUtils.isEmpty(str)) && (!TextUtils.isEmpty(secondId))) {
      str = str + "," + secondId;
    }
    if (!TextUtils.isEmpty(str)) {
      extras.put("imei_md5", str);
    }
    aw.a(MiPushClient.sContext).a(extras);
    int spaceId = com.xiaomi.push.i.a();
    // Negative space ids are left out; 0 is sent as "0".
    if (spaceId >= 0) {
      extras.put("space_id", Integer.toString(spaceId));
    }
    ak.a(MiPushClient.sContext).a(message, ib.Notification, false, null);
  }
}
