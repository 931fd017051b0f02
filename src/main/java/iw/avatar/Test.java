/*
 * Minimal activity that shows the test layout; its click handler does nothing.
 */
package iw.avatar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Test extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test);
	}
}
