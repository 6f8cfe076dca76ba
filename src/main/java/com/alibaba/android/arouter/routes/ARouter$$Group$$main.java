/*
 * Registers the "/main/activity" route, which opens MainActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vellator.doctor.activity.MainActivity;

import java.util.Map;

/**
 * Routes of the group "main" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path is already lower-case here, so the map key and the path inside the RouteMeta are
    // the same string.
    atlas.put("/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity", "main", null, -1, -2147483648));
  }
}
