/*
 * Handles a failed connection during verification: it closes the progress dialog, shows the
 * network-error toast and finishes the screen, as a Runnable that can run on the UI thread.
 */
package iw.avatar.activity;

import iw.avatar.R;
import iw.avatar.widget.CustomToast;

final class QQVerifyNetworkErrorRunnable implements Runnable {

    final QQVerify verify;

    QQVerifyNetworkErrorRunnable(QQVerify verify) {
        this.verify = verify;
    }

    @Override
    public final void run() {
        verify.progressDialog.dismiss();
        CustomToast.makeText(verify, R.string.net_connect_error).show();
        verify.finish();
    }
}
