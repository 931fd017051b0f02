package iw.avatar.sync;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks on a small pool of worker threads, in the order they are queued.
 */
public final class TaskQueue {

	private static ExecutorService workers = Executors.newFixedThreadPool(3);

	public static void enqueue(Runnable task) {
		workers.execute(task);
	}
}
