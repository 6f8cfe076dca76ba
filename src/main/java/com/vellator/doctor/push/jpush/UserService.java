/*
 * Subclasses the JPush common service with no added behaviour.
 */
package com.vellator.doctor.push.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
