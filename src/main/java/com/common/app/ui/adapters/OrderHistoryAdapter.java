/*
 * Shows past orders with a title, a date, a formatted total and a rounded product image. Tapping a
 * row opens the order's status URL through OpenViewHelper. Item ids are derived from order
 * numbers, and the adapter reports them as stable.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.OrderModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.MoneyFormatter;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ItemViewHolder> {

    private Context mContext;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView orderTitle;
        protected ImageView orderImage;
        protected TextView orderDate;
        protected TextView orderTotalPrice;

        ItemViewHolder(View view) {
            super(view);

            orderTitle = view.findViewById(R.id.orderTitle);
            orderImage = view.findViewById(R.id.orderImage);
            orderDate = view.findViewById(R.id.orderDate);
            orderTotalPrice = view.findViewById(R.id.orderTotalPrice);
        }

        void bind(OrderModel order) {
            String title = order.getOrderTitle();
            String date = order.getOrderDate();
            String imageUrl = order.getMainImage();
            // The total is converted to double because MoneyFormatter takes a double value.
            double totalPrice = order.getTotalPrice().doubleValue();

            String orderUrl = order.getOrderStatusUrl();

            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            // no_product_image is the fallback drawable when the order image is missing or cannot
            // be loaded.
            GlideUtil.loadRoundedShape(mContext, imageUrl, orderImage, R.drawable.no_product_image, cornerRadius);

            orderTitle.setText(title);
            orderDate.setText(date);
            orderTotalPrice.setText(MoneyFormatter.getFormattedMoneyValue(totalPrice));

            // The URL captured at bind time is the one opened, with true passed as the third
            // argument.
            itemView.setOnClickListener(v -> OpenViewHelper.openOrderHistory(mContext, orderUrl, true));
        }
    }

    private ArrayList<OrderModel> orders;

    public OrderHistoryAdapter(Context context, ArrayList<OrderModel> orders) {
        this.mContext = context;
        this.orders = orders;

        setHasStableIds(true);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attach false gives the row proper layout params from the
        // RecyclerView.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        holder.bind(orders.get(i));
    }

    @Override
    public int getItemCount() {
        // A null order list is treated as empty.
        return (this.orders == null) ? 0 : this.orders.size();
    }

    @Override
    public long getItemId(int position) {
        // The order number is turned into a string so it can go through the same id helper as the
        // other adapters.
        return CommonUtils.getUniqueId( String.valueOf(orders.get(position).getOrderNumber()) );
    }
}
