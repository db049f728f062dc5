/*
 * Turns a list of driver tasks into one prebuilt pager page per task and reports clicks on a page
 * through EventBus. setTasks must be called with an inflater before the pager shows anything. It
 * inflates a page per task, binds the annotated fields to that page with ButterKnife, fills the
 * page in, and stores it in pageViews. instantiateItem and destroyItem only attach and detach
 * those stored pages. The bound fields are shared scratch state that points at the latest page
 * after each bind, so each listener captures its task instead of reading fields later.
 */
package ixnorio.xiangbaba.com.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.bean.EventTaskMessage;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.DebugLog;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class TaskViewPagerAdapter extends PagerAdapter {

    private final String debugTag = "MyDebug_" + getClass().getName();
    /**
     * Holds the list from the latest setTasks; getCount counts the built pages, not this list.
     */
    List<Task.DriverTask> tasks = new ArrayList<>();
    /**
     * One inflated page per task, in task order. It is cleared at the start of each setTasks so
     * pages from an earlier list are dropped.
     */
    List<View> pageViews = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * Each ButterKnife.bind call in setTasks rebinds these fields to the views of the page just
     * inflated, so between binds they refer to the last page built.
     */
    @BindView(R.id.contact_text_view) TextView contactTextView;
    @BindView(R.id.startTimeTv) TextView startTimeTv;
    @BindView(R.id.ll_get_task_detail) LinearLayout llGetTaskDetail;
    @BindView(R.id.statusTv) TextView statusTv;
    @BindView(R.id.task_duty_text_view) TextView taskDutyTextView;
    @BindView(R.id.task_type_text_view) TextView taskTypeTextView;
    @BindView(R.id.people_num_text_view) TextView peopleNumTextView;
    @BindView(R.id.startLocationTv) TextView startLocationTv;
    @BindView(R.id.endLocationTv) TextView endLocationTv;
    @BindView(R.id.out_car_btn) TextView outCarBtn;
    @BindView(R.id.lookTaskTv) TextView lookTaskTv;
    @BindView(R.id.unfixed_bus_ll) LinearLayout unfixedBusLl;
    @BindView(R.id.fixed_bus_ll) LinearLayout fixedBusLl;
    @BindView(R.id.company_tv) TextView companyTv;


    public void setTasks(List<Task.DriverTask> tasks, LayoutInflater inflater) {
        this.inflater = inflater;
        this.tasks = tasks;
        pageViews.clear();
        DebugLog.logDebug(this,"后台返回的任务:-->" + tasks);
        for (final Task.DriverTask task : tasks) {
            View pageView = inflater.inflate(R.layout.task_info_common_view_pager, null);

            // Binding per page is what lets the same fields fill each task's own views, and it
            // must come before any field is used below.
            ButterKnife.bind(this, pageView);
            DebugLog.logDebug(this,"task:-->" + task.toString());
            DebugLog.logDebug(this,"contactTextView:-->" + contactTextView);

            // The contact shows as name followed by the phone number in parentheses.
            contactTextView.setText(ValueFormatter.toStringOrDefault(task.getContact()) + "(" + ValueFormatter.toStringOrDefault(task.getContactPhone()) + ")");
            //预约时间  上车时间
            startTimeTv.setText(DateUtils.formatDate(task.getPickUpTime()));
            //订单状态
            String orderStatus = task.getStatus();
            // Same status mapping as the order list: "1" is awaiting service, "2" to "4" are in
            // service, and anything else is ended.
            if (orderStatus.equals("1")) {  //待服务
                statusTv.setText(ValueFormatter.toStringOrDefault("待服务"));
            } else if (orderStatus.equals("2")
                    || orderStatus.equals("3")
                    || orderStatus.equals("4")) {
                statusTv.setText(ValueFormatter.toStringOrDefault("服务中"));
            } else {
                statusTv.setText(ValueFormatter.toStringOrDefault("已结束"));
            }
            //主控权
            String isResponsible = ValueFormatter.toStringOrDefault(task.getIsResponsible());
            // Only "1" shows yes; any other value shows no.
            if ("1".equals(isResponsible)) {
                taskDutyTextView.setText("是");
            } else {
                taskDutyTextView.setText("否");
            }
            String orderType = task.getOrderType();
            // Order type "1" shows the trip-type and head-count panel and hides the company panel,
            // and "2" does the reverse. INVISIBLE keeps each hidden panel's space. Any other type
            // leaves both panels as inflated.
            if ("1".equals(orderType)) {
                int peopleNum = 0;
                unfixedBusLl.setVisibility(View.VISIBLE);
                fixedBusLl.setVisibility(View.INVISIBLE);
                String tripType = ValueFormatter.toStringOrDefault(task.getTripType());
                //行程类型（1去程  2返程  3往返）
                if (tripType.equals("1")) {
                    taskTypeTextView.setText("去程");
                } else if (tripType.equals("2")) {
                    taskTypeTextView.setText("返程");
                } else if (tripType.equals("3")) {
                    taskTypeTextView.setText("往返");
                } else {
                    // An unknown trip type is shown as its raw value.
                    taskTypeTextView.setText(tripType);
                }
                try {
                    String adultNumStr = task.getAdultNum();
                    String childNumStr = task.getChildNum();
                    // A null count becomes 0, so adult "3" and child null give 3. If either string
                    // is not an integer, Integer.valueOf throws and the whole total shows "0".
                    int adultNum = adultNumStr == null ? 0 : Integer.valueOf(adultNumStr);
                    int childNum = childNumStr == null ? 0 : Integer.valueOf(childNumStr);
                    peopleNum = adultNum + childNum;
                    peopleNumTextView.setText(peopleNum + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    peopleNumTextView.setText("0");
                }
            } else if ("2".equals(task.getOrderType())) {
                unfixedBusLl.setVisibility(View.INVISIBLE);
                fixedBusLl.setVisibility(View.VISIBLE);
                companyTv.setText(ValueFormatter.toStringOrDefault(task.getOrderUnit()));  //公司名
            }
            //出发地和目的地
            startLocationTv.setText(ValueFormatter.toStringOrDefault(task.getDeparture()));
            endLocationTv.setText(ValueFormatter.toStringOrDefault(task.getDestination()));
            //0 显示切换为当前任务  1 显示各个进度
            if ("0".equals(task.getSwitchStatus())) {
                outCarBtn.setText("切换为当前任务");
            } else if ("1".equals(task.getSwitchStatus())) {
                if ("1".equals(task.getStatus()))
                    outCarBtn.setText("出车");
                else if ("2".equals(task.getStatus()))
                    outCarBtn.setText("用户已上车");
                else if ("3".equals(task.getStatus()))
                    outCarBtn.setText("行程结束");
                else if ("4".equals(task.getStatus()))
                    outCarBtn.setText("待支付");
                else
                    ToastUtils.showToast("设置任务进度出错了...");
            }
            //查看任务
            lookTaskTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener posts an EventTaskMessage that carries this task and an action
                    // string ("lookTask", "call" or "shift") for a subscriber to act on; the
                    // adapter itself does nothing more.
                    EventBus.getDefault().post(new EventTaskMessage(task, "lookTask"));
                }
            });
            //呼叫联系人
            contactTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventTaskMessage(task, "call"));
                }
            });
            //出车按钮
            outCarBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventTaskMessage(task, "shift"));
                }
            });
            // Appending after the page is filled keeps pageViews in task order, so page index
            // equals task index.
            pageViews.add(pageView);
        }
        // A single notify after all pages are built, so the pager sees the new count at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Attaches and returns the stored page itself, which matches isViewFromObject's identity
        // test; pages are never inflated here.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; it stays in pageViews and is added back when the pager returns
        // to it.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which reports POSITION_UNCHANGED, so on notifyDataSetChanged the
        // pager keeps the pages it already holds at their positions.
        return super.getItemPosition(object);
    }
}
