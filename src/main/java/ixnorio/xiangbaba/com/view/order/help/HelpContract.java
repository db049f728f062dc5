package ixnorio.xiangbaba.com.view.order.help;

import ixnorio.xiangbaba.com.base.BasePresenter;

/**
 * Presenter adds nothing beyond BasePresenter's attach and detach.
 */
public interface HelpContract {
    interface Presenter extends BasePresenter {
        void attach();

    }
}
