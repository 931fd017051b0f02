/*
 * Makes a new task for each footer load, since an AsyncTask runs only once.
 */
package iw.avatar.widget;

import iw.avatar.task.AsyncTaskBase;

public interface AdapterFactory {
    AsyncTaskBase createTask();
}
