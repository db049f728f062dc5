/*
 * Template for every screen: subclasses give a layout id and an initView step, and onCreate runs
 * them in a fixed order.
 */
package ixnorio.xiangbaba.com.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import ixnorio.xiangbaba.com.utils.ActivityCollector;

/**
 * Sets the layout, binds ButterKnife and keeps the activity in ActivityCollector while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        // Runs last, after the layout is set and ButterKnife has bound it, so views and bound
        // fields are ready.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
