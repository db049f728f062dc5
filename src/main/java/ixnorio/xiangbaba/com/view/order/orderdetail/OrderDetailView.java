/*
 * Fragment that shows one order's details: a bottom sheet of order, contact, driver and payment
 * fields, a map of the recorded trip traces, dial prompts and WeChat sharing. onCreateView binds
 * the views, builds the dialogs and popups, sets up the map, reads the task id from the host
 * activity's intent and asks the presenter for the order and its traces. The presenter answers
 * through showTask, which fills the text views and the phone fields, and showTraces, which draws
 * one polyline per trace, adds start and end markers, fits the camera and may start a moving car
 * marker. The click handlers read the phone fields for the dial dialog, and shareChannel links the
 * share options to the confirm button. setPresenter must be called before the fragment's view is
 * created, because onCreateView uses the presenter directly.
 */
package ixnorio.xiangbaba.com.view.order.orderdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import ixnorio.xiangbaba.com.MyApplication;
import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.bean.TaskTraceBean;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.utils.PercentFormatter;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;
import ixnorio.xiangbaba.com.utils.WxShareUtils;
import ixnorio.xiangbaba.com.view.order.help.HelpActivity;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Desc : 订单详情页面
 */
public class OrderDetailView extends Fragment implements OrderDetailContract.DetailCallback,TraceListener, AMap.OnMarkerClickListener, View.OnClickListener {
    private int tracePageSize = 1000; //分页大小
    private ConcurrentMap<Integer, TraceOverlay> traceOverlays = new ConcurrentHashMap();

    /**
     * Gathers every point of every trace that showTraces draws and is never reset, so the camera
     * bounds cover all traces drawn so far, not only the latest call's.
     */
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    @BindView(R.id.leftToolbarImg)
    ImageView leftToolbarImg;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.driverName)
    TextView driverName;
    @BindView(R.id.driverPhoneTextView)
    TextView driverPhoneTextView;
    @BindView(R.id.rightToolbarImg)
    ImageView rightToolbarImg;
    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.driverTv)
    TextView driverTv;
    @BindView(R.id.rent_company_tv)
    TextView rentCompanyTv;
    @BindView(R.id.startLocation)
    TextView startLocation;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.begin_time_tv)
    TextView beginTimeTv;
    @BindView(R.id.driverUnitTv)
    TextView driverUnitTv;
    @BindView(R.id.endLocation)
    TextView endLocation;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.status)
    TextView orderStatus;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.contractPerson)
    TextView contractPerson;
    @BindView(R.id.contact_name_tv)
    TextView contactNameTv;
    @BindView(R.id.contact_phone_tv)
    TextView contactPhoneTv;
    @BindView(R.id.executePhone)
    TextView executePhone;
    @BindView(R.id.executeCardNum)
    TextView executeCardNum;
    @BindView(R.id.personCount)
    TextView personCount;
    @BindView(R.id.carId)
    TextView carId;
    @BindView(R.id.mileCount)
    TextView mileCount;
    @BindView(R.id.travel_plan_rv)
    RecyclerView travelPlanRv;
    @BindView(R.id.money_text_view)
    TextView moneyTextView;
    @BindView(R.id.advance_money_text_view)
    TextView advanceMoneyTextView;
    @BindView(R.id.advance_money_pay_type_text_view)
    TextView advanceMoneyPayTypeTextView;
    @BindView(R.id.advance_money_pay_time_text_view)
    TextView advanceMoneyPayTimeTextView;
    @BindView(R.id.final_money_text_view)
    TextView finalMoneyTextView;
    @BindView(R.id.final_money_pay_type_text_view)
    TextView finalMoneyPayTypeTextView;
    @BindView(R.id.final_money_pay_time_text_view)
    TextView finalMoneyPayTimeTextView;
    @BindView(R.id.other_remark_tv)
    TextView otherRemarkTv;
    @BindView(R.id.line_tv)
    TextView lineTv;
    @BindView(R.id.bottomFlag)
    ImageView bottomFlag;
    @BindView(R.id.bottomTLayout)
    RelativeLayout bottomTLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.other_driver_phone)
    TextView otherDriverPhone;
    @BindView(R.id.no_map_view)
    LinearLayout noMapView;
    @BindView(R.id.have_map_view)
    LinearLayout haveMapView;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.typeTv)
    TextView typeTv;

    /**
     * Created from bottomLayout in initViews; the click handler switches it between expanded and
     * collapsed.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Rebuilt for each trace inside showTraces, so after the loop it holds only the last trace's
     * locations.
     */
    private List<TraceLocation> traceLocations;
    /**
     * Built after all traces are parsed, from startPoint and endPoint.
     */
    MarkerOptions startMarkerOptions, endMarkerOptions;
    /**
     * The polyline added for the last trace; startCarAnimation does nothing while it is still
     * null.
     */
    Polyline routeLine;

    LBSTraceClient traceClient;
    /**
     * Created in initMap against aMap and destroyed in onDestroy before the map view itself.
     */
    SmoothMoveMarker smoothMarker;

    AMap aMap;
    UiSettings uiSettings;
    /**
     * Used in onCreateView and onDestroy without a null check, so it must be set through
     * setPresenter first.
     */
    OrderDetailContract.Presenter presenter;

         View rootView;
      /**
       * Set in initViews from the host activity's "taskId" extra; when it is null, onCreateView
       * loads neither the detail nor the traces.
       */
      String taskId;

    /**
     * Shared by every phone field: the number put into remindContentTv is the one confirmTv later
     * dials.
     */
    Dialog remindDialog;
    Dialog serviceDialog;
    PopupWindow menuPopup;
    PopupWindow sharePopup;
    Dialog shareDialog;
    TextView servicePhoneTv;
    TextView remindContentTv;
    TextView shareTitleTv;
    TextView shareContentTv;
    TextView shareDescriptionTv;

    /**
     * Pixel values set in initViews from 80 dp and 140 dp, used as the top and bottom padding when
     * the camera is fitted to the trace bounds.
     */
    int mapPaddingTop;
    int mapPaddingBottom;

    LayoutInflater inflater;

    /**
     * These phone fields are filled by showTask; the click handlers treat null or "--" as an
     * invalid number and show a toast instead of a dialog.
     */
    String contactPhone;
    String companyPhone;
    String orderType;
    String driverPhone;
    String driverPhoneAlt;




    private void initViews() {
        title.setText("订单详情");
        // Must run before onCreateView checks taskId, which is why initViews comes before that
        // check.
        taskId = getActivity().getIntent().getExtras().getString("taskId");
        inflater = LayoutInflater.from(getActivity());
        // For example, on a screen with density 3.0, 80 dp becomes 240 px and 140 dp becomes 420
        // px.
        mapPaddingTop = dpToPx(80);
        mapPaddingBottom = dpToPx(140);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        //初始化拨打提醒Dialog
        View remindView = inflater.inflate(R.layout.view_remind_dialog, null);
        remindContentTv = remindView.findViewById(R.id.contentTv);
        // Both buttons go to onClick: confirmTv dials whatever remindContentTv shows, and cancelTv
        // only closes the dialog.
        remindView.findViewById(R.id.cancelTv).setOnClickListener(this);
        remindView.findViewById(R.id.confirmTv).setOnClickListener(this);
        remindDialog = new AlertDialog.Builder(getActivity())
                .setView(remindView)
                .create();

        //初始化客服电话Dialog
        View serviceView = inflater.inflate(R.layout.view_service, null);
        servicePhoneTv = serviceView.findViewById(R.id.servicePhone);
        // yesTv dials companyPhone after its own validity check in onClick; noTv just dismisses.
        serviceView.findViewById(R.id.yesTv).setOnClickListener(this);
        serviceView.findViewById(R.id.noTv).setOnClickListener(this);
        serviceDialog = new AlertDialog.Builder(getActivity())
                .setView(serviceView)
                .create();

        //初始化菜单PopupWindow
        View menuView = inflater.inflate(R.layout.view_menu_pop, null);
        // Anchored under rightToolbarImg by the click handler; its four items are handled in
        // onClick.
        menuPopup = new PopupWindow(getActivity());
        menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setContentView(menuView);
        menuPopup.setBackgroundDrawable(new ColorDrawable(0xddffffff));
        menuPopup.setTouchable(true);
        menuPopup.setOutsideTouchable(true);
        menuView.findViewById(R.id.help).setOnClickListener(this);
        menuView.findViewById(R.id.report_error).setOnClickListener(this);
        menuView.findViewById(R.id.get_kf).setOnClickListener(this);
        menuView.findViewById(R.id.share).setOnClickListener(this);

        //初始化分享PopupWindow
        View shareView = inflater.inflate(R.layout.view_share_popup, null);
        // Full-screen and focusable, shown from the menu's share item at the bottom of rootView;
        // each WeChat option both shares and records the channel in shareChannel.
        sharePopup = new PopupWindow(getActivity());
        sharePopup.setContentView(shareView);
        sharePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setBackgroundDrawable(null);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setAnimationStyle(R.style.popAnim);
        shareView.findViewById(R.id.wx_session_ll).setOnClickListener(this);
        shareView.findViewById(R.id.wx_timeline_ll).setOnClickListener(this);
        shareView.findViewById(R.id.wx_favorite_ll).setOnClickListener(this);
        shareView.findViewById(R.id.cancel_share_option_tv).setOnClickListener(this);

        //初始化自定义分享方式DialogView
        View shareDialogView = inflater.inflate(R.layout.view_share_dialog, null);
        shareDialogView.findViewById(R.id.confirm_share_tv).setOnClickListener(this);
        shareDialogView.findViewById(R.id.cancel_share_tv).setOnClickListener(this);
        // Not cancelable, so it closes only through confirm_share_tv or cancel_share_tv; confirm
        // sends text to the channel stored in shareChannel.
        shareDialog = new AlertDialog.Builder(getActivity())
                .setView(shareDialogView)
                .setCancelable(false)
                .create();

        shareTitleTv = shareDialogView.findViewById(R.id.share_title_tv);
        shareContentTv = shareDialogView.findViewById(R.id.share_content_tv);
        shareDescriptionTv = shareDialogView.findViewById(R.id.share_description_tv);

        // Keeps the arrow icon in step with the sheet: a down arrow when it is expanded or more
        // than half open, an up arrow otherwise.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // slideOffset runs toward 1 as the sheet opens; at 0.5 or above the sheet counts
                // as mostly open and gets the down arrow.
                if (slideOffset >= 0.5)
                    bottomFlag.setImageResource(R.drawable.ic_order_arrow_down);
                else
                    bottomFlag.setImageResource(R.drawable.ic_order_arrow_up);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomFlag.setImageResource(R.drawable.ic_order_arrow_down);
                } else {
                    bottomFlag.setImageResource(R.drawable.ic_order_arrow_up);
                }
            }
        });
    }

    private void initMap() {
        // mMapView.onCreate must already have run, which onCreateView does before calling initMap.
        aMap = mMapView.getMap();
        aMap.setOnMarkerClickListener(this);
        traceClient = new LBSTraceClient(MyApplication.getContext());
        // The car icon is set later by startCarAnimation; here it is only attached to the map.
        smoothMarker = new SmoothMoveMarker(aMap); // 初始化平滑移动对象

        uiSettings = aMap.getUiSettings();
        // Hides the zoom buttons and shows the compass; gestures keep their defaults.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
    }

    public void setPresenter(OrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind before initViews and initMap, because both use the bound views.
        rootView = inflater.inflate(R.layout.fragment_order_detail_1_view, container, false);
        ButterKnife.bind(this, rootView);
        mMapView.onCreate(savedInstanceState);
        initViews();
        initMap();
        // Registers the WeChat API once for the share options; confirm_share_tv registers again
        // before it sends.
        WxShareUtils.registerWxApi(getActivity());
        presenter.loadAccessToken();
        // taskId is read inside initViews, so this check must follow that call.
        if (taskId != null) {
            presenter.loadOrderDetail(taskId);
            presenter.loadTraces(taskId);
        }
        return rootView;
    }

    @Override
    public void showTask(Task task) {
        // Copies the order into the views, passing most values through toStringOrDefault so that
        // missing values still give text, and stores the phone numbers the click handlers use.
        Task.DriverTask driverTask = task.getDriverTask();
        Task.DriverTaskDetail driverTaskDetail = task.getDriverTaskDetail();
        orderType = driverTask.getOrderType();
        // orderType "1" shows the map container and "2" shows the no-map view; any other value
        // leaves both visibilities as they were.
        if ("1".equals(orderType)) {
            noMapView.setVisibility(View.INVISIBLE);
            haveMapView.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderType)) {
            noMapView.setVisibility(View.VISIBLE);
            haveMapView.setVisibility(View.INVISIBLE);
        }
        orderId.setText(ValueFormatter.toStringOrDefault(driverTask.getOrderId()));
        orderIdTv.setText(ValueFormatter.toStringOrDefault(driverTask.getOrderId()));
        startLocation.setText(ValueFormatter.toStringOrDefault(driverTask.getDeparture()));
        startTime.setText(DateUtils.formatDate(driverTask.getStartTime()));
        beginTimeTv.setText(DateUtils.formatDate(driverTask.getPickUpTime()));
        endLocation.setText(ValueFormatter.toStringOrDefault(driverTask.getDestination()));
        endTime.setText(DateUtils.formatDate(driverTask.getEndTime()));
        endTimeTv.setText(DateUtils.formatDate(driverTask.getReturnTime()));
        contactNameTv.setText(ValueFormatter.toStringOrDefault(driverTask.getContact()));
        contactPhoneTv.setText(ValueFormatter.toStringOrDefault(driverTask.getContactPhone()));
        // For example, contact X with phone Y is shown as "X (Y)".
        String contactPersonStr = ValueFormatter.toStringOrDefault(driverTask.getContact()) + " (" + ValueFormatter.toStringOrDefault(driverTask.getContactPhone()) + ")";
        contactPhone = ValueFormatter.toStringOrDefault(driverTask.getContactPhone());
        contractPerson.setText(contactPersonStr);
        contactPhone = ValueFormatter.toStringOrDefault(driverTask.getContactPhone());
        // The two driver phone fields show the principal's phone, so a tap dials that number.
        driverPhone = ValueFormatter.toStringOrDefault(driverTaskDetail.getPrincipalPhone());
        driverPhoneAlt = ValueFormatter.toStringOrDefault(driverTaskDetail.getPrincipalPhone());
        companyPhone = ValueFormatter.toStringOrDefault(driverTaskDetail.getCompanyPhone());
        // The service dialog shows the company phone, and yesTv dials that same value through
        // companyPhone.
        servicePhoneTv.setText("拨打客服电话：" + ValueFormatter.toStringOrDefault(driverTaskDetail.getCompanyPhone()));
        // The total distance gets a " km" suffix, so a value of 120 is shown as "120 km".
        mileCount.setText(ValueFormatter.toStringOrDefault(driverTaskDetail.getTotalKm()) + " km");
        String tripType = ValueFormatter.toStringOrDefault(driverTask.getTripType());
        // Trip type "1" is outbound, "2" return and "3" round trip; any other value is shown as it
        // came.
        if (tripType.equals("1")) {
            typeTv.setText("去程");
        } else if (tripType.equals("2")) {
            typeTv.setText("返程");
        } else if (tripType.equals("3")) {
            typeTv.setText("往返");
        } else {
            typeTv.setText(tripType);
        }
        String status = driverTask.getStatus();
        // Status "1" is waiting for service, "2" to "4" are in service, and every other value is
        // shown as ended.
        if (status.equals("1")) {
            orderStatus.setText(ValueFormatter.toStringOrDefault("待服务"));
            orderStatusTv.setText(ValueFormatter.toStringOrDefault("待服务"));
        } else if (status.equals("2") || status.equals("3") || status.equals("4")) {
            orderStatus.setText(ValueFormatter.toStringOrDefault("服务中"));
            orderStatusTv.setText(ValueFormatter.toStringOrDefault("服务中"));
        } else {
            orderStatus.setText(ValueFormatter.toStringOrDefault("已结束"));
            orderStatusTv.setText(ValueFormatter.toStringOrDefault("已结束"));
        }
        String adultCountStr = driverTask.getAdultNum();
        String childCountStr = driverTask.getChildNum();
        int adultCount = 0;
        int childCount = 0;
        // A null or empty count stays at 0; a non-numeric string makes parseInt throw.
        if (adultCountStr != null && !"".equals(adultCountStr)) {
            adultCount = Integer.parseInt(adultCountStr);
        }
        if (childCountStr != null && !"".equals(childCountStr)) {
            childCount = Integer.parseInt(childCountStr);
        }
        int totalCount = adultCount + childCount;
        // For example, adults "3" and children "" give "3人 (成人3人    儿童0人)".
        personCount.setText(totalCount + "人 (成人" + adultCount + "人    儿童" + childCount + "人)");
        String executeDriverStr = ValueFormatter.toStringOrDefault(driverTaskDetail.getPrincipal());
        String executePhoneStr = ValueFormatter.toStringOrDefault(driverTaskDetail.getPrincipalPhone());
        driverTv.setText(executeDriverStr);
        driverName.setText(executeDriverStr);
        driverPhoneTextView.setText(executePhoneStr);
        executePhone.setText(executePhoneStr);
        driverUnitTv.setText(ValueFormatter.toStringOrDefault(driverTask.getOrderUnit()));
        rentCompanyTv.setText(ValueFormatter.toStringOrDefault(driverTask.getOrderUnit()));
        carId.setText(ValueFormatter.toStringOrDefault(driverTaskDetail.getPrincipalPlateNum()));
        // Preloads the dial dialog with the contact phone; each phone click sets its own number
        // again before showing it.
        remindContentTv.setText(contactPhone);
        // Each amount goes through PercentFormatter and then gets the "(元)" unit suffix.
        moneyTextView.setText(PercentFormatter.formatPercent(ValueFormatter.toStringOrDefault(driverTaskDetail.getMoney())) + "(元)");
        advanceMoneyTextView.setText(PercentFormatter.formatPercent(ValueFormatter.toStringOrDefault(driverTaskDetail.getAdvanceMoney())) + "(元)");
        // The payment type and time fields for both the advance and the final payment are cleared,
        // not filled from the task.
        advanceMoneyPayTypeTextView.setText("");
        advanceMoneyPayTimeTextView.setText("");
        finalMoneyTextView.setText(PercentFormatter.formatPercent(ValueFormatter.toStringOrDefault(driverTaskDetail.getFinalMoney())) + "(元)");
        finalMoneyPayTypeTextView.setText("");
        finalMoneyPayTimeTextView.setText("");
        otherRemarkTv.setText(ValueFormatter.toStringOrDefault(driverTask.getRemark()));
        lineTv.setText(ValueFormatter.toStringOrDefault(driverTask.getRoutePoint()));
    }

    @Override
    public void showTraces(final List<TaskTraceBean.TracesBean> traces) {
        // A null or empty list shows a toast and draws nothing.
        if (traces == null || traces.isEmpty()) {
            ToastUtils.showToast("该条记录暂无轨迹！");
            return;
        }
        // Parsing and drawing are posted to the main thread, which owns the map, its overlays and
        // latLngs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each trace in the list becomes its own polyline; startPoint and endPoint are
                // overwritten on every trace, so the markers end up on the first and last points
                // of the last trace that has any points.
                for (TaskTraceBean.TracesBean tracesBean : traces) {
                    traceLocations = new ArrayList<>();
                    latLngs = new ArrayList<>();
                    List<TaskTraceBean.TracesBean.PointsBean> points = tracesBean.getPoints();
                    for (int i = 0; i < points.size(); i++) {
                        String coord = points.get(i).getCoord();
                        // Each coord is "lng,lat": index 0 is longitude and index 1 is latitude.
                        // For example, "116.4,39.9" gives lat 39.9 and lng 116.4. A coord without
                        // a comma, or a non-numeric part, throws inside the posted task.
                        String lat = coord.split(",")[1];
                        String lng = coord.split(",")[0];
                        double latDouble = Double.parseDouble(lat);
                        double lngDouble = Double.parseDouble(lng);
                        TraceLocation traceLocation = new TraceLocation();
                        // Bearing, speed and time come as strings and are parsed here; a
                        // non-numeric value throws inside the posted task.
                        traceLocation.setBearing(Float.parseFloat(points.get(i).getDirect()));
                        traceLocation.setSpeed(Float.parseFloat(points.get(i).getSpeed()));
                        traceLocation.setTime(Long.parseLong(points.get(i).getLocTime()));
                        traceLocation.setLatitude(latDouble);
                        traceLocation.setLongitude(lngDouble);
                        traceLocations.add(traceLocation);
                        boundsBuilder.include(new LatLng(latDouble, lngDouble));
                        // latLngs is rebuilt for every trace too, so each polyline holds only its
                        // own trace's points.
                        latLngs.add(new LatLng(latDouble, lngDouble));
                        // A one-point trace sets both startPoint and endPoint to that same point.
                        if (i == 0)
                            startPoint = new LatLng(latDouble, lngDouble);
                        if (i == points.size() - 1)
                            endPoint = new LatLng(latDouble, lngDouble);
                    }
                    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                    bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
                    List<Integer> indexs = new ArrayList<>();
                    indexs.add(Integer.valueOf(0));
                    indexs.add(Integer.valueOf(1));
                    indexs.add(Integer.valueOf(2));
                    List<BitmapDescriptor> bitmapDescriptorList = new ArrayList();
                    int[] colors = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
                    List<Integer> colorList = new ArrayList<Integer>();
                    Random random = new Random();
                    for (int i = 0; i < latLngs.size(); i++) {
                        colorList.add(colors[random.nextInt(3)]);
                        bitmapDescriptorList.add(bitmapDescriptors.get(0));
                    }
                    // Only routeLine keeps a reference, and it ends up on the last trace's
                    // polyline; the earlier polylines stay on the map.
                    routeLine = aMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).addAll(latLngs).useGradient(true).width(15));
                }
                // An anchor of (0.5, 0.8) places the icon centered horizontally, with the point
                // 80% of the way down the image.
                startMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_start)).position(startPoint).anchor(0.5f, 0.8f);
                endMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_end)).position(endPoint).anchor(0.5f, 0.8f);

                aMap.addMarker(startMarkerOptions);
                aMap.addMarker(endMarkerOptions);

                // The bounds include every point gathered so far, with 200 px side padding and the
                // dp-based top and bottom padding so the toolbar and the sheet do not cover the
                // route.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 200, 200, mapPaddingTop, mapPaddingBottom));
                // The car animation only starts when the last trace has more than 20 points.
                if (latLngs.size() > 20)
                    startCarAnimation();
            }
        });
    }

    @Override
    public void showProgress(boolean show) {
        if (show)
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(), new LoadingDialogFragment());
        else
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 80 dp at density 1.5 is 120.5,
     * which becomes 120.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Moves a car icon along latLngs, the last trace's points, which showTraces calls only when
     * there are more than 20 of them.
     */
    public void startCarAnimation() {
        if (routeLine == null) {
            return;
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
        smoothMarker.setDescriptor(bitmapDescriptor);
        // The start point is the trace's first point; the nearest route index to it is found, the
        // point there is replaced with it, and the car moves from that index to the end of the
        // list.
        LatLng drivePoint = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        // subList is a view backed by latLngs, so it reflects latLngs as it is when the marker
        // reads it.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // Integer division sets the time in steps: 450 points give 450 / 200 = 2, so 2 * 60 + 20 =
        // 140, and any count under 200 gives 20.
        smoothMarker.setTotalDuration((latLngs.size() / 200) * 60 + 20);
        smoothMarker.startSmoothMove();
    }

    public void closeView() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    // 绑定点击事件的视图资源ID
    @OnClick({2131690036, 2131689741, 2131689743, 2131689773, 2131689747, 2131689756, 2131689759, 2131690038})
    void click(View v) {
        // Handles the views bound through ButterKnife: the toolbar, the sheet header, the service
        // and help rows, and the phone fields.
        switch (v.getId()) {
            case R.id.serviceLayout:
                serviceDialog.show();
                break;
            case R.id.leftToolbarImg:
                closeView();
                break;
            case R.id.orderId:
            case R.id.bottomTLayout:
                // An expanded sheet collapses; any other state, including one still settling,
                // expands it.
                bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.rightToolbarImg:
                // Shows the menu under the right toolbar icon, shifted 100 px to the right.
                menuPopup.showAsDropDown(rightToolbarImg, 100, 0);
                break;
            case R.id.contractPhone:
                // An invalid number shows a toast and returns before the dialog opens; otherwise
                // the number goes into remindContentTv so that confirmTv dials it.
                if (contactPhone == null || contactPhone.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                remindContentTv.setText(contactPhone);
                remindDialog.show();
                break;
            case R.id.contractPerson:
                if (contactPhone == null || contactPhone.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                remindContentTv.setText(contactPhone);
                remindDialog.show();
                break;
            case R.id.executePhone:
                // The execute phone field dials driverPhone, while the header's phone field below
                // dials driverPhoneAlt; showTask fills both from the same source.
                if (driverPhone == null || driverPhone.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                remindContentTv.setText(driverPhone);
                remindDialog.show();
                break;
            case R.id.driverPhoneTextView:
                if (driverPhoneAlt == null || driverPhoneAlt.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                remindContentTv.setText(driverPhoneAlt);
                remindDialog.show();
                break;
            case R.id.helpLayout:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.contact_phone_tv:
                if (contactPhone == null || contactPhone.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                remindContentTv.setText(contactPhone);
                remindDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Decoded on every click, but only the three WeChat options use it.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.shared_img);
        switch (v.getId()) {
            case R.id.help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.report_error:
                ToastUtils.showToast("报修功能暂未实现");
                break;
            case R.id.get_kf:
                serviceDialog.show();
                break;
            //分享功能
            case R.id.share:
                menuPopup.dismiss();
                // The menu is dismissed first so the two popups do not stack.
                sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.confirmTv:
                remindDialog.dismiss();
                // 拨打提醒框中显示的号码
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + remindContentTv.getText()));
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                getActivity().startActivity(phoneIntent);
                break;
            case R.id.cancelTv:
                remindDialog.dismiss();
                break;
            case R.id.yesTv:
                serviceDialog.dismiss();
                // The dialog is dismissed before the check, so an invalid company number closes it
                // and shows only a toast.
                if (companyPhone == null || companyPhone.equals("--")) {
                    ToastUtils.showToast("无效的号码");
                    return;
                }
                Intent companyPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyPhone));
                getActivity().startActivity(companyPhoneIntent);
                break;
            case R.id.noTv:
                serviceDialog.dismiss();
                break;
            case R.id.wx_session_ll:
                sharePopup.dismiss();
                // Shares the decoded image to a WeChat chat and records the channel, so a later
                // confirm_share_tv sends its text to the same place.
                WxShareUtils.shareToWechat(bmp, "image", "云途", "巴士出行就选云途", SendMessageToWX.Req.WXSceneSession);
                shareChannel = "wxSession";
                break;
            case R.id.wx_timeline_ll:
                sharePopup.dismiss();
                WxShareUtils.shareToWechat(bmp, "image", "云途", "巴士出行就选云途", SendMessageToWX.Req.WXSceneTimeline);
                shareChannel = "wxTimeline";
                break;
            case R.id.wx_favorite_ll:
                sharePopup.dismiss();
                WxShareUtils.shareToWechat(bmp, "image", "云途", "巴士出行就选云途", SendMessageToWX.Req.WXSceneFavorite);
                shareChannel = "wxFavorite";
                break;
            case R.id.cancel_share_option_tv:
                sharePopup.dismiss();
                break;
            case R.id.confirm_share_tv:
                shareDialog.dismiss();
                String shareTitle = shareTitleTv.getText().toString();
                String shareContent = shareContentTv.getText().toString();
                String shareDescription = shareDescriptionTv.getText().toString();
                WxShareUtils.registerWxApi(getActivity());
                // shareChannel starts as "" and matches none of the cases, so confirming before
                // any WeChat option has been tapped sends nothing.
                switch (shareChannel) {
                    case "wxSession":
                        WxShareUtils.shareToWechat(shareContent, "text", shareTitle, shareDescription, SendMessageToWX.Req.WXSceneSession);
                        break;
                    case "wxTimeline":
                        WxShareUtils.shareToWechat(shareContent, "text", shareTitle, shareDescription, SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    case "wxFavorite":
                        WxShareUtils.shareToWechat(shareContent, "text", shareTitle, shareDescription, SendMessageToWX.Req.WXSceneFavorite);
                        break;
                }
                break;
            case R.id.cancel_share_tv:
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * AMap's MapView must get the host's lifecycle calls to start and stop its rendering.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Holds the points of the last trace that showTraces drew; startCarAnimation reads it and
     * changes one of its entries.
     */
    List<LatLng> latLngs = new ArrayList<LatLng>();
    LatLng endPoint;
    LatLng startPoint;
    /**
     * Set by the three WeChat options in onClick and read when the custom share dialog is
     * confirmed.
     */
    String shareChannel = "";

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    /**
     * A TraceListener callback for traceClient; it only shows a toast and leaves the drawn
     * polylines unchanged.
     */
    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime) {
        ToastUtils.showToast("轨迹纠偏完成");
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // Shows the failure reason from the trace client after the fixed prefix.
        ToastUtils.showToast("轨迹纠偏失败：" + errorInfo);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void onDestroy() {
        // The smooth marker is destroyed before the map view it was created on, and the presenter
        // is told last.
        super.onDestroy();
        if (smoothMarker != null)
            smoothMarker.destroy();
        mMapView.onDestroy();
        presenter.onDestroy();
    }
}
