/*
 * ARouter route group "decorator" with a single activity route, /decorator/center, registered by
 * loadInto with priority -1, extra Integer.MIN_VALUE and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.decorator.dress.DecoratorActivity;

import java.util.Map;

public class ARouter$$Group$$decorator implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The put replaces any earlier entry for the same path key.
        map.put("/decorator/center", RouteMeta.build(RouteType.ACTIVITY, DecoratorActivity.class, "/decorator/center", "decorator", null, -1, Integer.MIN_VALUE));
    }
}
