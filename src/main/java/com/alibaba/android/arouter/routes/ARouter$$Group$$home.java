/*
 * ARouter route group "home": loadInto maps /home/open to an activity RouteMeta with no parameter
 * types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.home.main.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The path /home/open falls in group home, matching its first segment.
        map.put("/home/open", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/open", "home", null, -1, Integer.MIN_VALUE));
    }
}
