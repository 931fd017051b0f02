/*
 * Holds up to four social network accounts in a fixed array indexed by each SnsType's code. The
 * constructor fills the slots from a JSNSProfile, and the setters and removeAccount replace or
 * clear single slots.
 */
package app.avatar.model;

import iw.avatar.model.enums.SnsType;
import iw.avatar.model.json.JSNSProfile;

import java.io.Serializable;

public final class SnsAccounts implements Serializable {

    /**
     * Slot i holds the account whose SnsType code is i; empty slots are null.
     */
    private SnsAccount[] accounts = new SnsAccount[4];

    public SnsAccounts(JSNSProfile profile) {
        for (int i = 0; i < 4; i++) {
            SnsType accountType = SnsType.fromCode(i);
            String imgType = profile.getImgUrl(accountType);
            String name = profile.getName(accountType);
            // A slot is filled only when the profile has a non-empty name for that type; the image
            // URL may still be empty.
            if (name != null && name.length() > 0) {
                accounts[i] = new SnsAccount(accountType, name, imgType);
            }
        }
    }

    public int countValid() {

        int count = 0;
        // Null slots are skipped, as are accounts that fail isValid.
        for (SnsAccount account : accounts) {
            if (account != null && account.isValid()) {
                count++;
            }
        }
        return count;
    }

    public SnsAccount getAccount(SnsType type) {
        return accounts[type.getCode()];
    }

    public void setAccount(SnsAccount account) {
        SnsType accountType = account.getAccountType();
        // An account with no type is ignored.
        if (accountType != null) {
            accounts[accountType.getCode()] = account;
        }
    }

    public void setQqName(String name) {
        if (name != null && name.length() > 0) {
            // The QQ slot is given an empty image URL.
            accounts[SnsType.qq.getCode()] =
                new SnsAccount(SnsType.qq, name, "");
        }
    }

    public void removeAccount(SnsType type) {
        this.accounts[type.getCode()] = null;
    }

    public SnsAccount[] getAccounts() {
        // Returns the internal array itself, so changes the caller makes affect this object.
        return accounts;
    }
}
