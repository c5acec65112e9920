package com.fensara.live.base.mvp;

/**
 * The view and presenter roles that each screen's Contract extends; P is the presenter type a view
 * works with.
 */
public interface Mvp {

    interface View<P extends Presenter> {
    }

    interface Presenter {
    }
}
