package com.fensara.live.biz.lucky_bag

/**
 * 礼包发送类型: a room bag is split among the room's users in quantity parts after a countdown; a
 * world bag is shown in every room. reqStr is the type sent to the server and read back as
 * LuckyBagInfoModel.type.
 */
enum class LuckyBagSendType(val title: String, val reqStr: String) {
    ROOM_LUCKY("Room Lucky Bags", "room"),
    WORLD_LUCKY("World Lucky Bags", "world")
}
