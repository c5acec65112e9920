/*
 * Fills ARouter's route map for the "live" group with two activity destinations, each stored under
 * the same path string it declares.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.party.MultiRoomActivity;
import com.live.profile_edit.MpkLiveProfileEditActivity;

import java.util.Map;

/**
 * Route group "live": the multi-guest room and the host profile editor.
 */
public class ARouter$$Group$$live implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        RouteType routeType = RouteType.ACTIVITY;
        // The null argument passes no parameter-type map, and -1 and Integer.MIN_VALUE go to the
        // priority and extra slots as they are.
        map.put("/live/anchor/profile", RouteMeta.build(routeType, MpkLiveProfileEditActivity.class, "/live/anchor/profile", "live", null, -1, Integer.MIN_VALUE));
        map.put("/live/multiroom", RouteMeta.build(routeType, MultiRoomActivity.class, "/live/multiroom", "live", null, -1, Integer.MIN_VALUE));
    }
}
