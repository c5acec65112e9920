/*
 * ARouter route group "livegame": loadInto registers /livegame/room as an activity route with no
 * parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.game.LiveMultiRoomActivity;

import java.util.Map;

public class ARouter$$Group$$livegame implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The group argument livegame matches this route's first path segment.
        map.put("/livegame/room", RouteMeta.build(RouteType.ACTIVITY, LiveMultiRoomActivity.class, "/livegame/room", "livegame", null, -1, Integer.MIN_VALUE));
    }
}
