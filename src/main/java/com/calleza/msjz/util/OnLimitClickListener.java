/*
 * Click callback that OnLimitClickHelper invokes only for clicks that pass its time limit.
 */
package com.calleza.msjz.util;

import android.view.View;

public interface OnLimitClickListener {
	public void onClick(View v);
}
