/*
 * Binds OrderDetailView's layout to its fields in the ButterKnife style. The constructor resolves
 * every required view from source and stores it into a package-private field of the fragment; for
 * eight of them it also sets a debounced listener that forwards the tap to OrderDetailView.click.
 * Those eight views are kept in this object's fields as well, so that unbind, which may run once,
 * can remove their listeners after nulling all the fragment's widget fields.
 */
package ixnorio.xiangbaba.com.view.order.orderdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import ixnorio.xiangbaba.com.R;

public class OrderDetailView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null here means the bindings were
     * already cleared.
     */
    private OrderDetailView target;

    /**
     * Listener-bearing views, kept only so unbind can detach them. driverPhoneView holds the view
     * with id driverPhoneTextView and contactPhoneView the one with id contact_phone_tv, so these
     * field names do not always match the ids.
     */
    private View leftToolbarImgView;
    private View rightToolbarImgView;
    private View bottomTLayoutView;
    private View executePhoneView;
    private View driverPhoneView;
    private View orderIdView;
    private View contractPersonView;
    private View contactPhoneView;

    public OrderDetailView_ViewBinding(final OrderDetailView target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener:
        // findRequiredView locates it, then castView checks its type against the field, each
        // throwing with the quoted description if the layout lacks the id or has another widget
        // class there.
        View view;
        view = Utils.findRequiredView(source, R.id.leftToolbarImg, "field 'leftToolbarImg' and method 'click'");
        target.leftToolbarImg = Utils.castView(view, R.id.leftToolbarImg, "field 'leftToolbarImg'", ImageView.class);
        leftToolbarImgView = view;
        // The listener captures the final target, so this view keeps the fragment reachable until
        // unbind sets the listener to null. All eight listeners call the same click method and
        // pass the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightToolbarImg, "field 'rightToolbarImg' and method 'click'");
        target.rightToolbarImg = Utils.castView(view, R.id.rightToolbarImg, "field 'rightToolbarImg'", ImageView.class);
        rightToolbarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // bottomTLayout is a RelativeLayout that both fills a field and takes clicks, so taps
        // anywhere on that layout reach click.
        view = Utils.findRequiredView(source, R.id.bottomTLayout, "field 'bottomTLayout' and method 'click'");
        target.bottomTLayout = Utils.castView(view, R.id.bottomTLayout, "field 'bottomTLayout'", RelativeLayout.class);
        bottomTLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views that only display data use findRequiredViewAsType, which does the lookup and cast
        // in one step and attaches nothing.
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.executePhone, "field 'executePhone' and method 'click'");
        target.executePhone = Utils.castView(view, R.id.executePhone, "field 'executePhone'", TextView.class);
        executePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.executeCardNum = Utils.findRequiredViewAsType(source, R.id.executeCardNum, "field 'executeCardNum'", TextView.class);
        // The id here is driverPhoneTextView; otherDriverPhone further down is a separate
        // display-only view with no listener.
        view = Utils.findRequiredView(source, R.id.driverPhoneTextView, "field 'driverPhoneTextView' and method 'click'");
        target.driverPhoneTextView = Utils.castView(view, R.id.driverPhoneTextView, "field 'driverPhoneTextView'", TextView.class);
        driverPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Total, advance and final amounts; the payment type and time views for the advance and
        // final amounts are bound further down.
        target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'moneyTextView'", TextView.class);
        target.advanceMoneyTextView = Utils.findRequiredViewAsType(source, R.id.advance_money_text_view, "field 'advanceMoneyTextView'", TextView.class);
        target.finalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.final_money_text_view, "field 'finalMoneyTextView'", TextView.class);
        // travelPlanRv is a RecyclerView and mMapView is the AMap map widget, so a layout that
        // puts another class at travel_plan_rv or mapView fails the cast here.
        target.travelPlanRv = Utils.findRequiredViewAsType(source, R.id.travel_plan_rv, "field 'travelPlanRv'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.bottomFlag = Utils.findRequiredViewAsType(source, R.id.bottomFlag, "field 'bottomFlag'", ImageView.class);
        // orderId takes clicks, unlike orderIdTv further down, which is display only.
        view = Utils.findRequiredView(source, R.id.orderId, "field 'orderId' and method 'click'");
        target.orderId = Utils.castView(view, R.id.orderId, "field 'orderId'", TextView.class);
        orderIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // orderStatus is bound to the id status, not order_status_tv, which has its own field
        // orderStatusTv below.
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'orderStatus'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.personCount = Utils.findRequiredViewAsType(source, R.id.personCount, "field 'personCount'", TextView.class);
        // The field is named contractPerson while the later contact-name field is contactNameTv;
        // they point to different ids and only this one takes clicks.
        view = Utils.findRequiredView(source, R.id.contractPerson, "field 'contractPerson' and method 'click'");
        target.contractPerson = Utils.castView(view, R.id.contractPerson, "field 'contractPerson'", TextView.class);
        contractPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.driverUnitTv = Utils.findRequiredViewAsType(source, R.id.driverUnitTv, "field 'driverUnitTv'", TextView.class);
        target.mileCount = Utils.findRequiredViewAsType(source, R.id.mileCount, "field 'mileCount'", TextView.class);
        target.startLocation = Utils.findRequiredViewAsType(source, R.id.startLocation, "field 'startLocation'", TextView.class);
        target.endLocation = Utils.findRequiredViewAsType(source, R.id.endLocation, "field 'endLocation'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.driverTv = Utils.findRequiredViewAsType(source, R.id.driverTv, "field 'driverTv'", TextView.class);
        target.carId = Utils.findRequiredViewAsType(source, R.id.carId, "field 'carId'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        // Type and time labels for the advance and final payments, paired with the amount views
        // bound above.
        target.advanceMoneyPayTypeTextView = Utils.findRequiredViewAsType(source, R.id.advance_money_pay_type_text_view, "field 'advanceMoneyPayTypeTextView'", TextView.class);
        target.advanceMoneyPayTimeTextView = Utils.findRequiredViewAsType(source, R.id.advance_money_pay_time_text_view, "field 'advanceMoneyPayTimeTextView'", TextView.class);
        target.finalMoneyPayTypeTextView = Utils.findRequiredViewAsType(source, R.id.final_money_pay_type_text_view, "field 'finalMoneyPayTypeTextView'", TextView.class);
        target.finalMoneyPayTimeTextView = Utils.findRequiredViewAsType(source, R.id.final_money_pay_time_text_view, "field 'finalMoneyPayTimeTextView'", TextView.class);
        // This group with the _tv ids is a second set of labels alongside orderId, orderStatus and
        // the other camel-case ids; each id fills its own field, so both sets must exist in the
        // layout.
        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
        target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contactNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contact_phone_tv, "field 'contactPhoneTv' and method 'click'");
        target.contactPhoneTv = Utils.castView(view, R.id.contact_phone_tv, "field 'contactPhoneTv'", TextView.class);
        contactPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rentCompanyTv = Utils.findRequiredViewAsType(source, R.id.rent_company_tv, "field 'rentCompanyTv'", TextView.class);
        target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
        target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'beginTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
        target.otherDriverPhone = Utils.findRequiredViewAsType(source, R.id.other_driver_phone, "field 'otherDriverPhone'", TextView.class);
        target.otherRemarkTv = Utils.findRequiredViewAsType(source, R.id.other_remark_tv, "field 'otherRemarkTv'", TextView.class);
        // noMapView and haveMapView are two LinearLayouts; binding does not choose between them,
        // it only makes both reachable to the fragment.
        target.noMapView = Utils.findRequiredViewAsType(source, R.id.no_map_view, "field 'noMapView'", LinearLayout.class);
        target.haveMapView = Utils.findRequiredViewAsType(source, R.id.have_map_view, "field 'haveMapView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailView target = this.target;
        // Reading target into a local and nulling the field first makes any later unbind throw
        // here instead of nulling fields on an already-cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every widget field the constructor set, so no view of the old layout stays
        // reachable through the fragment.
        target.leftToolbarImg = null;
        target.rightToolbarImg = null;
        target.bottomTLayout = null;
        target.remark = null;
        target.driverName = null;
        target.executePhone = null;
        target.executeCardNum = null;
        target.driverPhoneTextView = null;
        target.moneyTextView = null;
        target.advanceMoneyTextView = null;
        target.finalMoneyTextView = null;
        target.travelPlanRv = null;
        target.title = null;
        target.mMapView = null;
        target.bottomFlag = null;
        target.orderId = null;
        target.orderStatus = null;
        target.typeTv = null;
        target.personCount = null;
        target.contractPerson = null;
        target.driverUnitTv = null;
        target.mileCount = null;
        target.startLocation = null;
        target.endLocation = null;
        target.startTime = null;
        target.endTime = null;
        target.driverTv = null;
        target.carId = null;
        target.bottomLayout = null;
        target.advanceMoneyPayTypeTextView = null;
        target.advanceMoneyPayTimeTextView = null;
        target.finalMoneyPayTypeTextView = null;
        target.finalMoneyPayTimeTextView = null;
        target.orderIdTv = null;
        target.orderStatusTv = null;
        target.contactNameTv = null;
        target.contactPhoneTv = null;
        target.rentCompanyTv = null;
        target.lineTv = null;
        target.beginTimeTv = null;
        target.endTimeTv = null;
        target.otherDriverPhone = null;
        target.otherRemarkTv = null;
        target.noMapView = null;
        target.haveMapView = null;

        // Detaching the eight listeners releases the fragment they captured; the views may outlive
        // this call, and without this step they would keep the fragment reachable.
        leftToolbarImgView.setOnClickListener(null);
        leftToolbarImgView = null;
        rightToolbarImgView.setOnClickListener(null);
        rightToolbarImgView = null;
        bottomTLayoutView.setOnClickListener(null);
        bottomTLayoutView = null;
        executePhoneView.setOnClickListener(null);
        executePhoneView = null;
        driverPhoneView.setOnClickListener(null);
        driverPhoneView = null;
        orderIdView.setOnClickListener(null);
        orderIdView = null;
        contractPersonView.setOnClickListener(null);
        contractPersonView = null;
        contactPhoneView.setOnClickListener(null);
        contactPhoneView = null;
    }
}
