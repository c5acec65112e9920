// The folded-strangers row of the app's customised RongCloud IMKit: shows how many strangers wrote, and the
// newest stranger's name and message summary.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;

public class StrangerFoldConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(16);
        column.addView(title);
        TextView content = new TextView(context);
        content.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        content.setTextSize(14);
        content.setSingleLine();
        column.addView(content);
        column.setTag(new TextView[]{title, content});
        return column;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        TextView[] views = (TextView[]) v.getTag();
        if (!(data instanceof StrangerFoldUIConversationProxy)) return;
        StrangerFoldUIConversationProxy fold = (StrangerFoldUIConversationProxy) data;
        UIConversation newest = null;
        for (UIConversation c : fold.strangerList) {
            if (newest == null || c.getUIConversationTime() > newest.getUIConversationTime()) newest = c;
        }
        views[0].setText(newest == null ? "" : newest.getUIConversationTitle() + " (" + fold.strangerList.size() + ")");
        views[1].setText(newest == null ? "" : newest.getConversationContent());
    }

    @Override
    public String getTitle(String targetId) {
        return targetId;
    }
}
