/*
 * Extends store goods info with purchase flags and computes the bonus percent an item grants on a
 * payment channel.
 */
package com.fensara.live.biz.store.pay.provider;

import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.biz.store.pay.info.Channel;

public class PurchaseItem extends StoreGoodsInfo {

    public boolean presentInCoin;

    public boolean available;

    public boolean bonusEnabled;

    public final int resolvePresentPercent(Channel channel) {
        int _basePercent = 0;
        if (this.presentInCoin) {
            // Takes the larger of the item's own percent and the channel ratio, the promotion
            // ratio when isPromotion holds; e.g. item 5 and channel 10 give 10.
            _basePercent = Math.max(getExtraPercent(), isPromotion() ? channel.getPromotionPresentRatio() : channel.getPresentRatio());
        } else {
            _basePercent = Math.max(getExtraCoinPercent(), isPromotion() ? channel.getPromotionPresentCoinRatio() : channel.getPresentCoinRatio());
        }
        if (isGp(channel.getPayChannel())) {
            return _basePercent;
        }
        // Off the isGp path, a larger third-party percent of the matching kind can still raise the
        // result.
        int _thirdpartyPercent = this.presentInCoin ? getThirdpartyPercent() : getThirdpartyCoinPercent();
        return Math.max(_thirdpartyPercent, _basePercent);
    }

}
