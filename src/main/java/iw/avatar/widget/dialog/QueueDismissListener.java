/*
 * Removes its popup from the queue when the popup is dismissed, locking on the same object as
 * PopupQueue's methods.
 */
package iw.avatar.widget.dialog;

final class QueueDismissListener implements OnDismissCallback {

	final PopupQueue queue;
	final Popable popup;

	QueueDismissListener(PopupQueue queue, Popable popup) {
		this.queue = queue;
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		synchronized (queue) {
			queue.queue.remove(popup);
		}
	}

}
