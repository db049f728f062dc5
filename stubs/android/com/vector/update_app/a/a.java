// Stand-in for the update-app library's exception listener (minified name a.a): told of any
// exception raised while checking, showing or downloading an update.
package com.vector.update_app.a;

public interface a {
    void a(Exception e);
}
