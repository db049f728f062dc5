package ixnorio.xiangbaba.com.base;

/**
 * The hook every presenter shares: its view calls it when it goes away.
 */
public interface BasePresenter {
    void onDestroy();
}
