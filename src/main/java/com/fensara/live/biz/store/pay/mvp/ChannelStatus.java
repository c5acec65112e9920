package com.fensara.live.biz.store.pay.mvp;

/**
 * Kinds of pay channel row (Channel.itemType): a hot (recently used) channel, a channel with a
 * bonus, and the others, which the sheet keeps behind its expand row. Any other value is a plain
 * row.
 */
public interface ChannelStatus {
  int Hot = 1;
  int Bonus = 2;
  int Etc = 3;
}
