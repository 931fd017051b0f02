/*
 * Same-city tab of the status lists; it sets tabType 0 before the base onCreate reads it, and its
 * onStart adds nothing.
 */
package iw.avatar.activity;

import android.os.Bundle;

public class StatusSameCityActivity extends StatusBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tabType = 0;
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
}
