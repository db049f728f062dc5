/*
 * Declares the presenter and avatar-view interfaces that link the personal-center fragment and its
 * presenter.
 */
package ixnorio.xiangbaba.com.view.personalcenter;

import ixnorio.xiangbaba.com.base.BasePresenter;

public interface PersonalCenterContract {

    interface PersonalCenterPresenter extends BasePresenter{
        void initData();
        void clearCache();
    }

    interface AvatarView{
        void showAvatar(String avatarUrl);
    }

}
