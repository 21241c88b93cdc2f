/*
 * Click handler for the camera option of UploadPopup; a tap only closes that popup.
 */
package com.talletia.ispace.ui.popup;

import android.view.View;

/*
 * 点击拍照响应
 */
class CameraClickListener implements View.OnClickListener {

    final UploadPopup popup;

    CameraClickListener(UploadPopup uploadpopup) {
        this.popup = uploadpopup;

    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
