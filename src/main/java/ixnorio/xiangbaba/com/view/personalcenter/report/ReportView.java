/*
 * Runs the fuel report form: it collects mileage, station, fuel type, amount, plate and a report
 * time, checks that the text fields are filled, and passes them to the presenter. The report time
 * starts as the current time. It is replaced only after a date pick followed by a time pick, built
 * up in reportTime across the two picker callbacks. The fuel type comes from a bottom sheet list
 * that clicks toggle and the back key hides. The presenter must be set before onCreateView, which
 * binds the views, sets up the pickers and the sheet, then starts the presenter.
 */
package ixnorio.xiangbaba.com.view.personalcenter.report;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.adapter.GasTypeAdapter;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.widget.CustomListView;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

import java.util.Calendar;

public class ReportView extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener ,ReportContract.View{
    View rootView;
    ReportContract.Presenter presenter;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.reportTimeTv)
    TextView reportTimeTv;
    @BindView(R.id.carLicenseTv)
    EditText carLicenseTv;
    @BindView(R.id.gasLitreTv)
    EditText gasLitreTv;
    @BindView(R.id.gasBottomLayout)
    LinearLayout gasBottomLayout;
    @BindView(R.id.gasTypeList)
    CustomListView gasTypeList;
    @BindView(R.id.gasTypeTv)
    TextView gasTypeTv;
    @BindView(R.id.stationNameTv)
    EditText stationNameTv;
    @BindView(R.id.mileageEdit)
    EditText mileageEdit;
    @BindView(R.id.gasTypeLL)
    LinearLayout gasTypeLL;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Reset on each click of the time row, filled by onDateSet and completed by onTimeSet; null
     * before the first such click.
     */
    StringBuffer reportTime;
    /**
     * Ten fuel-grade labels shown in the sheet list; the picked one is copied to gasTypeTv and
     * sent as the model.
     */
    String[] gasTypes= new String[]{"90#汽油","93#汽油","97#汽油","98#汽油","5#柴油","0#柴油","-10#柴油","-20#柴油","-35#柴油","-50#柴油"};

    private void initView(){
        title.setText("上报信息");
        // Default report time, kept unless the user completes both pickers.
        reportTimeTv.setText(DateUtils.getCurrentDateTime());
        Calendar calendar = Calendar.getInstance();
        // Both pickers are created once, seeded with the current date and time, and reused on
        // every click.
        datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),false);
        timePickerDialog = TimePickerDialog.newInstance(this,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),false,false);
        gasTypeList.setAdapter(new GasTypeAdapter(getActivity(),gasTypes));
        gasTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String gasType = (String) parent.getItemAtPosition(position);
                gasTypeTv.setText(gasType);
                // Picking an item fills the type field and hides the sheet. bottomSheetBehavior is
                // set by initBottomSheet, which runs right after this method.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(gasBottomLayout);
        // Starts hidden, so the list appears only when a type row is clicked.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * 处理返回键的事件
     */
    public void handleKeyDown(int keyCode,KeyEvent event){
        // Hides the sheet only when it is fully expanded; in any other state, collapsed included,
        // the back key leaves the screen.
        if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED&&keyCode == KeyEvent.KEYCODE_BACK){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // date part as yyyy-MM-dd, then the time picker follows
        monthOfYear++;
        reportTime.append(year).append("-");
        if(monthOfYear>=10){
            reportTime.append(monthOfYear).append("-");
        }else{
            reportTime.append(0).append(monthOfYear).append("-");
        }
        if(dayOfMonth>=10){
            reportTime.append(dayOfMonth).append(" ");
        }else{
            reportTime.append(0).append(dayOfMonth).append(" ");
        }
        timePickerDialog.setVibrate(false);
        timePickerDialog.setCloseOnSingleTapMinute(true);
        // The time picker opens only after a date is chosen, which keeps date-then-time order in
        // reportTime.
        timePickerDialog.show(getFragmentManager(),"timepicker");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Completes the string as HH:mm:00; for example, hour 9 and minute 5 append "09:05:00". If
        // the time dialog is dismissed, reportTimeTv keeps its old text.
        if(hourOfDay<10){
            reportTime.append(0).append(hourOfDay).append(":");
        }else{
            reportTime.append(hourOfDay).append(":");
        }
        if(minute<10){
            reportTime.append(0).append(minute).append(":00");
        }else{
            reportTime.append(minute).append(":00");
        }
        reportTimeTv.setText(reportTime);
    }

    public void setPresenter(ReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean isShow) {
        if(isShow){
            // Each show adds a new LoadingDialogFragment, and the presenter pairs it with a hide
            // on reply or error.
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(),new LoadingDialogFragment());
        }else{
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    @OnClick({R.id.leftToolbarImg,R.id.reportTimeTv,R.id.reportTimeImg,R.id.gasTypeLL,R.id.gasTypeTv,R.id.gasTypeImg,R.id.reportBtn,R.id.bottomTv})
    void click(View v){
        switch (v.getId()){
            case R.id.leftToolbarImg:
                getActivity().finish();
                break;
            case R.id.reportTimeTv:
            case R.id.reportTimeImg:
                // A fresh buffer, so a new pick never appends to the previous one.
                reportTime = new StringBuffer();
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(1985,2030);
                datePickerDialog.setCloseOnSingleTapDay(true);
                datePickerDialog.show(getFragmentManager(),"datepicker");
                break;
            case R.id.gasTypeTv:
            case R.id.gasTypeLL:
            case R.id.gasTypeImg:
                // Toggles the sheet: an expanded sheet hides, and any other state expands.
                if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }else{
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.reportBtn:
                String mileage = mileageEdit.getText().toString();
                String stationName = stationNameTv.getText().toString();
                String gasType = gasTypeTv.getText().toString();
                String gasLitre = gasLitreTv.getText().toString();
                String carLicense = carLicenseTv.getText().toString();
                String hint;
                // Fields are checked in form order and only the first empty one is named. For
                // example, with mileage filled and station empty, the station hint shows. The
                // report time is not checked, since it always holds text.
                if(mileage.equals("")){
                    hint = "请输入里程数";
                }else if(stationName.equals("")){
                    hint = "请输入站点名称";
                }else if(gasType.equals("")){
                    hint = "请输入加油的型号";
                }else if(gasLitre.equals("")){
                    hint = "请输入加油量";
                }else if(carLicense.equals("")){
                    hint = "请输入车牌号";
                }else{
                    String reportTime = reportTimeTv.getText().toString();
                    presenter.submitReport(mileage,stationName,gasType,gasLitre,carLicense,reportTime);
                    // Returns so the hint toast below is skipped after a submit.
                    return;
                }
                ToastUtils.showToast(hint);
                break;
            case R.id.bottomTv:
                bottomSheetBehavior.getState();
                // bottomTv closes the sheet without changing the chosen type.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_report_view,container,false);
        ButterKnife.bind(this,rootView);
        // Order matters: the views are bound before initView uses them, the sheet behaviour exists
        // before any item click, and the presenter starts last.
        initView();
        initBottomSheet();
        presenter.onStart();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }
}
