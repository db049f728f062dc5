/*
 * Runs the driver's home screen as a fragment: an AMap map showing the driver's own position, a
 * swipeable pager of tasks inside a bottom sheet, a set of confirm dialogs, and two pop-ups, one
 * for reporting overage and one for payment. As the view side of HomeContract, it takes data
 * through showTaskList, showTaskDetail, showTaskInfo, showPayPopup and showQrCode. In return it
 * sends status changes, switch requests, overage reports and pay channels to the presenter given
 * in setPresenter. EventBus messages of type lookTask, shift, call, refresh and newTask start most
 * user steps, and the status of the executing task decides which dialog opens next. Fields such as
 * currentDriverTask, taskDetail, the parsed route points and selectedMarker carry state between
 * these callbacks, so showTaskList has to pick a task before its detail, markers and pay flow can
 * work.
 */
package ixnorio.xiangbaba.com.view.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.rd.PageIndicatorView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.adapter.TaskViewPagerAdapter;
import ixnorio.xiangbaba.com.bean.EventTaskMessage;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.service.LocationService;
import ixnorio.xiangbaba.com.utils.PercentFormatter;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.utils.DebugLog;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.view.home.qrcode.QRCodeActivity;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;
import ixnorio.xiangbaba.com.widget.CustomViewPager;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 主页司机端
 * Function: 操作任务，订单支付的相关
 */
public class HomeView extends Fragment implements HomeContract.HomePresenter, View.OnClickListener, AMap.OnMarkerClickListener,
        AMapNaviListener, INaviInfoCallback {

    private final String logTag = "MyDebug:" + getClass().getName();
    /**
     * Fields marked BindView are injected by ButterKnife.bind in onCreateView and are null before
     * that call; the other view fields are filled by createDialogs and createPopups from the
     * layouts they inflate themselves.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.currentTask)
    TextView currentTask;
    @BindView(R.id.rl_to_current_task_detail)
    LinearLayout toCurrentTask;
    /**
     * Input boxes of the overage pop-up; showTaskInfo empties them each time it opens the pop-up,
     * and handleOverTrip reads them as plain text.
     */
    EditText overKmEt;
    EditText overTimeEt;
    EditText overMoneyEt;
    private String contactPhone;
    ConstraintLayout offlinePayLayout;
    LinearLayout payTypeLayout;
    LinearLayout wechatLayout;
    LinearLayout alipayLayout;
    LinearLayout duigongLayout;
    LinearLayout cashLayout;
    ImageView wechatImg;
    ImageView aliPayImg;
    ImageView duigongImg;
    ImageView cashImg;
    @BindView(R.id.behaviorLayout)
    LinearLayout behaviorLayout;
    /**
     * Behaviour of behaviorLayout, which holds the task pager; initViews attaches it, and the
     * header click toggles it between expanded and collapsed.
     */
    BottomSheetBehavior bottomSheet;
    @BindView(R.id.taskListView)
    CustomViewPager taskViewPager;
    /**
     * Offline pay flags; each tap on an option sets exactly one of them to true, and payConfirmBtn
     * checks them in the order wechat, alipay, duigong, cash.
     */
    boolean wechatSelected;
    boolean alipaySelected;
    boolean duigongSelected;
    boolean cashSelected;
    CheckedTextView wechatTv;
    CheckedTextView alipayTv;
    CheckedTextView duigongTv;
    CheckedTextView cashTv;
    CheckedTextView onLineTv;
    CheckedTextView offLineTv;
    /**
     * Order channel value compared with getOrderChannel; orders on this channel get only the
     * offline pay options.
     */
    String offlineChannel = "2";
    /**
     * Both pop-ups are built once in createPopups and shown again and again; their views keep the
     * last entered values unless showTaskInfo clears them.
     */
    PopupWindow overTripPopup;
    PopupWindow payPopup;
    TextView finalMoneyTv;
    View rootView;
    Dialog confirmDialog;
    Dialog endTripDialog;
    Dialog switchDialog;
    Dialog startCarDialog;
    Dialog finishAllDialog;
    Dialog serviceDialog;
    TextView locationTv;
    View serviceView;
    /**
     * Pixel values from dpToPx, used as the top and bottom insets whenever route bounds are fitted
     * with newLatLngBoundsRect.
     */
    int mapPaddingTop;
    int mapPaddingBottom;
    /**
     * Name of the last lifecycle callback seen, one of "onResume", "onPause" or "onDestroy"; it
     * stays null until the first onResume.
     */
    String lifecycleState;
    /**
     * Set by setPresenter, which has to run before onCreateView because onCreateView calls
     * presenter.start().
     */
    HomeContract.HomeViewCallback presenter;
    /**
     * currentDriverTask is the executing task picked by showTaskList, or null after an empty list;
     * switchDriverTask is the task the switch dialog asks about; taskDetail is the detail last
     * passed to showTaskDetail or showPayPopup.
     */
    Task.DriverTask currentDriverTask;
    Task.DriverTask switchDriverTask;
    Task.DriverTaskDetail taskDetail;
    TaskViewPagerAdapter pagerAdapter;
    AMap aMap;
    /**
     * Navigation engine singleton; showTaskDetail fetches it and registers this fragment as its
     * listener. It stays null until the first detail arrives, and onDestroy checks for that.
     */
    AMapNavi naviEngine;
    UiSettings uiSettings;
    MyLocationStyle locationStyle;
    // 存放信息窗口布局
    View infoWindowView;
    /**
     * Last fix from the map's my-location listener; null until the first fix. The bounds builders,
     * the locate button and the navigation start all read it.
     */
    LatLng myLocation;
    /**
     * Waypoint parsed from the current detail, or null when the detail has none; the marker
     * drawing, the navigation button and onInitNaviSuccess share it.
     */
    LatLng wayPoint;
    /**
     * routeMarker and endMarker hold the start or end marker drawn last. selectedMarker is the
     * marker whose info window button starts navigation; setLocationMarker and every marker tap
     * set it.
     */
    Marker routeMarker;
    Marker endMarker;
    Marker selectedMarker;
    MarkerOptions startMarkerOptions;
    MarkerOptions endMarkerOptions;
    private String responsibleFlag = "1"; // 订单中当前司机负责的标识
    private TextView overTimeTv;
    private TextView overKmTv;
    private TextView overMoneyTv;
    final String defaultStatus = "1";
    /**
     * finishingAll is true from confirming the finish-all dialog until showTaskList handles the
     * next list. taskChanged starts true and is true while a task is executing, which stops early
     * location fixes from recentering the map. needRefresh records a reload request that could not
     * run yet.
     */
    boolean finishingAll = false;
    boolean taskChanged = true;
    boolean needRefresh = false;
    // 任务状态过滤条件
    final String statusFilter = "1,2,3,4";
    /**
     * Always two decimals; for example 123.4 becomes "123.40" and 0.05 stays "0.05".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Pager index of the executing task. showTaskList counts it up through the list, and the
     * header's click listener reads it at tap time, not when the listener is created.
     */
    private int currentTaskIndex = 0;
    /**
     * Count of my-location fixes since initMap; only fix 1 and fix 2 may recenter the map.
     */
    int locationCount = 0;
    /**
     * Route ends used by onInitNaviSuccess until setLocationMarker parses a detail; every call of
     * setLocationMarker overwrites both.
     */
    LatLng departurePoint = new LatLng(30.276808, 120.163736);
    LatLng destinationPoint = new LatLng(31.239648, 121.499804);

    /**
     * Order matters here. ButterKnife must bind before mMapView is touched, MapView.onCreate must
     * run before initMap calls getMap, and presenter.start() runs last so that any callback finds
     * the adapter, dialogs, pop-ups and map already built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_view, container, false);
        ButterKnife.bind(this, rootView);
        mMapView.onCreate(savedInstanceState);
        initViews();
        initMap();
        presenter.start();
        return rootView;
    }

    private String defaultSwitch = "0";
    private String versionUrl = AppConstants.BASE_URL + "bizconfig/app/version";

    /**
     * Adds or removes the shared loading dialog fragment. The navigation button turns it on, and
     * the int-based route callbacks turn it off.
     */
    @Override
    public void setLoading(boolean active) {
        if (active) {
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(), new LoadingDialogFragment());
        } else {
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    /**
     * 初始化高德地图及当前位置
     */
    private void initMap() {
        // The marker and info window handlers are attached before any marker is drawn. The
        // infoWindowAdapter field is created together with the fragment, so it already exists at
        // this point.
        aMap = mMapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setLogoBottomMargin(-50);

        // Draws the driver's position with the custom marker icon inside a circle whose fill and
        // stroke use the same colour; a new position is requested every 2000 ms.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.interval(2000);
        locationStyle.radiusFillColor(Color.parseColor("#90C6E3F6"));
        locationStyle.strokeColor(Color.parseColor("#90C6E3F6"));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_loc_marker)));

        aMap.setMyLocationStyle(locationStyle);
        // Enabling my-location starts the fixes that feed the listener below, and that listener is
        // the only place myLocation is written.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                // locationCount is never reset, so from the third fix on only other paths move the
                // camera. For example, with no executing task, fixes 1 and 2 each zoom to level 13
                // around the driver, while fix 3 leaves the camera alone.
                locationCount++;
                // 前两次定位且没有执行中的任务时，把视角移到自己的位置
                if ((locationCount == 1 || locationCount == 2)
                        && !taskChanged) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 13));
                }
            }
        });
    }

    private void initViews() {
        // Registered here and unregistered in onDestroy, so onTaskMessage receives events from
        // view creation until destruction.
        EventBus.getDefault().register(this);
        // 开启定位服务
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // 地图可视范围的上下边距
        mapPaddingTop = dpToPx(80);
        // dpToPx rounds to the nearest pixel, so at density 2.0, 80 dp gives 160 px and 140 dp
        // gives 280 px.
        mapPaddingBottom = dpToPx(140);

        bottomSheet = BottomSheetBehavior.from(behaviorLayout);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {
                // 向下滑出到一定程度时收起到指定高度
                if (slideOffset <= -0.5) {
                    // In BottomSheetBehavior, slideOffset runs from 0 at the collapsed height down
                    // to -1 when hidden, so -0.5 means the sheet has been dragged halfway toward
                    // hidden. At density 3.0 the 92 dp peek is 92 * 3 + 0.5 = 276.5, truncated to
                    // 276 px.
                    bottomSheet.setPeekHeight(dpToPx(92));
                    bottomSheet.setHideable(false);
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onStateChanged(View view, int newState) {
            }
        });
        // The adapter receives its tasks later, in showTaskList. The dialogs and pop-ups are built
        // once here and reused for the fragment's whole life.
        pagerAdapter = new TaskViewPagerAdapter();
        createDialogs();
        createPopups();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: at density 1.5, 92 dp gives
     * 138.5 and becomes 138, and 81 dp gives 122.0 and becomes 122.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 根据任务状态在地图上标出起点或终点（及途径点）
     */
    private void setLocationMarker(final Task.DriverTask task, Task.DriverTaskDetail detail) {
        // The coordinate text puts longitude first, so "120.163736,30.276808" becomes
        // LatLng(30.276808, 120.163736). A null text throws NullPointerException and a text
        // without a comma throws ArrayIndexOutOfBoundsException; showTaskDetail catches both.
        final String status = task.getStatus();
        String departureCoord = detail.getDepartureCoord();
        String[] depart = departureCoord.split(",");
        // 坐标字符串为“经度,纬度”
        departurePoint = new LatLng(Double.parseDouble(depart[1]), Double.parseDouble(depart[0]));
        // 获取司机选中的订单的终点信息
        String destinationCoord = detail.getDestinationCoord();
        String[] destination = destinationCoord.split(",");
        destinationPoint = new LatLng(Double.parseDouble(destination[1]), Double.parseDouble(destination[0]));
        // 设置订单的途径点
        String routePoint = detail.getRoutePointCoord();
        // Only the first pair of the route point text is read, so there is at most one waypoint. A
        // detail with no route point text sets wayPoint to null, which makes the marker,
        // navigation and route code skip it.
        if (!routePoint.equals("")) {
            String[] route = routePoint.split(",");
            wayPoint = new LatLng(Double.parseDouble(route[1]), Double.parseDouble(route[0]));
        } else {
            wayPoint = null;
        }
        // Clearing removes the markers of the task shown before. The three point fields are
        // already updated at this point, even if the drawing below fails.
        aMap.clear();
        // 前往起点
        switch (status) {
            // Statuses "1" and "2" draw only the start marker and fit the driver and the start
            // into view. Status "3" draws the end marker, plus the waypoint marker when there is
            // one, and fits the driver, the end and the waypoint. Any other status leaves the map
            // cleared and selectedMarker unchanged.
            case "1":
            case "2":
                startMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_start))
                        .position(departurePoint)
                        .anchor(0.5f, 0.8f);
                routeMarker = aMap.addMarker(startMarkerOptions);
                routeMarker.setSnippet(task.getDeparture());
                routeMarker.showInfoWindow();
                // 设置地图可见范围，包含自己的位置和起点
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(myLocation)
                        .include(departurePoint)
                        .build();
                // The insets are pixels: 200 on the left and right, mapPaddingTop and
                // mapPaddingBottom on top and bottom. The builder includes myLocation, so a fix
                // must already exist.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 200, 200, mapPaddingTop, mapPaddingBottom));
                // The start marker becomes the target of the info window's navigation button.
                selectedMarker = routeMarker;
                break;
            case "3":
                // 前往终点
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (wayPoint != null) {
                    MarkerOptions wayOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_halfway))
                            .position(wayPoint)
                            .anchor(0.5f, 0.8f);
                    // The waypoint marker is not kept in a field; a tap through onMarkerClick is
                    // the only way it becomes selectedMarker.
                    aMap.addMarker(wayOptions).setSnippet(task.getRoutePoint());
                }
                endMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_end))
                        .position(destinationPoint)
                        .anchor(0.5f, 0.8f);
                endMarker = aMap.addMarker(endMarkerOptions);
                endMarker.setSnippet(task.getDestination());
                // showInfoWindow makes the map ask infoWindowAdapter for a view, which inflates a
                // new window and wires its navigation button.
                endMarker.showInfoWindow();
                builder.include(myLocation);
                builder.include(destinationPoint);
                if (wayPoint != null) {
                    builder.include(wayPoint);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 200, 200, mapPaddingTop, mapPaddingBottom));
                selectedMarker = endMarker;
                break;
            default:
                break;
        }
    }

    /**
     * Applies the flags in the order wechat, alipay, duigong, cash; each branch turns its own
     * option green and the other three grey. Because onClick sets exactly one flag, exactly one
     * option ends up highlighted. With no flag set, nothing changes.
     */
    private void updatePayTypeSelection() {
        if (wechatSelected) {
            wechatTv.setChecked(true);
            wechatLayout.setBackgroundResource(R.drawable.bg_offline_type_green);
            wechatImg.setImageResource(R.drawable.ic_wechat_green);
            alipayLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            alipayTv.setChecked(false);
            aliPayImg.setImageResource(R.drawable.ic_alipay_gray);
            duigongLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            duigongTv.setChecked(false);
            duigongImg.setImageResource(R.drawable.ic_duigong_gray);
            cashLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            cashTv.setChecked(false);
            cashImg.setImageResource(R.drawable.ic_xianjin_gray);
        }
        if (alipaySelected) {
            wechatTv.setChecked(false);
            wechatLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            wechatImg.setImageResource(R.drawable.ic_wechat_gray);
            alipayLayout.setBackgroundResource(R.drawable.bg_offline_type_green);
            alipayTv.setChecked(true);
            aliPayImg.setImageResource(R.drawable.ic_alipay_green);
            duigongLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            duigongTv.setChecked(false);
            duigongImg.setImageResource(R.drawable.ic_duigong_gray);
            cashLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            cashTv.setChecked(false);
            cashImg.setImageResource(R.drawable.ic_xianjin_gray);
        }
        if (duigongSelected) {
            wechatTv.setChecked(false);
            wechatLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            wechatImg.setImageResource(R.drawable.ic_wechat_gray);
            alipayLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            alipayTv.setChecked(false);
            aliPayImg.setImageResource(R.drawable.ic_alipay_gray);
            duigongLayout.setBackgroundResource(R.drawable.bg_offline_type_green);
            duigongTv.setChecked(true);
            duigongImg.setImageResource(R.drawable.ic_duigong_green);
            cashLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            cashTv.setChecked(false);
            cashImg.setImageResource(R.drawable.ic_xianjin_gray);
        }
        if (cashSelected) {
            wechatTv.setChecked(false);
            wechatLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            wechatImg.setImageResource(R.drawable.ic_wechat_gray);
            alipayLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            alipayTv.setChecked(false);
            aliPayImg.setImageResource(R.drawable.ic_alipay_gray);
            duigongLayout.setBackgroundResource(R.drawable.bg_offline_type_gray);
            duigongTv.setChecked(false);
            duigongImg.setImageResource(R.drawable.ic_duigong_gray);
            cashLayout.setBackgroundResource(R.drawable.bg_offline_type_green);
            cashTv.setChecked(true);
            cashImg.setImageResource(R.drawable.ic_xianjin_green);
        }
    }

    @Override
    public void dismissPayPopup() {
        payPopup.dismiss();
    }

    /**
     * 显示当前任务的起点和终点；以及订单的状态
     */
    @Override
    public void showTaskDetail(Task.DriverTaskDetail detail) {
        // The detail is stored first so that the later pay and overage handlers read this one.
        // Marker drawing errors are only logged, so the pay tab set-up below still runs.
        taskDetail = detail;
        try {
            setLocationMarker(currentDriverTask, taskDetail);
        } catch (NullPointerException e) {
            e.printStackTrace();
            DebugLog.logDebug(this, "设置起点和终点坐标有异常:-->");
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            DebugLog.logDebug(this, "设置起点和终点坐标下标越界:-->");
        }

        // The same singleton gets this fragment added as a listener on every detail.
        // onInitNaviSuccess and the route callbacks further down are where the engine reports
        // back.
        naviEngine = AMapNavi.getInstance(getContext());
        naviEngine.addAMapNaviListener(this);
        // 如果订单状态是待支付，同时是当前司机所负责的
        if (currentDriverTask.getStatus().equals("4") && currentDriverTask.getIsResponsible().equals(responsibleFlag)) {
            // 控制线上支付和线下支付的tab切换
            // 线下渠道的订单只显示线下支付
            String channel = taskDetail.getOrderChannel();
            // Offline-channel orders hide payTypeLayout and force the offline tab. Other orders
            // start on the online tab with the offline options faded to alpha 0; alpha, unlike
            // visibility, keeps their space in the layout.
            if (channel != null && channel.equals(offlineChannel)) {
                payTypeLayout.setVisibility(View.GONE);
                onLineTv.setChecked(false);
                offLineTv.setChecked(true);
                offlinePayLayout.setAlpha(1);
            } else {
                onLineTv.setChecked(true);
                offLineTv.setChecked(false);
                offlinePayLayout.setAlpha(0);
                payTypeLayout.setVisibility(View.VISIBLE);
            }
        } else if (currentDriverTask.getStatus().equals("4") && !currentDriverTask.getIsResponsible().equals(responsibleFlag)) {
            // 不是当前司机负责的订单显示已完成并隐藏按钮
            TextView textView = taskViewPager.getChildAt(currentTaskIndex).findViewById(R.id.out_car_btn);
            // The button comes from the pager child at currentTaskIndex; its text is changed
            // before it is hidden.
            textView.setText("已完成");
            textView.setVisibility(View.GONE);
        } else {
            // Tasks not at status "4" leave taskChanged as it was, so an executing task still
            // blocks recentering on early fixes.
            return;
        }

        // Reached only for status "4", whether or not this driver is responsible.
        taskChanged = false;
    }

    public void setPresenter(HomeContract.HomeViewCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the QR code screen with the code text and its type as extras, using request code 2.
     */
    @Override
    public void showQrCode(String type, String qrCode) {
        DebugLog.logDebug(this, type + ":" + qrCode);
        Intent qrCodeIntent = new Intent(getActivity(), QRCodeActivity.class);
        qrCodeIntent.putExtra("qrCodeUrl", qrCode);
        qrCodeIntent.putExtra("type", type);
        startActivityForResult(qrCodeIntent, 2);
    }

    /**
     * 订单待支付：显示支付弹窗，或先显示超时、超公里、超金额的填写弹窗
     */
    @Override
    public void showTaskInfo(String overTime, String overKm, String overMoney) {
        // Marks the current page's button as awaiting payment, then repeats showTaskDetail's tab
        // set-up for the stored detail.
        TextView textView = taskViewPager.getChildAt(taskViewPager.getCurrentItem()).findViewById(R.id.out_car_btn);
        textView.setText("待支付");
        String channel = taskDetail.getOrderChannel();
        if (channel != null && channel.equals(offlineChannel)) {
            payTypeLayout.setVisibility(View.GONE);
            onLineTv.setChecked(false);
            offLineTv.setChecked(true);
            offlinePayLayout.setAlpha(1);
        } else {
            offlinePayLayout.setAlpha(0);
            onLineTv.setChecked(true);
            offLineTv.setChecked(false);
            payTypeLayout.setVisibility(View.VISIBLE);
        }
        // isReport "1" sends the fare straight to the pay pop-up, and any other value asks for
        // overage first. finalMoney is in fen, so formatPrice turns "15000" into "150.00".
        if (currentDriverTask.getIsReport().equals("1")) {
            // 已上报，直接显示支付弹窗
            finalMoneyTv.setText(formatPrice(taskDetail.getFinalMoney()) + "元");
            payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            // 显示超出信息并清空上次填写的内容
            overTimeTv.setText("超时间" + overTime + "(分钟)；");
            overKmTv.setText("超公里" + overKm + "(公里)；");
            // Time and distance are shown as given, while the money value goes through
            // PercentFormatter.
            overMoneyTv.setText("超金额" + PercentFormatter.formatPercent(overMoney) + "(元)");
            overTimeEt.setText("");
            overKmEt.setText("");
            overMoneyEt.setText("");
            overTripPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Each call inflates a new window, so infoWindowView and locationTv always refer to the newest
     * one. The navigation button inside it leads to the naviLayout case in onClick.
     */
    private View createInfoWindow(Marker marker) {
        infoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.view_infowindow, null);
        infoWindowView.findViewById(R.id.naviLayout).setOnClickListener(this);
        // 信息窗口的内容布局的获取和设置
        bindInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }

    /**
     * The marker's snippet, set to the task's address when the marker was drawn, becomes the
     * window text.
     */
    public void bindInfoWindow(Marker marker, View infoWindowView) {
        locationTv = infoWindowView.findViewById(R.id.locationTv);
        locationTv.setText(marker.getSnippet());
    }

    /**
     * 显示当前司机的任务列表
     */
    @Override
    public void showTaskList(List<Task.DriverTask> tasks) {
        // Every non-null list rebuilds the pager. A null list leaves the pager with its earlier
        // pages and changes only the header text and the flags.
        if (tasks == null) {
            currentTask.setText("当前暂无任务!");
            // The checks below then treat it as an empty list.
            tasks = new ArrayList<>();
        } else {
            if (tasks.size() > 0) {
                currentTask.setText("当前有" + tasks.size() + "个任务");
            }
            pagerAdapter.setTasks(tasks, LayoutInflater.from(getActivity()));
            // An offscreen limit equal to the task count keeps every page alive, not only the
            // pages next to the current one.
            taskViewPager.setOffscreenPageLimit(tasks.size());
            taskViewPager.setAdapter(pagerAdapter);
            pageIndicatorView.setViewPager(taskViewPager);
        }
        // Any reload that was waiting is satisfied by this list.
        needRefresh = false;
        // 结束所有任务时，根据任务数量决定是否关闭后台定位服务
        if(tasks.size()==0 && finishingAll){
            // These branches act only after a finish-all confirmation: an empty list stops the
            // location service, and a non-empty list shows a warning and clears finishingAll. A
            // list that arrives without that confirmation does neither.
            getActivity().stopService(new Intent(getActivity(), LocationService.class));
            ToastUtils.showToast("已关闭后台定位服务...");
        }else if(tasks.size()!=0 && finishingAll){
            ToastUtils.showToast("您当前还有未完成的任务，请完成之后再结束！");
            finishingAll = false;
        }
        // Walks the list until the first task whose switchStatus is "1". For switch statuses
        // "0","0","1", currentTaskIndex ends at 2 and page 2 is shown. With no "1" at all, the
        // index ends at the list size, the header keeps its task count, and currentDriverTask is
        // not changed.
        if (tasks.size() > 0) {
            currentTaskIndex = 0;
            // 找到第一个正在执行中的任务
            for (Task.DriverTask driverTask : tasks) {
                if (driverTask.getSwitchStatus().equals("1")) {
                    // The listener set just below replaces the one ButterKnife attached to the
                    // header, so from then on a tap on the header jumps to the executing task's
                    // page instead of toggling the bottom sheet.
                    DebugLog.logDebug(this, "getTaskList()遍历发现有正在执行中任务(" + tasks.size() + "):-->" + driverTask);
                    // 点击当前任务提示时切换到该任务
                    currentTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            taskViewPager.setCurrentItem(currentTaskIndex);
                            pageIndicatorView.setSelected(currentTaskIndex);
                        }
                    });
                    // 设置当前的任务提醒
                    currentTask.setText("当前任务：" + driverTask.getDeparture());

                    // currentDriverTask is set before the detail request because showTaskDetail,
                    // showTaskInfo and all the dialog handlers read it.
                    currentDriverTask = driverTask;
                    presenter.loadTaskDetail(driverTask.getId());

                    // 带上当前任务信息开启定位服务
                    getActivity().startService(new Intent(getActivity(), LocationService.class)
                            .putExtra("taskId", currentDriverTask.getId())
                            .putExtra("orderId", currentDriverTask.getOrderId())
                            .putExtra("taskStatus", currentDriverTask.getStatus()));
                    // Starting the already running service again hands it the new task id, order
                    // id and status. taskChanged = true stops early fixes from pulling the camera
                    // away from the task's route.
                    taskChanged = true;
                    // 展现执行中任务的下标
                    taskViewPager.setCurrentItem(currentTaskIndex);
                    pageIndicatorView.setSelected(currentTaskIndex);
                    // break skips the increment below, so currentTaskIndex stays on the executing
                    // task.
                    break;
                }else {
                    // Runs once for every non-executing task that comes before the first executing
                    // one, so the page-0 selection and camera reset can repeat. Setting
                    // taskChanged to false lets early fixes recenter the map.
                    pageIndicatorView.setSelected(0);
                    taskChanged =false;
                    // 重置到当前的定位点
                    if (myLocation != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 13));
                    }
                }
                currentTaskIndex++;
            }
        } else {
            // With no tasks the current task is dropped, so any handler that reads
            // currentDriverTask needs a later list that has tasks.
            taskChanged = false;
            currentDriverTask = null;
            currentTask.setText("当前暂无任务！");
            if (myLocation != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 13));
            }
        }
    }

    /**
     * 显示支付弹窗
     */
    @Override
    public void showPayPopup(Task.DriverTaskDetail taskDetail) {
        // Replaces the stored detail, so the overage and shift handlers read the same detail whose
        // fare is shown here.
        this.taskDetail = taskDetail;
        finalMoneyTv.setText(formatPrice(taskDetail.getFinalMoney()) + "元");
        payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * ButterKnife wires these three ids. The locate button pans to the last fix without changing
     * the zoom.
     */
    @OnClick({R.id.currentTask, R.id.toMyLocation, R.id.finishAllTask})
    void click(View view) {
        switch (view.getId()) {
            case R.id.currentTask:
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.toMyLocation:
                aMap.animateCamera(CameraUpdateFactory.newLatLng(myLocation));
                break;
            case R.id.finishAllTask:
                // 显示结束所有任务的提示框
                finishAllDialog.show();
                break;
        }
    }

    // 创建各个确认弹框
    private void createDialogs() {
        // Each dialog is built once from its own inflated view, and all their buttons send clicks
        // to onClick. All but the phone dialog are non-cancelable, so only their own buttons close
        // them.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View confirmView = layoutInflater.inflate(R.layout.view_home_confirm_dialog, null);
        TextView hadLoginCar = confirmView.findViewById(R.id.hadLoginCar);
        TextView noLoginCar = confirmView.findViewById(R.id.noLoginCar);
        hadLoginCar.setOnClickListener(this);
        noLoginCar.setOnClickListener(this);
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setView(confirmView)
                .setCancelable(false)
                .create();

        // 确认行程已经结束
        View endTripView = layoutInflater.inflate(R.layout.view_end_of_trip_dialog, null);
        TextView finishTrip = endTripView.findViewById(R.id.finishTrip);
        TextView unFinishTrip = endTripView.findViewById(R.id.unFinishTrip);
        finishTrip.setOnClickListener(this);
        unFinishTrip.setOnClickListener(this);
        endTripDialog = new AlertDialog.Builder(getActivity())
                .setView(endTripView)
                .setCancelable(false)
                .create();

        // 请求切换任务
        View switchView = layoutInflater.inflate(R.layout.view_switch_task_dialog, null);
        TextView switchConfirm = switchView.findViewById(R.id.switchConfirm);
        TextView switchCancel = switchView.findViewById(R.id.switchCancel);
        switchConfirm.setOnClickListener(this);
        switchCancel.setOnClickListener(this);
        switchDialog = new AlertDialog.Builder(getActivity())
                .setView(switchView)
                .setCancelable(false)
                .create();

        // 确认是否出车
        View startCarView = layoutInflater.inflate(R.layout.view_confirm_start_car, null);
        TextView startCar = startCarView.findViewById(R.id.startCar);
        TextView cancelCar = startCarView.findViewById(R.id.cancelCar);
        startCar.setOnClickListener(this);
        cancelCar.setOnClickListener(this);
        startCarDialog = new AlertDialog.Builder(getActivity())
                .setView(startCarView)
                .setCancelable(false)
                .create();

        // 完成所有任务并停车提醒
        View finishAllView = layoutInflater.inflate(R.layout.view_remind_dialog, null);
        // The finish-all dialog uses a generic remind layout, so its text, button label and bold
        // style are set in code.
        TextView content = finishAllView.findViewById(R.id.contentTv);
        TextView confirm = finishAllView.findViewById(R.id.confirmTv);
        TextView cancel = finishAllView.findViewById(R.id.cancelTv);
        confirm.setText("确定");
        content.setText("您确定今天任务都已完成并将车子停放到指定地点了吗？");
        content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        finishAllDialog = new AlertDialog.Builder(getActivity())
                .setView(finishAllView)
                .setCancelable(false)
                .create();

        // 拨打联系人电话
        serviceView = layoutInflater.inflate(R.layout.view_service, null);
        // serviceView is kept in a field because onTaskMessage writes the phone number into it
        // before each show.
        serviceView.findViewById(R.id.yesTv).setOnClickListener(this);
        serviceView.findViewById(R.id.noTv).setOnClickListener(this);
        serviceDialog = new AlertDialog.Builder(getActivity())
                .setView(serviceView).create();
    }

    /**
     * The overage pop-up is focusable and uses adjust-resize input so its three boxes can take
     * keyboard input; the pay pop-up is not made focusable.
     */
    private void createPopups() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 实例化填写超出信息弹窗
        View overTripView = inflater.inflate(R.layout.view_overtrip_pop, null);
        // 创建popupWindow对象
        overTripPopup = new PopupWindow(getActivity());
        // 设置popupWindow的宽和高
        overTripPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        overTripPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置要显示的view
        overTripPopup.setContentView(overTripView);
        // 将window的模式设置成SOFT_INPUT_ADJUST_RESIZE
        overTripPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 点击外部popupWindow不消失
        overTripPopup.setBackgroundDrawable(null);
        overTripPopup.setOutsideTouchable(false);
        // 获取焦点以便输入
        overTripPopup.setFocusable(true);
        overKmEt = overTripView.findViewById(R.id.overKm);
        overMoneyEt = overTripView.findViewById(R.id.overMoney);
        overTimeEt = overTripView.findViewById(R.id.overTime);
        overTimeTv = overTripView.findViewById(R.id.out_time_tv);
        overKmTv = overTripView.findViewById(R.id.out_km_tv);
        overMoneyTv = overTripView.findViewById(R.id.out_money_tv);
        ImageView cancelPopImg = overTripView.findViewById(R.id.cancelPopImg);
        Button confirmOverBtn = overTripView.findViewById(R.id.confirmOverBtn);
        Button noOverBtn = overTripView.findViewById(R.id.noOverBtn);
        cancelPopImg.setOnClickListener(this);
        confirmOverBtn.setOnClickListener(this);
        noOverBtn.setOnClickListener(this);
        overKmEt.setFocusable(true);
        overMoneyEt.setFocusable(true);
        overTimeEt.setFocusable(true);
        //实例化付款弹窗
        View payView = inflater.inflate(R.layout.view_pay_popup, null);
        // The pay pop-up's controls are looked up once and kept in fields, because showTaskDetail,
        // showTaskInfo and the click cases below switch its tabs and highlight its options.
        payPopup = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopup.setOutsideTouchable(false);
        payPopup.setBackgroundDrawable(null);
        ImageView cancelPayImg = payView.findViewById(R.id.cancelPayImg);
        finalMoneyTv = payView.findViewById(R.id.finalMoneyTv);
        onLineTv = payView.findViewById(R.id.onLineTv);
        offLineTv = payView.findViewById(R.id.offLineTv);
        payTypeLayout = payView.findViewById(R.id.payTypeLayout);
        offlinePayLayout = payView.findViewById(R.id.offlinePayLayout);
        wechatLayout = payView.findViewById(R.id.wechatLayout);
        alipayLayout = payView.findViewById(R.id.alipayLayout);
        duigongLayout = payView.findViewById(R.id.duigongLayout);
        cashLayout = payView.findViewById(R.id.cashLayout);
        wechatImg = payView.findViewById(R.id.wechatImg);
        aliPayImg = payView.findViewById(R.id.aliPayImg);
        duigongImg = payView.findViewById(R.id.duigongImg);
        cashImg = payView.findViewById(R.id.cashImg);
        wechatTv = payView.findViewById(R.id.wechatTv);
        alipayTv = payView.findViewById(R.id.alipayTv);
        duigongTv = payView.findViewById(R.id.duigongTv);
        cashTv = payView.findViewById(R.id.cashTv);
        Button payConfirmBtn = payView.findViewById(R.id.payConfirmBtn);
        onLineTv.setOnClickListener(this);
        offLineTv.setOnClickListener(this);
        cancelPayImg.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        duigongLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        payConfirmBtn.setOnClickListener(this);
    }

    /**
     * One handler serves every dialog, pop-up and info window button, told apart by view id.
     * Status updates follow the dialogs: startCar sends "2", hadLoginCar sends "3", and finishTrip
     * sends "4" or "5".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hadLoginCar:
                // 任务状态更新为3
                confirmDialog.dismiss();
                presenter.updateTaskStatus(currentDriverTask.getId(), "3");
                break;
            case R.id.noLoginCar:
                confirmDialog.dismiss();
                break;
            case R.id.naviLayout:
                // Without a selected marker the tap is ignored. Otherwise the loading dialog shows
                // until an int-based route callback clears it.
                if (selectedMarker == null) {
                    return;
                }
                setLoading(true);
                LatLng endLatLng = selectedMarker.getPosition();
                final String endPoi = selectedMarker.getSnippet();
                final Poi start = new Poi("自己位置", myLocation, "");
                final Poi end = new Poi(endPoi, endLatLng, "");
                List<Poi> poiList = new ArrayList<>();
                if (wayPoint != null) {
                    poiList.add(new Poi("途径点", wayPoint, ""));
                }
                // The end is the selected marker's position and snippet, and the waypoint, if
                // there is one, is the only via point. HomeView.this receives the navigation
                // page's callbacks through INaviInfoCallback.
                final AmapNaviParams params = new AmapNaviParams(null, poiList, end, AmapNaviType.DRIVER);
                params.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, HomeView.this);
                break;
            case R.id.startCar:
                // 任务状态更新为2
                startCarDialog.dismiss();
                presenter.updateTaskStatus(currentDriverTask.getId(), "2");
                break;
            case R.id.cancelCar:
                //取消就取消弹框
                startCarDialog.dismiss();
                break;
            // Order type "2" always moves to "5". Type "1" moves to "4" when this driver is
            // responsible and to "5" otherwise. Any other type closes the dialog without any
            // update.
            case R.id.finishTrip:
                // 完成行程
                endTripDialog.dismiss();
                // 按订单类型和是否由当前司机负责决定更新的任务状态
                if ("2".equals(currentDriverTask.getOrderType())) {
                    presenter.updateTaskStatus(currentDriverTask.getId(), "5");
                } else if ("1".equals(currentDriverTask.getOrderType())) {
                    if (currentDriverTask.getIsResponsible().equals(responsibleFlag)) {
                        presenter.updateTaskStatus(currentDriverTask.getId(), "4");
                    } else {
                        presenter.updateTaskStatus(currentDriverTask.getId(), "5");
                    }
                } else {
                    return;
                }
                break;


            case R.id.unFinishTrip:
                endTripDialog.dismiss();
                break;
            case R.id.switchConfirm:
                // 切换任务确认框
                switchDialog.dismiss();
                // switchDriverTask was stored by the shift event that opened this dialog.
                presenter.switchTask(switchDriverTask.getId());
                break;
            case R.id.switchCancel:
                // 切换任务取消框
                switchDialog.dismiss();
                break;


            case R.id.cancelPopImg:
                //关闭填写超出信息弹窗并刷新任务列表
                overTripPopup.dismiss();
                // Closing without reporting reloads the task list with statusFilter.
                presenter.loadTaskList(statusFilter);
                break;
            case R.id.confirmOverBtn:
                // 提交填写的超出信息
                overTripPopup.dismiss();
                handleOverTrip(true);
                break;
            case R.id.noOverBtn:
                // 没有超出，直接显示支付弹窗
                overTripPopup.dismiss();
                handleOverTrip(false);
                break;


            case R.id.cancelPayImg:
                // 关闭支付弹窗并刷新任务列表
                payPopup.dismiss();
                presenter.loadTaskList(statusFilter);
                break;
            case R.id.onLineTv:
                // Switching tabs only checks the tab and fades the offline options in or out; the
                // pay flags keep their values.
                onLineTv.setChecked(true);
                offLineTv.setChecked(false);
                offlinePayLayout.setAlpha(0);
                break;
            case R.id.offLineTv:
                onLineTv.setChecked(false);
                offLineTv.setChecked(true);
                offlinePayLayout.setAlpha(1);
                break;
            case R.id.wechatLayout:
                wechatSelected = true;
                alipaySelected = false;
                duigongSelected = false;
                cashSelected = false;
                updatePayTypeSelection();
                break;
            case R.id.alipayLayout:
                wechatSelected = false;
                alipaySelected = true;
                duigongSelected = false;
                cashSelected = false;
                updatePayTypeSelection();
                break;
            case R.id.duigongLayout:
                wechatSelected = false;
                alipaySelected = false;
                duigongSelected = true;
                cashSelected = false;
                updatePayTypeSelection();
                break;
            case R.id.cashLayout:
                wechatSelected = false;
                alipaySelected = false;
                duigongSelected = false;
                cashSelected = true;
                updatePayTypeSelection();
                break;
            case R.id.payConfirmBtn:
                // Online takes priority over any stored flag and clears all of them. Offline uses
                // the first set flag in the order wechat, alipay, duigong, cash; if none is set,
                // the toast shows and the pop-up stays open. Each upload carries the order id, the
                // task id and the matching AppConstants value.
                if (onLineTv.isChecked()) {
                    wechatSelected = false;
                    alipaySelected = false;
                    duigongSelected = false;
                    cashSelected = false;
                    presenter.uploadPayChannel(currentDriverTask.getOrderId(), currentDriverTask.getId(), AppConstants.onlinePayType);
                } else if (wechatSelected) {
                    presenter.uploadPayChannel(currentDriverTask.getOrderId(), currentDriverTask.getId(), AppConstants.wechatPayType);
                } else if (alipaySelected) {
                    presenter.uploadPayChannel(currentDriverTask.getOrderId(), currentDriverTask.getId(), AppConstants.alipayPayType);
                } else if (duigongSelected) {
                    presenter.uploadPayChannel(currentDriverTask.getOrderId(), currentDriverTask.getId(), AppConstants.duigongPayType);
                } else if (cashSelected) {
                    presenter.uploadPayChannel(currentDriverTask.getOrderId(), currentDriverTask.getId(), AppConstants.cashPayType);

                } else {
                    ToastUtils.showToast("请选择一种支付方式");
                    return;
                }
                //线上、微信、支付宝、对公账户、现金
                break;


            case R.id.confirmTv:
                finishAllDialog.dismiss();
                // The flag is set before the reload, so showTaskList sees finishingAll when the
                // list arrives.
                finishingAll = true;
                presenter.loadTaskList(statusFilter);
                break;
            case R.id.cancelTv:
                finishAllDialog.dismiss();
                break;


            case R.id.yesTv:
                serviceDialog.dismiss();
                // "--" is treated the same as a missing number. ACTION_DIAL only opens the dialer
                // with the number filled in; it does not place the call.
                if (contactPhone != null && !contactPhone.equals("--")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showToast("无效的号码");
                }
                break;
            case R.id.noTv:
                serviceDialog.dismiss();
                break;
        }
    }

    /**
     * With editData true, at least one box must be non-empty, and the three strings go to
     * reportOverage exactly as typed, empty ones included; the overage pop-up is already closed,
     * so an empty form leaves only the toast. With false, the fare is shown through
     * PercentFormatter and the pay pop-up opens.
     */
    private void handleOverTrip(boolean editData) {
        if (editData) {
            if (overTimeEt.getText().toString().equals("") &&
                    overMoneyEt.getText().toString().equals("") &&
                    overKmEt.getText().toString().equals("")) {
                ToastUtils.showToast("请至少填写其中一项内容！");
            } else {
                presenter.reportOverage(
                        overTimeEt.getText().toString(),
                        overKmEt.getText().toString(),
                        overMoneyEt.getText().toString(),
                        currentDriverTask.getId(),
                        currentDriverTask.getOrderId());
            }
        } else {
            finalMoneyTv.setText(PercentFormatter.formatPercent(taskDetail.getFinalMoney()) + "元");
            payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * MapView needs each lifecycle call passed on to it. A reload that was put off while the
     * fragment was not resumed runs here.
     */
    @Override
    public void onResume() {
        DebugLog.logDebug(this, "onResume()");
        super.onResume();
        mMapView.onResume();
        // onTaskMessage compares lifecycleState with "onResume" to decide whether to reload now or defer.
        lifecycleState = "onResume";
        if (needRefresh) {
            presenter.loadTaskList(statusFilter);
        }
    }

    /**
     * Marking the pause makes later refresh and newTask events wait for the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = "onPause";
        mMapView.onPause();
    }

    /**
     * Passes the bundle on to MapView so it can save its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Clears any waiting reload and marks destruction, then releases the map, the presenter, the
     * navigation listener and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        needRefresh = false;
        lifecycleState = "onDestroy";
        mMapView.onDestroy();
        presenter.onDestroy();
        // The navigation engine is a singleton; it would keep reporting to this fragment.
        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    /**
     * 订阅带有参数的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskMessage(EventTaskMessage message) {
        // Delivered on the main thread, so it can touch views directly. "lookTask", "shift" and
        // "call" each return after their own action, while "refresh" and "newTask" can fall
        // through to the reload at the end. Unknown types are ignored.
        Dialog dialog;
        if (message.getType().equals("lookTask")) { //查看订单
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("taskId", message.getTaskBean().getId());
            startActivity(intent);
            return;
        } else if (message.getType().equals("refresh")) {
            needRefresh = true;
            if (!lifecycleState.equals("onResume")) {
                return;
            }
        } else if ("shift".equals(message.getType())) {
            Task.DriverTask task = message.getTaskBean();
            String id = task.getId();
            String status = task.getStatus();
            // 执行中的任务按状态弹出对应的弹框，否则请求切换任务
            if ("1".equals(task.getSwitchStatus())) {
                // An executing task picks its dialog by status: "1" the start-car dialog, "2" the
                // confirm dialog, "3" the end-of-trip dialog. For "4" it shows the pay pop-up when
                // reported, or sends status "4" again; any other status does nothing. The "4"
                // branch reads currentDriverTask and taskDetail, not the task carried by the
                // message.
                if ("1".equals(status)) {
                    dialog = startCarDialog;
                } else if ("2".equals(status)) {
                    dialog = confirmDialog;
                } else if ("3".equals(status)) {
                    dialog = endTripDialog;
                } else if ("4".equals(status)) {
                    if (currentDriverTask.getIsReport().equals("1")) {
                        finalMoneyTv.setText(formatPrice(taskDetail.getFinalMoney()) + "元");
                        payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        return;
                    } else {
                        presenter.updateTaskStatus(currentDriverTask.getId(), status);
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // A task that is not executing is kept for switchConfirm, which asks the presenter
                // to switch to it.
                switchDriverTask = task;
                dialog = switchDialog;
            }
            dialog.show();
            return;
        } else if ("call".equals(message.getType())) {
            DebugLog.logDebug(this, "拨打联系人电话:-->" + message.getTaskBean().getContactPhone());
            // The dialog view is shared, so the number is written into it before each show.
            contactPhone = message.getTaskBean().getContactPhone();
            ((TextView) serviceView.findViewById(R.id.servicePhone)).setText("tel: " + contactPhone);
            serviceDialog.show();
            return;
        } else if ("newTask".equals(message.getType())) {
            if (!lifecycleState.equals("onResume")) {
                needRefresh = true;
                return;
            }
        } else {
            return;
        }
        presenter.loadTaskList(statusFilter);
    }

    /**
     * 格式化价格
     */
    private String formatPrice(String price) {
        // The price arrives as text in fen: "12345" gives "123.45" and "5" gives "0.05". Null or
        // empty text gives "--", and text that is not a number throws NumberFormatException.
        if (price != null && !price.equals("")) {
            // 分转元
            float value = Float.parseFloat(price);
            // 保留两位小数
            return decimalFormat.format(value / 100);
        } else {
            return "--";
        }
    }

    /**
     * Both adapter methods return the same kind of freshly inflated window, built by
     * createInfoWindow.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        // 自定义信息窗口
        @Override
        public View getInfoWindow(Marker marker) {
            return createInfoWindow(marker);
        }

        // 自定义信息窗口的内容
        @Override
        public View getInfoContents(Marker marker) {
            return createInfoWindow(marker);
        }
    };

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Ends the loading dialog started by the navigation button and tells the driver. Of the route
     * result callbacks, only this one and the int[] success overload change the loading dialog.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        ToastUtils.showToast("调起导航失败，请稍后再试");
        setLoading(false);
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Hides the loading dialog once a route is calculated.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        setLoading(false);
    }

    /**
     * Requests a drive route from departurePoint to destinationPoint through wayPoint when
     * present, using the points of the last parsed detail or the field defaults. strategyConvert
     * gets its first flag set and the rest cleared; if it throws, strategy stays 0.
     */
    @Override
    public void onInitNaviSuccess() {
        int strategy = 0;
        try {
            strategy = naviEngine.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NaviLatLng> startList = new ArrayList<>();
        startList.add(new NaviLatLng(departurePoint.latitude, departurePoint.longitude));
        ArrayList<NaviLatLng> endList = new ArrayList<>();
        endList.add(new NaviLatLng(destinationPoint.latitude, destinationPoint.longitude));
        ArrayList<NaviLatLng> wayList = new ArrayList<>();
        if (wayPoint != null) {
            wayList.add(new NaviLatLng(wayPoint.latitude, wayPoint.longitude));
        }
        naviEngine.calculateDriveRoute(startList, endList, wayList, strategy);
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    /**
     * Tapping any marker, the waypoint marker included, makes it the navigation target and toggles
     * its info window. Returning true consumes the event, so the map skips its default marker
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }
}
