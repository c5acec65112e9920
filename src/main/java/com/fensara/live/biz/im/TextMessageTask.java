/*
 * Runnable that shows an in-app popup with a received message's target id and text. Its content
 * must be a TextMessage, or the cast throws.
 */
package com.fensara.live.biz.im;

import com.fensara.live.biz.im.inapp.IMInAppHelper;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public final class TextMessageTask implements Runnable {
    public final Message message;

    public TextMessageTask(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        IMInAppHelper.getInstance().showPopup(message.getTargetId(),
                ((TextMessage) message.getContent()).getContent());
    }
}
