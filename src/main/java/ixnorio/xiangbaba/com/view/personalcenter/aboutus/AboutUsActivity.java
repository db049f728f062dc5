/*
 * About screen: sets the toolbar title and back arrow, then shows the app name resource and the
 * installed version name.
 */
package ixnorio.xiangbaba.com.view.personalcenter.aboutus;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText("关于我们");
        findViewById(R.id.leftToolbarImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.appNameTv)).setText(R.string.app_name);
        try {
            // Reads this app's own package info; if the lookup fails, only a stack trace is
            // printed and the version view keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.versionTv)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
