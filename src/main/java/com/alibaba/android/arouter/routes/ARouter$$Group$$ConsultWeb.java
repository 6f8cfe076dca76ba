/*
 * Registers the one route of the ConsultWeb group, which opens ConsultWebActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vellator.doctor.activity.web.ConsultWebActivity;

import java.util.Map;

/**
 * Routes of the group "ConsultWeb" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$ConsultWeb implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path that callers navigate with, while the RouteMeta
    // carries lower-case path and group strings. The null means no parameter types are declared,
    // and the priority is -1.
    atlas.put("/ConsultWeb/activity", RouteMeta.build(RouteType.ACTIVITY, ConsultWebActivity.class, "/consultweb/activity", "consultweb", null, -1, -2147483648));
  }
}
