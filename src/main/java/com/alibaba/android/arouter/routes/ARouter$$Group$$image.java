/*
 * ARouter route group "image", holding one activity route, /image/viewer, added by loadInto with
 * no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.live.image.ImageViewerActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The key and the RouteMeta path repeat the same string.
        map.put("/image/viewer", RouteMeta.build(RouteType.ACTIVITY, ImageViewerActivity.class, "/image/viewer", "image", null, -1, Integer.MIN_VALUE));
    }
}
