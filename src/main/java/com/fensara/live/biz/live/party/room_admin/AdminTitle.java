/*
 * Four admin title kinds, in this ordinal order: friends, following, followers and room.
 */
package com.fensara.live.biz.live.party.room_admin;

public enum AdminTitle {
    //朋友，关注对象，粉丝，房间
    Friends,
    Following,
    Followers,
    Room
}
