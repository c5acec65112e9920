/*
 * Fills ExampleActivity.url from the "url" string extra of the activity's launching Intent when
 * ARouter injection runs on it.
 */
package com.fensara.live.biz.customerservice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExampleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExampleActivity substitute = (ExampleActivity)target;
    // Left null when the Intent carries no "url" extra.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
