package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

public class MyTextView extends AppCompatTextView {


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Resizes the height to fit wrapped text, using lines = textWidth / w (two decimals) + 1.
     * Example: 250px of text in a 100px view gives 3.50 lines; at a 20px line height that is 70px,
     * plus padding. A width of 0 (such as empty text at wrap_content) gives no line count, so the
     * height is left as it is rather than dividing by zero.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0) {
            return;
        }
        // 获取画笔属性
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        TextPaint paint = this.getPaint();
        String str = this.getText().toString();
        // 获取字体宽度
        float textWidth = paint.measureText(str); // 得到总体长度
        // textWidth 当前字体长度
        BigDecimal bd = new BigDecimal(Double.toString(textWidth));
        // w 当前控件宽度
        BigDecimal bd2 = new BigDecimal(Double.toString(w));
        // textWidth/w 加一 作为行数
        BigDecimal m = bd.divide(bd2, 2, BigDecimal.ROUND_HALF_EVEN).add(new BigDecimal(1));
        // 返回总高度
        int i = (int) (m.doubleValue() * (Math.ceil(fm.descent - fm.ascent)));
        this.setHeight(i + this.getPaddingTop() + this.getPaddingBottom());
    }

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
