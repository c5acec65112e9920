/*
 * Declares the view and presenter interfaces for the settings page. The view side sets whether the
 * language row is visible and sets the two auto-translation switches. The presenter side takes
 * those switch changes, a page-show event, and clicks for language, clear cache and logout.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import com.fensara.live.base.mvp.Mvp;

public class  Contract {
   public interface  View extends Mvp.View {

      public  void setLanguageVisible(boolean visible);

      public  void setGoogleTranslationChecked(boolean checked);

      public  void setChatpadChecked(boolean checked);
   }

   public interface  Presenter extends Mvp.Presenter {

      public  void setGoogleTranslationAuto(boolean autoTranslate);

      public  void setChatpadAutoTranslation(boolean autoTranslate);

      public  void onPageShow();

      public  void onLanguageClick();

      public  void onClearCacheClick();

      public  void onLogoutClick();
   }
}
