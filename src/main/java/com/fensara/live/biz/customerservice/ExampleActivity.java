/*
 * Screen routed at "/user/example" that shows a single image, loaded by Glide from a URL passed in
 * the launching Intent.
 */
package com.fensara.live.biz.customerservice;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.fensara.live.base.AppBarActivity;

import org.jetbrains.annotations.Nullable;

@Route(path = "/user/example")
public class ExampleActivity extends AppBarActivity {

   @Autowired
   public String url;

   @Override
   public int getContentLayoutId() {
      // This layout must contain an example_iv view for the lookup in onCreate.
      return R.layout._activity_example_layout;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must run before the Glide load, because it is what fills url; skipping it leaves url null
      // when the image is loaded.
      ARouter.getInstance().inject(this);

      AppCompatImageView exampleIv = findViewById(R.id.example_iv);
      Glide.with(this).load(url).into(exampleIv);

   }
}
