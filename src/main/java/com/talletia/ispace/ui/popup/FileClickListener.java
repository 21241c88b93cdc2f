/*
 * Click handler for the file option of UploadPopup; a tap only closes the popup.
 */
package com.talletia.ispace.ui.popup;

import android.view.View;

class FileClickListener implements View.OnClickListener {

    final UploadPopup popup;

    FileClickListener(UploadPopup uploadpopup) {
        this.popup = uploadpopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
