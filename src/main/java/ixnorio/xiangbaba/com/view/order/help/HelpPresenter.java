/*
 * Holds the context and view for the help screen; attach and onDestroy have empty bodies, so it
 * loads and releases nothing.
 */
package ixnorio.xiangbaba.com.view.order.help;

import android.content.Context;

public class HelpPresenter implements HelpContract.Presenter {

    Context     context;
    HelpView view;

    public HelpPresenter(Context context, HelpView view) {
        super();
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void onDestroy() {

    }
}
