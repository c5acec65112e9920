/*
 * Builds a floating widget on FloatingMagnetView: a full-size icon image with a small round,
 * semi-transparent close button in the top-end corner. Clicking the button hides the whole view.
 * updateIconUrl loads the icon through Volley using one static request queue and sets the decoded
 * bitmap on the icon; a failed load leaves the icon unchanged.
 */
package com.brirotec.android.floatingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.brirotec.android.util.ScreenDimenUtil;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;

public class JoyFloatingLayout extends FloatingMagnetView {

    public ImageView iv_icon;

    public TextView btn_close;

    private static RequestQueue sRequestQueue;

    public JoyFloatingLayout(Context context  ) {


        super(context);

        int padding =  ScreenDimenUtil.getInstance(context).dp2px(5);
        int circleSize =  ScreenDimenUtil.getInstance(context).dp2px(15);


        iv_icon = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Top and right margins of padding pull the icon back from the corner that holds the close
        // button, so the button overhangs the icon's edge.
        lp.setMargins(lp.leftMargin, padding,padding, lp.bottomMargin);
        iv_icon.setLayoutParams(lp);


        addView(iv_icon);

        btn_close =new TextView(context);
        FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(circleSize, circleSize);
        lp_close.gravity = Gravity.TOP | Gravity.END;
        btn_close.setLayoutParams(lp_close);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#80000000"));
        // A corner radius equal to the full side length is more than half of it, so the square
        // background is drawn as a circle.
        gd.setCornerRadius(circleSize);
        btn_close.setBackground(gd);
        btn_close.setText("X");
        btn_close.setTextSize(11);
        btn_close.setGravity(Gravity.CENTER);
        btn_close.setTextColor(Color.parseColor("#FFFFFF"));
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView(view);
            }
        });

        // Added after the icon, so the close button is drawn above it and gets touches first.
        addView(btn_close);





    }

    private void  hideView(View view){

        // Only visibility changes; the view stays attached and can be shown again with
        // setVisibility.
        setVisibility(View.GONE);


    }

    private  void setIconBitmap(Bitmap bitmap){
        try {
            if(iv_icon != null)
             iv_icon.setImageBitmap(bitmap);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**绑定iconurl*/
    public  void updateIconUrl(String url){
        try {
            // An empty or null URL does nothing, so the previous icon stays.
            if(!TextUtils.isEmpty(url)&& getContext() != null){
                // One request queue is created once and shared by all calls.
                if (sRequestQueue == null) {
                    // Using the application context keeps the static queue from holding the view's
                    // Activity.
                    sRequestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
                }
                // Max width and height of 0 mean Volley decodes at full size; RGB_565 uses two
                // bytes per pixel with no alpha.
                ImageRequest request =new ImageRequest(
                        url,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // Volley delivers responses on the main thread, so the bitmap can
                                // be set on the view here.
                                setIconBitmap(response);

                            }
                        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                sRequestQueue.add(request);
            }


        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

}
