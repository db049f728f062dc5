// Stand-in for the update-app library's UpdateCallback: the app parses the server's answer and
// decides what happens before, after, with and without a new version.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Parses the version check's response body into a bean. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A new version was found; manager.showDialogFragment() shows its dialog. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager);

    /** Before the request is sent. */
    public void onBefore() {
    }

    /** After the response or the error came back. */
    public void onAfter() {
    }

    /** No new version, or the check failed; the text says which. */
    public void noNewApp(String msg) {
    }
}
