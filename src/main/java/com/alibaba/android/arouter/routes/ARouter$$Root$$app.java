/*
 * Maps each route group name to the class that fills in that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of the app module, as ARouter's annotation processor writes it from the @Route
 * annotations: one group per first path segment. ARouter.init finds it by its package and name
 * prefix among the app's classes.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first segment of the paths in its group, case included; for example,
    // "/DoctorList/activity" is found under "DoctorList". ARouter loads a group class only when
    // one of its paths is first navigated to.
    routes.put("ConsultWeb", ARouter$$Group$$ConsultWeb.class);
    routes.put("DoctorList", ARouter$$Group$$DoctorList.class);
    routes.put("VideoTriageFinishActivity", ARouter$$Group$$VideoTriageFinishActivity.class);
    routes.put("VideoTriageInputAdviceActivity", ARouter$$Group$$VideoTriageInputAdviceActivity.class);
    routes.put("main", ARouter$$Group$$main.class);
  }
}
