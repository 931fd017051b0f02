/*
 * Dialog click handler that dials the number in the clicked row.
 */
package iw.avatar.util;

import android.content.Context;
import android.content.DialogInterface;

final class DialNumberListener implements DialogInterface.OnClickListener {
	final Context context;
	final String[] numbers;
	
	DialNumberListener(Context context, String[] numbers) {
		this.context = context;
		this.numbers = numbers;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the chosen row index, so numbers must be the same array the dialog list was
		// built from.
		IntentHelper.dialNumber(context, numbers[which]);
	}
	
}
