/*
 * Adapts BottomSheetInputDialog results to the handler that opened the dialog. It holds that
 * handler and a kind tag, and passes each result's type, text and mask height on to
 * UIBehaviorJSApiHandler.notifyInputEvent.
 */
package com.fensara.live.biz.reader.jsapi;

import com.fensara.live.dialogs.input.BottomSheetInputDialog;

public final class InputEventListener implements BottomSheetInputDialog.Listener {
    public final int kind;
    public final UIBehaviorJSApiHandler handler;

    public InputEventListener(UIBehaviorJSApiHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onInputResult(int type, String inputValue, int maskHeight) {
        // Every kind forwards the result the same way.
        switch (this.kind) {
            default:
                UIBehaviorJSApiHandler.notifyInputEvent(this.handler, type, inputValue, maskHeight);
                return;
        }
    }
}
