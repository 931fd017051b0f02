/*
 * Runs an OAuth-style sign-in: onCreate starts a request-token task, state 1 sends the browser to
 * the authorization page with that token, and the redirect back arrives in onNewIntent, which
 * starts the access-token task. The tasks report progress through updateState as integer states -1
 * to 3, handled by handleState. The token fields are filled by parseTokenResponse and read by
 * later states; state 3 stores the name, token and secret, updates the stored account, fires the
 * static callback and closes the screen.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import iw.avatar.R;
import app.avatar.model.SnsAccounts;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;

public class QQVerify extends Activity {

    /**
     * These fields are package-private so the token tasks and parseTokenResponse can read and fill
     * them.
     */
    ProgressDialog                  progressDialog;
    String                          oauthToken     = null;
    String                          tokenSecret    = null;
    String                          verifier       = null;
    String                          userName       = null;
    private Handler                 handler        = new Handler();
    private Intent                  intent;
    /**
     * Static so a caller can set it before this activity exists; it is cleared after firing, so it
     * runs at most once per setCallback.
     */
    private static ProfileActionCallback callback;

    /**
     * Values other than -1 to 3 do nothing; -1 is posted to the handler created with the activity
     * instead of being handled directly.
     */
    private void handleState(int s) {

        if (s == -1) {
            handler.post(new QQVerifyNetworkErrorRunnable(this));
            return;
        }
        if (s == 0) {
            progressDialog.setMessage("\u6b63\u5728\u521d\u59cb\u5316..");
            progressDialog.show();
            return;
        }
        if (s == 1) {
            progressDialog.setMessage("\u521d\u59cb\u5316\u5b8c\u6bd5");
            // Needs oauthToken to have been filled by a successful request-token parse first.
            Uri uri = Uri.parse("https://open.t.qq.com/cgi-bin/authorize?oauth_token=" + oauthToken);
            Intent intent = new Intent();
            // The stock browser is asked first; a phone without it opens the page in any browser.
            intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Clearing the component turns the explicit intent into an implicit VIEW intent
                // that any installed browser can take.
                startActivity(intent.setComponent(null));
            }
            return;
        }
        if (s == 2) {
            progressDialog.setMessage("\u6388\u6743\u5b8c\u6210\uff0c\u7cfb\u7edf\u767b\u5f55\u4e2d");
            return;
        }
        if (s == 3) {
            // userName may still be null here when the access-token response carried no third
            // field.
            PropertyManager.putString2(this,"pre_key_qq_name",userName);
            PropertyManager.putString2(this,"pre_key_qq_token",oauthToken);
            PropertyManager.putString2(this,"pre_key_qq_token_secket",tokenSecret);
            
            SnsAccounts snsAccounts = AppState.getMyAccount(this);
            if(snsAccounts!=null){
                snsAccounts.setQqName(userName);
            }
            
            
           
             if (callback != null) {
                 callback.onActionComplete();
                 callback = null;
             }
             
            finish();
        }
    }

    // Lets the token tasks report their progress state.
    static void updateState(QQVerify verify, int state) {
        verify.handleState(state);
    }

    public static void setCallback(ProfileActionCallback callback) {
        QQVerify.callback = callback;
    }

    // Reads token, secret and an optional user name from an '&'-separated key=value response.
    static boolean parseTokenResponse(QQVerify verify, String response) {
        boolean parsed = false;
        // Example: "a=T&b=S&c=N" gives token T, secret S and name N; null, empty, fewer than two
        // fields or a pair without a value returns false, and fields after the third are ignored.
        if (response != null && !response.equals("")) {
            String[] params = response.split("&");
            if (params.length >= 2) {
                String tokenParam = params[0];
                String secretParam = params[1];
                String[] tokenPair = tokenParam.split("=");
                if (tokenPair.length >= 2) {
                    verify.oauthToken = tokenPair[1];
                    String[] secretPair = secretParam.split("=");
                    if (secretPair.length >= 2) {
                        verify.tokenSecret = secretPair[1];
                        if (params.length > 2) {
                            // A third field without a value returns false even though token and
                            // secret have already been written to the activity.
                            String[] namePair = params[2].split("=");
                            if (namePair.length < 2) {
                                return parsed;
                            }
                            verify.userName = namePair[1];
                        }
                        parsed = true;
                    }
                }
            }
        }
        return parsed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.translucence_background);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u5f53\u524d\u72b6\u6001");
        QQWeiboRequestTokenTask task = new QQWeiboRequestTokenTask(this);
        task.execute();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {

        intent = newIntent;
        Uri uri = newIntent.getData();
        // Only a redirect whose URI starts with the expected callback prefix continues; any other
        // new intent is reported as a network error.
        if (uri != null && uri.toString().startsWith("Android://qqweibo")) {
            verifier = uri.getQueryParameter("oauth_verifier");
            QQWeiboAccessTokenTask accessTokenTask = new QQWeiboAccessTokenTask(this);
            accessTokenTask.execute();
        } else {
            handleState(-1);
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen before any redirect intent has arrived closes it.
        if (intent == null) {
            finish();
        }
        super.onRestart();
    }

}
