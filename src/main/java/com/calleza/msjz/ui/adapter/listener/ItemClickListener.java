/*
 * Generic callback for a tapped list row, its position and data.
 */
package com.calleza.msjz.ui.adapter.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(int position, T data, View v);
}
