/*
 * Shows log messages in a vertical RecyclerView, with each row's background picked by its level.
 * The adapter, decoration and view holder are inner classes that read the outer view's logItems,
 * inflater and margin fields directly, so setItems replacing logItems is seen at the next bind.
 * The constructor sets the inflater before installing the adapter, because onCreateViewHolder
 * inflates rows with it.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

import java.util.ArrayList;
import java.util.List;

public class LoggerRecyclerView extends RecyclerView {
    public LogRecyclerViewAdapter adapter = new LogRecyclerViewAdapter();
    public MarginDecoration decoration = new MarginDecoration();
    public LayoutInflater inflater;
    public List<LogItem> logItems = new ArrayList<>();
    public int margin = 0;

    public class LogRecyclerViewAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return LoggerRecyclerView.this.logItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.bind(LoggerRecyclerView.this.logItems.get(i));
        }

        public LogRecyclerViewAdapter() {
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LoggerRecyclerView.this.inflater.inflate(R.layout._log_item_layout, viewGroup, false));
        }

        /**
         * A null list is ignored. The list is stored, not copied, and the view scrolls to its last
         * row so the newest entry appended at the end is visible; an empty list gives position -1.
         */
        public final void setItems(List<LogItem> list) {
            if (list != null) {
                LoggerRecyclerView.this.logItems = list;
                LoggerRecyclerView.this.scrollToPosition(LoggerRecyclerView.this.logItems.size() - 1);
                notifyDataSetChanged();
            }
        }
    }

    public class MarginDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull State state) {
            // Each row gets the margin above and below it, so a margin of m leaves 2m between
            // neighbouring rows.
            rect.top = LoggerRecyclerView.this.margin;
            rect.bottom = LoggerRecyclerView.this.margin;
        }

        public MarginDecoration() {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout background;
        public TextView textView;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.background = view.findViewById(R.id.log_back);
            this.textView = view.findViewById(R.id.log_text);
        }

        private void bind(LogItem logItem) {
            int i;
            // A null level throws a NullPointerException at this switch, since switching on an
            // enum dereferences it.
            switch (logItem.level) {
                case ERROR:
                    i = R.drawable._log_back_error;
                    break;
                case WARN:
                    i = R.drawable._log_back_warn;
                    break;
                case INFO:
                    i = R.drawable._log_back_info;
                    break;
                case DEBUG:
                    i = R.drawable._log_back_debug;
                    break;
                default:
                    i = -1;
                    break;
            }
            this.background.setBackgroundResource(i);
            this.textView.setText(logItem.message);
        }
    }

    public static class LogItem {
        public String message;
        public LogLevel level;

        public LogItem(LogLevel level, String message) {
            this.level = level;
            this.message = message;
        }
    }

    public enum LogLevel {
        ERROR,
        WARN,
        INFO,
        DEBUG
    }

    /**
     * Returns the stored field with its concrete type, so callers can reach setItems without a
     * cast.
     */
    @Override
    @Nullable
    public LogRecyclerViewAdapter getAdapter() {
        return this.adapter;
    }

    private void setLayout(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(this.decoration);
        // getDimension returns pixels as a float, and the cast truncates them. The decoration
        // reads the field at layout time, so setting it after addItemDecoration still takes
        // effect.
        this.margin = (int) context.getResources().getDimension(R.dimen.dimen_tFSCus_3dp);
    }

    public LoggerRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
        setAdapter(this.adapter);
        setLayout(context);
    }
}
