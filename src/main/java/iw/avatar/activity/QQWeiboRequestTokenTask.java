package iw.avatar.activity;

import android.os.AsyncTask;

import standin.qq.WeiboOAuth;

/**
 * Gets a request token for the callback address, then lets QQVerify open the authorization page.
 */
final class QQWeiboRequestTokenTask extends AsyncTask<Void, Void, String> {

    final QQVerify verify;

    QQWeiboRequestTokenTask(QQVerify verify) {
        this.verify = verify;
    }

    @Override
    protected final void onPreExecute() {
        QQVerify.updateState(verify, 0);
    }

    @Override
    protected final String doInBackground(Void... params) {
        return WeiboOAuth.requestToken("Android://qqweibo");
    }

    @Override
    protected final void onPostExecute(String response) {
        QQVerify.updateState(verify, QQVerify.parseTokenResponse(verify, response) ? 1 : -1);
    }
}
