/*
 * Pairs the payment dialog view, which receives the channel data to show, with its presenter.
 */
package com.fensara.live.biz.store.pay.mvp;

import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.store.pay.info.ChannelInfo;

public class Contract {
  public interface View extends Mvp.View {
    void setChannels(ChannelInfo channelInfo);
  }


  public interface Presenter extends Mvp.Presenter {
    void loadChannels();
  }


}
