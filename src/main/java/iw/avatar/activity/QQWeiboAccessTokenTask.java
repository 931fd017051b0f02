package iw.avatar.activity;

import android.os.AsyncTask;

import standin.qq.WeiboOAuth;

/**
 * Trades the authorized request token and its verifier for the access token and the user name.
 */
final class QQWeiboAccessTokenTask extends AsyncTask<Void, Void, String> {

    final QQVerify verify;

    QQWeiboAccessTokenTask(QQVerify verify) {
        this.verify = verify;
    }

    @Override
    protected final void onPreExecute() {
        QQVerify.updateState(verify, 2);
    }

    @Override
    protected final String doInBackground(Void... params) {
        return WeiboOAuth.accessToken(verify.oauthToken, verify.tokenSecret, verify.verifier);
    }

    @Override
    protected final void onPostExecute(String response) {
        QQVerify.updateState(verify, QQVerify.parseTokenResponse(verify, response) ? 3 : -1);
    }
}
