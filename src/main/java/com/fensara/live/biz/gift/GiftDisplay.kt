/*
 * Maps gift keys to four image names each, and can insert four fixed diamond GiftSend entries at
 * the head of a gift list. The table is a private companion map built once when the companion
 * initialises. Each value pairs an icon, a large image and two halo images. prependDiamondGifts
 * changes the list passed in rather than returning a new one, so callers see the result only
 * through that same ArrayList instance.
 */
package com.fensara.live.biz.gift

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.account.AccountModel

@KeepNotProguard
data class GiftDisplay(var imageId: String, //礼物图片
                       var bigImageId: String, //大图
                       var haloImageId: String, //小光
                       var bigHaloImageId: String, //大光
) {
    companion object {
        /**
         * Halo colour follows the suffix of the big image. Entries ending _red use rotate_lgt_r
         * with lgt_r, entries ending _yellow use the _y pair, and the single _blue entry uses the
         * _b pair. Many keys share halo names, but each key has its own icon and big image. If a
         * key were added twice, hashMapOf would keep only the last pair.
         */
        val giftDisplay = hashMapOf(
            "aimashibao" to GiftDisplay(
                "ic_ams",
                "ams_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "bieshu" to GiftDisplay(
                "ic_bs",
                "bs_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "yongyi" to GiftDisplay(
                "ic_bjn",
                "bjn_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "chengbao" to GiftDisplay(
                "ic_cb",
                "cb_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "chuang" to GiftDisplay(
                "ic_c",
                "c_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "chungao" to GiftDisplay(
                "ic_cg",
                "cg_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "erhuan" to GiftDisplay(
                "ic_eh",
                "eh_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "biao" to GiftDisplay(
                "ic_sb",
                "sb_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "feiji" to GiftDisplay(
                "ic_fj",
                "fj_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "youlun" to GiftDisplay(
                "ic_yl",
                "yl_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "huangguan" to GiftDisplay(
                "ic_hg",
                "hg_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "hunsha" to GiftDisplay(
                "ic_hs",
                "hs_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "jiezi" to GiftDisplay(
                "ic_jz",
                "jz_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "kiss" to GiftDisplay(
                "ic_k",
                "k_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "meigui" to GiftDisplay(
                "ic_mg",
                "mg_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "paoche" to GiftDisplay(
                "ic_pc",
                "pc_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "qiaokeli" to GiftDisplay(
                "ic_qkl",
                "qkl_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "qinggua" to GiftDisplay(
                "ic_qg",
                "qg_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "rose" to GiftDisplay(
                "ic_r",
                "r_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "shouzhuo" to GiftDisplay(
                "ic_sz",
                "sz_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "shuijingxie" to GiftDisplay(
                "ic_sjx",
                "sjx_big_blue",
                "rotate_lgt_b",
                "lgt_b"
            ),
            "xiangbing" to GiftDisplay(
                "ic_xb",
                "xb_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "xiangjiao" to GiftDisplay(
                "ic_xj",
                "xj_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            ),
            "xiangshui" to GiftDisplay(
                "ic_xs",
                "xs_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "xiong" to GiftDisplay(
                "ic_x",
                "x_big_red",
                "rotate_lgt_r",
                "lgt_r"
            ),
            "xianglian" to GiftDisplay(
                "ic_xl",
                "xl_big_yellow",
                "rotate_lgt_y",
                "lgt_y"
            )
        )

        // Puts the diamond gifts at the front of the list for accounts on the (empty) allow-list
        fun prependDiamondGifts(list: List<GiftSend>?) {
            // A null or empty input returns at once, so the diamonds are never added to a list
            // that holds no gifts.
            if (list.isNullOrEmpty()) {
                return
            }
            // The run block is true only when the allow-list has entries and one of them equals
            // AccountModel.getUserId(). Otherwise the list is left as it is.
            if (listOf<String>()
                    .run { !isEmpty() && contains(AccountModel.getUserId()) }
            ) {
                (list as? ArrayList<GiftSend>)?.apply {
                    // Because of the safe cast, a list of any implementation other than ArrayList
                    // is silently left unchanged. Each add at index 0 shifts the earlier inserts
                    // right, so inserting s, a, b and c in that order leaves c, b, a, s at
                    // positions 0 to 3, followed by the original gifts. For example, [rose]
                    // becomes [zuanshi_c, zuanshi_b, zuanshi_a, zuanshi_s, rose].
                    add(0, GiftSend("zuanshi_s", 2000, "钻石s", 3, ""))
                    add(0, GiftSend("zuanshi_a", 1000, "钻石a", 2, ""))
                    add(0, GiftSend("zuanshi_b", 400, "钻石b", 1, ""))
                    add(0, GiftSend("zuanshi_c", 50, "钻石c", 0, ""))
                }
            }
        }
    }
}
