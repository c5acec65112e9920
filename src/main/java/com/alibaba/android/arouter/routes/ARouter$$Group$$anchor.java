/*
 * ARouter route group "anchor": loadInto adds two activity routes to the map, keyed by path, each
 * built with priority -1, extra Integer.MIN_VALUE and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.liv.usercenter.profile.mvp.ProfileEditActivity;
import com.live.AnchorLiveRoomActivity;

import java.util.Map;

public class ARouter$$Group$$anchor implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The key and the RouteMeta path are the same string, and group anchor matches the first
        // segment.
        map.put("/anchor/profile", RouteMeta.build(RouteType.ACTIVITY, ProfileEditActivity.class, "/anchor/profile", "anchor", null, -1, Integer.MIN_VALUE));
        map.put("/anchor/live", RouteMeta.build(RouteType.ACTIVITY, AnchorLiveRoomActivity.class, "/anchor/live", "anchor", null, -1, Integer.MIN_VALUE));
    }
}
