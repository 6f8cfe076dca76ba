/*
 * Registers the one route of the DoctorList group, which opens DoctorListActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vellator.doctor.activity.repair.DoctorListActivity;

import java.util.Map;

/**
 * Routes of the group "DoctorList" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$DoctorList implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigation must use the key "/DoctorList/activity" as written, capitals included. The path
    // stored inside the RouteMeta is the lower-case "/doctorlist/activity".
    atlas.put("/DoctorList/activity", RouteMeta.build(RouteType.ACTIVITY, DoctorListActivity.class, "/doctorlist/activity", "doctorlist", null, -1, -2147483648));
  }
}
