package com.calleza.msjz.ui.contract;

import android.content.Context;

import com.selratro.jzsy.utils.CheckInfo;

/**
 * Presenter side of the touch-code check (CardCheckPresenter): saveImage checks a tag's code and
 * UID, showCheckInfo checks a prepared CheckInfo.
 */
public interface CheckInfoView {
    void saveImage(Context context, String result, byte[] uid);

    void showCheckInfo(Context context, CheckInfo checkInfo);
}
