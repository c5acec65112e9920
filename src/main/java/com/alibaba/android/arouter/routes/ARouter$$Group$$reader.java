/*
 * ARouter route group "reader": loadInto adds two activity routes, /reader/open and
 * /reader/third/open, both with no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.reader.mvp.ReaderActivity;
import com.fensara.live.biz.reader.others.ReaderActivityForOthers;

import java.util.Map;

public class ARouter$$Group$$reader implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        RouteType routeType = RouteType.ACTIVITY;
        map.put("/reader/open", RouteMeta.build(routeType, ReaderActivity.class, "/reader/open", "reader", null, -1, Integer.MIN_VALUE));
        // This three-segment path is in group reader and is served by ReaderActivityForOthers
        // rather than ReaderActivity.
        map.put("/reader/third/open", RouteMeta.build(routeType, ReaderActivityForOthers.class, "/reader/third/open", "reader", null, -1, Integer.MIN_VALUE));
    }
}
