package ixnorio.xiangbaba.com.view.personalcenter;

import android.content.Intent;

public class PersonCenterPresenter implements PersonalCenterContract.PersonalCenterPresenter {
    PersonalCenterActivity activity;
    PersonalCenterContract.AvatarView view;

    public PersonCenterPresenter(PersonalCenterActivity activity, PersonCenterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void clearCache() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }
}
