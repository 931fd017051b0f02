/*
 * Deletes chat messages on the server and locally in a background task with a progress dialog. The
 * constructors fill the same lists: a single message goes to statuses, whole threads go to
 * messages, and ids collects every numeric id to send. doRequest sends all ids in one flag-change
 * request. On a true reply it deletes each id from the message database, then drops the threads
 * and single messages from the app state.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.database.MessageDao;
import app.avatar.model.ChatMessage;
import app.avatar.model.MessageThread;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteMessagesTask extends ActionTask {

    /**
     * Holds MessageThread objects to remove as whole groups; statuses holds single ChatMessage
     * objects.
     */
    private List messages;
    private List statuses;
    private List ids;

    public DeleteMessagesTask(BaseActivity context, ChatMessage message) {
        super(context);
        messages = new ArrayList();
        statuses = new ArrayList();
        ids = new ArrayList();
        setShowProgessDialog(true);
        statuses.add(message);
        ids.add(Integer.valueOf(message.getId()));
    }

    public DeleteMessagesTask(BaseActivity context, MessageThread thread) {
        super(context);
        messages = new ArrayList();
        statuses = new ArrayList();
        ids = new ArrayList();
        setShowProgessDialog(true);
        messages.add(thread);
        // The do/while copies each of the thread's ids one by one; an empty thread leaves ids
        // empty.
        Iterator i = thread.getAllIds().iterator();
        do {
            if (!i.hasNext())
                break;
            Integer id = (Integer) i.next();
            ids.add(id);
        } while (true);
    }

    public DeleteMessagesTask(BaseActivity context, List messages) {
        super(context);
        this.messages = new ArrayList();
        statuses = new ArrayList();
        ids = new ArrayList();
        setShowProgessDialog(true);
        // The threads are copied into a fresh list, so later changes to the caller's list do not
        // reach this task.
        this.messages.addAll(messages);
        for (Iterator i = messages.iterator(); i.hasNext();) {
            MessageThread thread = (MessageThread) i.next();
            ids.addAll(thread.getAllIds());
        }

        // Only this list constructor registers result messages, one for 1 and one for -1.
        addResultMessage(Integer.valueOf(1), "删除成功");
        addResultMessage(Integer.valueOf(-1), "删除失败，请稍候重试");
    }

    private Object doRequest() {
        String jsonString = ApiRequests.changeMessageFlag(mContext, null, ids);
        try {
            boolean deleted = ApiJsonParser.parseBoolean(
                    ApiEndpoint.ChangeMessageFlag, jsonString);
            if (deleted) {
                // Each id is deleted from the database in the iterator's update clause; the loop
                // body is empty.
                for (Iterator i = ids.iterator(); i.hasNext(); MessageDao
                        .getInstance(mContext).delete(
                                ((Integer) i.next()).intValue()))
                    ;
                // The size checks skip the app-state calls for a list the chosen constructor left
                // empty.
                if (messages.size() > 0)
                    AppState.removeGroups(messages);
                if (statuses.size() > 0)
                    AppState.removeEntries(statuses);
                return 1;
            }
            return -1;
        } catch (ServerException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
