/*
 * Results of the bottom menu: a tapped row's position and text, or a cancel.
 */
package com.calleza.msjz.widget;

import android.app.Dialog;

public interface MenuClickListener {
    void onItemClick(Dialog dialog, int position, String item);

    void onCancel(Dialog dialog);
}
