package iw.avatar.service;

import iw.avatar.util.Callback;

final class MessageEventListener implements Callback {

    final QueryNewMessageService service;

    MessageEventListener(QueryNewMessageService service) {
        this.service = service;
    }

    /**
     * Called on the poll thread; posts to the service's main-thread handler before any UI work.
     */
    public final void onResult(Object result) {
        service.handler.post(new NotifyRunnable(this));
    }

}
