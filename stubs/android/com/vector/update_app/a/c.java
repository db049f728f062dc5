// Stand-in for the update-app library's ignore listener (minified name a.c): told, with the
// update's bean, when the user cancels or dismisses the update dialog.
package com.vector.update_app.a;

import com.vector.update_app.UpdateAppBean;

public interface c {
    void a(UpdateAppBean updateApp);
}
