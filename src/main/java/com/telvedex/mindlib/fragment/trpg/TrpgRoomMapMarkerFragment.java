/*
 * Shows a marker editor made of a six-column grid of preset colors read from
 * R.array.preset_color_hex, a name field, a preview card and an OK button. onAttach picks a
 * MarkerSubmitListener, then onCreateView inflates the layout and setupViews wires the views.
 * Picking a color updates the shared selection fields and the preview card. Pressing OK hands the
 * current color, its name and the entered text to the listener.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.editor.ColorPickerAdapter;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TrpgRoomMapMarkerFragment extends Fragment {

    private CardView colorPreviewView;
    private EditText nameView;

    /**
     * Stays null until a color is picked in the grid. An OK press before any pick therefore sends
     * a null colorName together with the default colorError value.
     */
    private String selectedColorName;
    private @ColorInt
    int selectedColor;

    /**
     * Null if neither the parent fragment nor the host context implements the interface; OK then
     * does nothing.
     */
    private MarkerSubmitListener submitListener;

    /**
     * The parent fragment is checked before the host context, so an implementing parent wins even
     * when the activity also implements the listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof MarkerSubmitListener) {
            submitListener = (MarkerSubmitListener) getParentFragment();
        } else if (context instanceof MarkerSubmitListener) {
            submitListener = (MarkerSubmitListener) context;
        }
    }

    private void setupViews(View view) {
        // All three spacings convert 12dp to pixels and are passed to GridItemDecoration.
        int itemSpace = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        int spanSpace = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        int groupSpace = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorError);

        RecyclerView rvColor = view.findViewById(R.id.rv_color);
        nameView = view.findViewById(R.id.et_name);
        Button okBtn = view.findViewById(R.id.btn_ok);
        colorPreviewView = view.findViewById(R.id.cv_preview);

        colorPreviewView.setCardBackgroundColor(selectedColor);
        rvColor.setHasFixedSize(true);

        // 获取预设的颜色
        ArrayList<String> colors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.preset_color_hex)));

        final ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(colors);
        rvColor.setAdapter(colorPickerAdapter);
        rvColor.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvColor.addItemDecoration(new GridItemDecoration(itemSpace, spanSpace, groupSpace));

        colorPickerAdapter.setOnColorGetListener((colorName, color) -> {
            selectedColor = color;
            selectedColorName = colorName;
            colorPreviewView.setCardBackgroundColor(color);
        });

        // Reads the fields at click time, so it sends whatever color was last picked and whatever
        // text was last typed.
        okBtn.setOnClickListener((v) -> {
            if (submitListener != null) {
                submitListener.onMarkerSubmit(selectedColorName, selectedColor, HtmlTextUtils.toStringSafe(nameView.getText()));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trpg_room_map_marker, container, false);
        setupViews(view);
        return view;
    }

    public interface MarkerSubmitListener {
        void onMarkerSubmit(String colorName, int color, String markerName);
    }
}
