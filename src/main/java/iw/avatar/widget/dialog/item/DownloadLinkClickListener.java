/*
 * Opens a fixed download web page through IntentHelper, using the context given at construction,
 * when the update dialog's link text is tapped.
 */
package iw.avatar.widget.dialog.item;

import android.content.Context;
import android.view.View;

import iw.avatar.util.IntentHelper;

final class DownloadLinkClickListener implements View.OnClickListener {
    final UpdateDialogPopup outer;
    final Context context;

    DownloadLinkClickListener(UpdateDialogPopup update, Context context) {
        outer = update;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openUrl(context, "http://www.yingyonghui.com/");
    }
}
