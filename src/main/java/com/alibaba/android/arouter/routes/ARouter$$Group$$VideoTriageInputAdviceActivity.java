/*
 * Registers the one route of the VideoTriageInputAdviceActivity group, which opens the activity of
 * that name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vellator.doctor.activity.repair.VideoTriageInputAdviceActivity;

import java.util.Map;

/**
 * Routes of the group "VideoTriageInputAdviceActivity" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$VideoTriageInputAdviceActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers must navigate with this exact mixed-case key. The RouteMeta reports the lower-cased
    // path "/videotriageinputadviceactivity/activity" and declares no parameter types.
    atlas.put("/VideoTriageInputAdviceActivity/activity", RouteMeta.build(RouteType.ACTIVITY, VideoTriageInputAdviceActivity.class, "/videotriageinputadviceactivity/activity", "videotriageinputadviceactivity", null, -1, -2147483648));
  }
}
