// Stand-in for the update-app library's update callback (minified name c): the app parses the
// server's answer and decides what happens before, after, with and without a new version.
package com.vector.update_app;

public abstract class c {

    /** Parses the version check's response body into a bean. */
    protected abstract UpdateAppBean a(String json);

    /** A new version was found; the manager can show its dialog with manager.b(). */
    protected abstract void a(UpdateAppBean updateApp, b manager);

    /** Before the request is sent. */
    public void b() {
    }

    /** After the response or the error came back. */
    public void a() {
    }

    /** No new version, or the check failed; the text says which. */
    public void b(String msg) {
    }
}
