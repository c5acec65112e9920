/*
 * Supplies one shared Html.TagHandler whose callback does nothing, so tags the Html parser does
 * not handle itself add no spans or extra text.
 */
package com.fensara.live.widget.compose_ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public final class EmptyTagHandler implements Html.TagHandler {
    public static final EmptyTagHandler INSTANCE = new EmptyTagHandler();

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }

}
