/*
 * Shows a list of saved TrpgBaseAttribute entries and reports a tapped entry to the caller's
 * ItemCallback. newInstance stores the list and the callback directly in fields, onCreateView
 * finds the RecyclerView, and onViewCreated builds the adapter over that list and attaches the
 * callback. Both values reach the adapter only when the fragment is created through newInstance.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.TrpgAttrHistoryAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.utils.DisplayUtils;

import java.util.List;

/**
 * 历史属性方案
 */
public class TrpgAttributeHistoryFragment extends Fragment {
    private RecyclerView recyclerView;
    private ItemCallback<TrpgBaseAttribute> itemClickListener;
    private List<TrpgBaseAttribute> attributes;

    public static TrpgAttributeHistoryFragment newInstance(List<TrpgBaseAttribute> attributes, ItemCallback<TrpgBaseAttribute> callback) {
        TrpgAttributeHistoryFragment attributeHistoryFragment = new TrpgAttributeHistoryFragment();
        // Kept in plain fields rather than fragment arguments, so the adapter receives the
        // caller's own list object.
        attributeHistoryFragment.attributes = attributes;
        attributeHistoryFragment.itemClickListener = callback;
        return attributeHistoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rawView = inflater.inflate(R.layout.fragment_trpg_attribute_history, container, false);
        // Kept in a field because the decoration, layout manager and adapter are set up later in
        // onViewCreated.
        recyclerView = rawView.findViewById(R.id.rv_attr_history);
        return rawView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int decorationPadding = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        // Rows are spaced by 8 dp converted to pixels; each view creation adds one decoration to
        // its fresh RecyclerView.
        recyclerView.addItemDecoration(new LinearItemDecoration(decorationPadding, 1, false));
        TrpgAttrHistoryAdapter attrHistoryAdapter = new TrpgAttrHistoryAdapter(attributes);
        // The callback is attached before the adapter is set on the RecyclerView, so taps on the
        // first rows shown already reach the caller.
        attrHistoryAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(attrHistoryAdapter);
    }

}
