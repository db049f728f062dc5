/*
 * Lists driver tasks as order rows and opens OrderDetailActivity for the task whose row is tapped.
 * setTasks replaces the backing list and addTasks appends to it, and each is followed by
 * notifyDataSetChanged. getView fills in the order number, a status label, the end time, the
 * departure and the destination from the task at that position. It also installs a click listener
 * that sends the task id as the "taskId" extra.
 */
package ixnorio.xiangbaba.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;
import ixnorio.xiangbaba.com.utils.ViewHolderUtils;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty; after setTasks it is the caller's own list, which addTasks then grows in
     * place.
     */
    List<Task.DriverTask> tasks = new ArrayList<>();

    public OrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTasks(List<Task.DriverTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void addTasks(List<Task.DriverTask> tasks) {
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Inflate only without a recycled row; a reused row has every field and its listener set
        // again below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_order_list, null);

        TextView tvOrderNumber = ViewHolderUtils.findViewCached(convertView, R.id.orderNumberTv);
        TextView tvOrderStatus = ViewHolderUtils.findViewCached(convertView, R.id.orderStatusTv);
        TextView tvOrderTime = ViewHolderUtils.findViewCached(convertView, R.id.orderTimeTv);
        TextView tvStartPoint = ViewHolderUtils.findViewCached(convertView, R.id.startPointTv);
        TextView tvEndPoint = ViewHolderUtils.findViewCached(convertView, R.id.endPointTv);
        LinearLayout layout = ViewHolderUtils.findViewCached(convertView, R.id.layout);

        // The prefix reads "Order number:" and is followed by the formatted order id.
        tvOrderNumber.setText("订单编号：" + ValueFormatter.toStringOrDefault(tasks.get(position).getOrderId()));
        // Status codes map to three labels: "1" gives awaiting service, "2", "3" or "4" give in
        // service, and any other value, for example "5", gives ended.
        String orderStatus = tasks.get(position).getStatus();
        if (orderStatus.equals("1")) {  //待服务
            tvOrderStatus.setText(ValueFormatter.toStringOrDefault("待服务"));
        } else if (orderStatus.equals("2")
                || orderStatus.equals("3")
                || orderStatus.equals("4")) {
            tvOrderStatus.setText(ValueFormatter.toStringOrDefault("服务中"));
        } else {
            tvOrderStatus.setText(ValueFormatter.toStringOrDefault("已结束"));
        }
        tvOrderTime.setText(DateUtils.formatDate(tasks.get(position).getEndTime()));
        tvStartPoint.setText(ValueFormatter.toStringOrDefault(tasks.get(position).getDeparture()));
        tvEndPoint.setText(ValueFormatter.toStringOrDefault(tasks.get(position).getDestination()));

        // Each bind sets a new listener, which replaces the one left from the row's earlier use.
        // The listener captures position and reads the task from the list only when the row is
        // tapped.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task id is looked up at click time and passed under the key "taskId", which
                // the detail screen reads.
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("taskId", tasks.get(position).getId()));
            }
        });
        return convertView;
    }
}
