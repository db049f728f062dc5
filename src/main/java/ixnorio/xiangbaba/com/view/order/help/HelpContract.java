package ixnorio.xiangbaba.com.view.order.help;

import ixnorio.xiangbaba.com.base.BasePresenter;

/**
 * Presenter adds attach to BasePresenter's onDestroy.
 */
public interface HelpContract {
    interface Presenter extends BasePresenter {
        void attach();

    }
}
