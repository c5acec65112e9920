package com.fensara.live.biz.liv.usercenter.profile.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the language picked in the selector on the presenter and shows it in the language
 * label; always returns Unit.
 */
public final class SignatureTextCallback implements Function1<String, Unit> {
    public final ProfileEditPresenter presenter;

    public SignatureTextCallback(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(String value) {
        this.presenter.setLanguage(value);
        this.presenter.view.binding.language.setText(value);
        return Unit.INSTANCE;
    }
}
