/*
 * Hall tab of the status lists; it sets tabType 2 before the base onCreate reads it.
 */
package iw.avatar.activity;

import android.os.Bundle;

public class StatusHallActivity extends StatusBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tabType = 2;
        super.onCreate(savedInstanceState);
    }

}
