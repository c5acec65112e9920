/*
 * ARouter route group "livestream": loadInto registers four activity routes under paths starting
 * with /livestream/, each with no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.LiveRoomActivity;
import com.fensara.live.biz.live.LiveRoomEndActivity;
import com.fensara.live.biz.live.LiveRoomListActivity;

import com.live.StreamRoomEndActivity;

import java.util.Map;

public class ARouter$$Group$$livestream implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // One RouteType is read once and shared by every entry below.
        RouteType routeType = RouteType.ACTIVITY;
        // The nested path /livestream/anchor/ending still gets group livestream, the same as its
        // first segment.
        map.put("/livestream/anchor/ending", RouteMeta.build(routeType, StreamRoomEndActivity.class, "/livestream/anchor/ending", "livestream", null, -1, Integer.MIN_VALUE));
        map.put("/livestream/ending", RouteMeta.build(routeType, LiveRoomEndActivity.class, "/livestream/ending", "livestream", null, -1, Integer.MIN_VALUE));
        map.put("/livestream/listroom", RouteMeta.build(routeType, LiveRoomListActivity.class, "/livestream/listroom", "livestream", null, -1, Integer.MIN_VALUE));
        // The keys are distinct, so none of the four puts replaces another.
        map.put("/livestream/room", RouteMeta.build(routeType, LiveRoomActivity.class, "/livestream/room", "livestream", null, -1, Integer.MIN_VALUE));
    }
}
