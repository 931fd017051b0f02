/*
 * Keeps a first-in, first-out queue of android Messages built from intents, reached through a
 * lazily created shared instance. Callers enqueue intents and later poll the messages in arrival
 * order.
 */
package iw.avatar.util;

import android.content.Intent;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public final class MessageQueue {
	private Queue queue;
	private static MessageQueue instance;
	
	public MessageQueue() {
		queue = new LinkedList();
	}
	
	public static MessageQueue getInstance() {
		if(instance == null) {
			instance = new MessageQueue();
		}
		return instance;
	}
	
	public final void enqueueIntent(Intent intent) {
		Message msg = Message.obtain();
		// The action goes in obj and the extras bundle in data, so a consumer reads both back from
		// the Message.
		msg.obj = intent.getAction();
		msg.setData(intent.getExtras());
		queue.offer(msg);
	}
	
	public final Message pollMessage() {
		// Returns null when the queue is empty.
		return (Message)queue.poll();
	}
}
