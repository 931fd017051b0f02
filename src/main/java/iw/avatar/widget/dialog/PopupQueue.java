/*
 * Process-wide queue of Popable items in which only the head is shown. Enqueue attaches a dismiss
 * callback that removes the item, so after it closes, another showCurrent call can show the next
 * one. All access locks on the queue instance.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

public final class PopupQueue {
	private PopupQueue() {
	}

	Queue queue = new LinkedList();
	private static PopupQueue instance;

	public static PopupQueue getInstance() {
		if (instance == null)
			instance = new PopupQueue();
		return instance;
	}

	public synchronized void showCurrent(View view, Context context) {
		Popable top = (Popable) queue.peek();
		if (top != null && !top.isShowing()) {
			top.show(view, context);
		}
	}

	public synchronized void enqueue(final Popable popup) {
		queue.offer(popup);
		popup.setOnDismissCallback(new QueueDismissListener(this, popup));
	}

	public synchronized void dismissCurrent() {
		Popable top = (Popable) queue.peek();
		if (top != null && top.isShowing()) {
			top.dismiss();
			queue.offer(top);
		}
	}
}
