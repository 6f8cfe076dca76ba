/*
 * Registers the one route of the VideoTriageFinishActivity group, which opens the activity of that
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vellator.doctor.activity.repair.VideoTriageFinishActivity;

import java.util.Map;

/**
 * Routes of the group "VideoTriageFinishActivity" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$VideoTriageFinishActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capitals of the group name, as ARouter$$Root$$app does. The path and group
    // strings inside the RouteMeta are lower-case, and no parameter types are declared.
    atlas.put("/VideoTriageFinishActivity/activity", RouteMeta.build(RouteType.ACTIVITY, VideoTriageFinishActivity.class, "/videotriagefinishactivity/activity", "videotriagefinishactivity", null, -1, -2147483648));
  }
}
