// Stand-in for the update-app library's IUpdateDialogFragmentListener: told, with the update's
// bean, when the user cancels or dismisses the update dialog.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
