package com.calleza.msjz.ui.contract;

import android.content.Context;

/**
 * Presenter side of the FAQ list (FaqPresenter): launch loads the list.
 */
public interface LaunchView {
    void launch(Context context);
}
