package ixnorio.xiangbaba.com.widget;

import android.support.v4.view.ViewPager;

import java.util.Collections;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.adapter.PhotoPagerAdapter;
import ixnorio.xiangbaba.com.base.BaseActivity;

/**
 * Shows the picture given in the "pics" extra full screen; a single tap closes it.
 */
public class PhotoShowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_show;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.photoPager);
        viewPager.setAdapter(new PhotoPagerAdapter(this, Collections.singletonList(getIntent().getStringExtra("pics"))));
    }
}
