/*
 * ARouter root index: loadInto maps each group name to its IRouteGroup class, so the router can
 * load a group's routes by name when a path in that group is requested. A key such as user repeats
 * the group string that ARouter$$Group$$user passes to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {
        // Ten groups are registered, and the order of the puts does not matter because the keys
        // differ.
        map.put("anchor", ARouter$$Group$$anchor.class);
        map.put("call", ARouter$$Group$$call.class);
        map.put("decorator", ARouter$$Group$$decorator.class);
        map.put("home", ARouter$$Group$$home.class);
        map.put("image", ARouter$$Group$$image.class);
        map.put("live", ARouter$$Group$$live.class);
        map.put("livegame", ARouter$$Group$$livegame.class);
        map.put("livestream", ARouter$$Group$$livestream.class);
        map.put("reader", ARouter$$Group$$reader.class);
        map.put("user", ARouter$$Group$$user.class);
    }
}
