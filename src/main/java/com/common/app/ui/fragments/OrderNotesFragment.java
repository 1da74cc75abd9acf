package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.app.R;
import com.common.app.databinding.DialogOrderNotesBinding;
import com.common.app.managers.DataManagerHelper;
import com.common.app.utils.CommonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for the cart's order note. Saving stores the note, which the next checkout
 * carries, and shows it on the cart; the back button closes the sheet without saving.
 */
public class OrderNotesFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogOrderNotesBinding binding = DialogOrderNotesBinding.inflate(inflater, container, false);
        binding.orderNotesEdittext.setText(DataManagerHelper.getInstance().getOrderNote());
        binding.orderNotesBackImageview.setOnClickListener(v -> dismiss());
        binding.orderNotesSaveView.setCardBackgroundColor(CommonUtils.getButtonColor());
        binding.orderNotesSaveView.setOnClickListener(v -> {
            String note = binding.orderNotesEdittext.getText().toString().trim();
            DataManagerHelper.getInstance().setOrderNote(note);
            // The cart reads the note only on resume, which closing this sheet does not cause.
            TextView cartNoteView = requireActivity().findViewById(R.id.cart_notes_textview);
            if (cartNoteView != null) {
                cartNoteView.setText(note);
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
