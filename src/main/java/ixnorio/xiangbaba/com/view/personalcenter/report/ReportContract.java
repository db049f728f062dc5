/*
 * Contract between the report form, which can show a loading dialog and close itself, and a
 * presenter that loads session data and submits the form's six strings.
 */
package ixnorio.xiangbaba.com.view.personalcenter.report;

import ixnorio.xiangbaba.com.base.BasePresenter;

public interface ReportContract {
    interface View{
        void showLoading(boolean isShow);
        void finishActivity();
    }

    interface  Presenter extends BasePresenter {
        void onStart();

        void submitReport(String s_mileage,String s_siteName,String s_model,
                          String s_oilAmount,String s_carLicense,String s_reportTime);
    }
}
