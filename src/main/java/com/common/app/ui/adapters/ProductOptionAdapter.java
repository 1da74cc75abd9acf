/*
 * Shows the values of one product option, named by mOptionKey, as tappable cards and keeps at most
 * one selected value. Tapping an unselected value selects it, and tapping the selected one clears
 * it to "". Either way the listener gets the key, the value and the new state, and then every row
 * is redrawn. setAvailableOptionValues supplies the values that may be chosen; values outside a
 * non-empty set are greyed, struck through and disabled, while a null or empty set leaves all
 * values enabled.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.priletor.common.utils.NLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductOptionAdapter extends RecyclerView.Adapter<ProductOptionAdapter.ItemViewHolder> {

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        TextView mOptionName;

        public ItemViewHolder(View v) {
            super(v);

            mCardView = v.findViewById(R.id.product_option_item_cardview);
            mOptionName = v.findViewById(R.id.product_option_item_name);
        }
    }

    /**
     * selected is true when optionValue became the selection and false when it was the selected
     * value and was tapped again to clear it.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(String optionName, String optionValue, boolean selected);
    }

    private String mOptionKey;
    private String mSelectedOptionValue;
    private List<String> mOptionItems;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnOptionSelectedListener mOptionSelectListener;

    // 선택 가능한 옵션값들의 Set
    private Set<String> availableOptionSet = new HashSet<>();

    /**
     * initialSelectedOption must not be null, because initView calls equals on it; pass "" for no
     * selection.
     */
    public ProductOptionAdapter(Context context, String optionKey, List<String> optionItems,
            String initialSelectedOption, ProductOptionAdapter.OnOptionSelectedListener optionSelectListener) {
        mContext = context;
        mOptionKey = optionKey;
        mOptionItems = optionItems;
        mSelectedOptionValue = initialSelectedOption;
        mOptionSelectListener = optionSelectListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.fragment_product_option_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        initView(holder, mOptionItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return (mOptionItems != null) ? mOptionItems.size() : 0;
    }

    // 선택된 Option Value를 돌려준다.
    public String getSelectedOptionValue() {
        return mSelectedOptionValue;
    }

    // 선택된 Option Name을 돌려준다.
    public String getSelectedOptionKey() {
        return mOptionKey;
    }

    /**
     * The set replaces the previous one; rows are redrawn only when isDataChanged is true, so a
     * caller can defer the refresh.
     */
    public void setAvailableOptionValues(Set<String> optionSet, boolean isDataChanged) {
        availableOptionSet = optionSet;
        if (isDataChanged) {
            notifyDataSetChanged();
        }
    }

    void initView(ProductOptionAdapter.ItemViewHolder holder, final String name, final int position) {

        holder.mOptionName.setText(name);
        final String optionValue = mOptionItems.get(position);

        // Rows are recycled, so the default look is restored first: enabled, white background,
        // black text, no strike-through.
        holder.mCardView.setEnabled(true);
        holder.mCardView.setCardBackgroundColor(Color.WHITE);
        holder.mOptionName.setTextColor(Color.BLACK);
        holder.mOptionName.setPaintFlags(holder.mOptionName.getPaintFlags());
        holder.mOptionName.setPaintFlags(holder.mOptionName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // The highlight is applied before the availability check, so an unavailable selected value
        // ends with the grey background.
        if (mSelectedOptionValue.equals(optionValue)) {
            int selectedColor = ContextCompat.getColor(mContext, R.color.selectedOptionBackground);
            holder.mCardView.setCardBackgroundColor(selectedColor);
            holder.mOptionName.setTextColor(Color.WHITE);
        }

        if (availableOptionSet != null && availableOptionSet.size() > 0) {
            if (!availableOptionSet.contains(name)) {
                int selectedColor = ContextCompat.getColor(mContext, R.color.md_grey_200);
                holder.mCardView.setCardBackgroundColor(selectedColor);
                holder.mCardView.setEnabled(false);
                holder.mOptionName.setPaintFlags(holder.mOptionName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Unavailable rows return before a listener is attached; the disabled card keeps
                // any listener left from an earlier bind from firing.
                return;
            }
        }

        holder.mCardView.setOnClickListener(view -> {
            final String clickedValue = mOptionItems.get(position);

            // 만일 선택된 항목을 한번 더 누르면 선택을 취소하자.
            if(mSelectedOptionValue.equals(clickedValue)) {
                // Tapping the current selection clears it, and the listener receives the clicked
                // value with selected false.
                mSelectedOptionValue = "";
                if (mOptionSelectListener != null) {
                    NLogger.d("[OPTION] 버튼 해제한다 -->", clickedValue);
                    mOptionSelectListener.onOptionSelected(mOptionKey, clickedValue, false);
                }
                // A full redraw is needed because the row that loses the highlight may differ from
                // the row tapped.
                notifyDataSetChanged();
                return;
            }

            // The new value replaces the previous selection, so only one value stays selected per
            // adapter.
            mSelectedOptionValue = mOptionItems.get(position);
            if (null != mOptionSelectListener) {
                mOptionSelectListener.onOptionSelected(mOptionKey, mSelectedOptionValue, true);
            }
            notifyDataSetChanged();
        });
    }
}
