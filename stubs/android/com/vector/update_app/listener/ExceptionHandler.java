// Stand-in for the update-app library's ExceptionHandler: told of any exception raised while
// checking, showing or downloading an update.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
