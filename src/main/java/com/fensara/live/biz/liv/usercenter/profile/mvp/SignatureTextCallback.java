package com.fensara.live.biz.liv.usercenter.profile.mvp;

import kotlin.jvm.functions.Function1;

/**
 * Stores edited signature text on the presenter and shows it in the signature label; always
 * returns null.
 */
public final class SignatureTextCallback implements Function1 {
    public final ProfileEditPresenter presenter;

    public SignatureTextCallback(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        ProfileEditPresenter presenter = this.presenter;
        String text = presenter.signature = (String) value;
        presenter.view.binding.tvSignature.setText(text);
        return null;
    }
}
