/*
 * ARouter route group "call": loadInto registers /call/gift as an activity route with no parameter
 * types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.call.gift.GiftCallActivity;

import java.util.Map;

public class ARouter$$Group$$call implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The group string call is the same key that ARouter$$Root$$app uses for this class.
        map.put("/call/gift", RouteMeta.build(RouteType.ACTIVITY, GiftCallActivity.class, "/call/gift", "call", null, -1, Integer.MIN_VALUE));
    }
}
