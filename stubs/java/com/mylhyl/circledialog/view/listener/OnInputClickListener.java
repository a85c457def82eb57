// Stands in for mylhyl circledialog's OnInputClickListener (com.mylhyl.circledialog.view.listener).
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
