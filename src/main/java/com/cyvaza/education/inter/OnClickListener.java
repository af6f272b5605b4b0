package com.cyvaza.education.inter;

import android.view.View;

/**
 * Click callback of the app's own dialogs (e.g. view/UpdataDialog passes the button that was tapped).
 */
public interface OnClickListener {
    void onClick(View view);
}
