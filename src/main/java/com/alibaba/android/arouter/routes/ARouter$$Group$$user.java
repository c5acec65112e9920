/*
 * ARouter route group "user": loadInto fills the map with twelve activity routes, each keyed by a
 * path starting with /user/ that repeats the path stored in its RouteMeta. Every route uses
 * priority -1 and extra Integer.MIN_VALUE; only /user/example declares a parameter type map, and
 * the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fensara.live.biz.block.v2.BlockedListV2Activity;
import com.fensara.live.biz.customerservice.CsActivity;
import com.fensara.live.biz.customerservice.ExampleActivity;
import com.fensara.live.biz.detail.guardian.mvp.GuardiansActivity;
import com.fensara.live.biz.detail.image.ImageDetailActivity;
import com.fensara.live.biz.image.SingleUrlImagePagerActivity;
import com.fensara.live.biz.level.LevelActivity;
import com.fensara.live.biz.liv.usercenter.about.mvp.AboutActivity;
import com.fensara.live.biz.liv.usercenter.follow_and_fans.FollowAndFansActivity;
import com.fensara.live.biz.liv.usercenter.setting.v2.SettingV2Activity;
import com.fensara.live.biz.live.detail.v2.DetailV2Activity;
import com.fensara.live.biz.vip.VipActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // A shared RouteType for all twelve entries.
        RouteType routeType = RouteType.ACTIVITY;
        map.put("/user/about", RouteMeta.build(routeType, AboutActivity.class, "/user/about", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/blockedlist", RouteMeta.build(routeType, BlockedListV2Activity.class, "/user/blockedlist", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/cs", RouteMeta.build(routeType, CsActivity.class, "/user/cs", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/detail", RouteMeta.build(routeType, DetailV2Activity.class, "/user/detail", "user", null, -1, Integer.MIN_VALUE));
        // Parameter types come from an anonymous HashMap subclass whose instance initializer runs
        // once per loadInto call, so each call builds a new map.
        map.put("/user/example", RouteMeta.build(routeType, ExampleActivity.class, "/user/example", "user", new HashMap<String, Integer>() {
            {
                // Registers the parameter url with type code 8; this is the only entry in that
                // map.
                put("url", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/user/follow_and_fans", RouteMeta.build(routeType, FollowAndFansActivity.class, "/user/follow_and_fans", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/guardians", RouteMeta.build(routeType, GuardiansActivity.class, "/user/guardians", "user", null, -1, Integer.MIN_VALUE));
        // /user/image/detail has three segments and /user/image_pager has two; both are in group
        // user and lead to different activities.
        map.put("/user/image/detail", RouteMeta.build(routeType, ImageDetailActivity.class, "/user/image/detail", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/image_pager", RouteMeta.build(routeType, SingleUrlImagePagerActivity.class, "/user/image_pager", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/level", RouteMeta.build(routeType, LevelActivity.class, "/user/level", "user", null, -1, Integer.MIN_VALUE));
        map.put("/user/setting", RouteMeta.build(routeType, SettingV2Activity.class, "/user/setting", "user", null, -1, Integer.MIN_VALUE));
        // The keys are all distinct, so no put here overwrites an earlier one.
        map.put("/user/vip", RouteMeta.build(routeType, VipActivity.class, "/user/vip", "user", null, -1, Integer.MIN_VALUE));
    }
}
