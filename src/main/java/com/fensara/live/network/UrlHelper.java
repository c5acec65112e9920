package com.fensara.live.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.App;
import com.fensara.live.biz.web.HtmlWebViewAtyHolder;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class UrlHelper {

    @NotNull
    public static final UrlHelper instance = new UrlHelper();

    public enum PAGES {
        /**
         * Each constant holds the full URL of a page that the open methods pass unchanged to the
         * web view holder.
         */
        CONDITION_ASSETS("https://h5.app.example/agreementUser"),
        POLICY_ASSETS("https://h5.app.example/agreementPrivacy");


        @NotNull
        private final String pages;

        PAGES(String pages) {
            this.pages = pages;
        }

        @NotNull
        public final String getPages() {
            return this.pages;
        }
    }

    /**
     * Opens over whichever activity App currently reports as resumed, so it needs a foreground
     * activity.
     */
    public final void openTermsOfUse() {
        HtmlWebViewAtyHolder.open(App.companion.getResumedActivity(), "Terms of Use", PAGES.CONDITION_ASSETS.getPages());
    }

    public final void openPrivacyPolicy() {
        HtmlWebViewAtyHolder.open(App.companion.getResumedActivity(), "Privacy Policy", PAGES.POLICY_ASSETS.getPages());
    }
}
