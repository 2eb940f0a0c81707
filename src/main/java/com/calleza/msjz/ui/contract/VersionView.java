/*
 * Callbacks for the main screen: alert receives a version response, and refresh shows a username
 * with a count.
 */
package com.calleza.msjz.ui.contract;

import com.calleza.msjz.api.response.VersionResponse;

/**
 * View side of MainPresenter.
 */
public interface VersionView {
    void alert(VersionResponse response);

    void setProgressIndicator(boolean active);

    void refresh(String username, int count);

    void init(boolean isLogin);
}
