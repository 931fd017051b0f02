package iw.avatar.activity;

/**
 * Told when QQVerify has stored the QQ credentials.
 */
public interface ProfileActionCallback {

    void onActionComplete();
}
