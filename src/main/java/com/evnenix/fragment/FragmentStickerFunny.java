/*
 * Shows a two-column grid of vertical frame entries through FrameAdapter, and returns the tapped
 * position to the activity that started this one before closing it. onCreateView inflates the
 * binding, initialization() attaches the layout, spacing, animator and adapter to the
 * RecyclerView, and setListener() adds the tap handler.
 */
package com.evnenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnenix.R;
import com.evnenix.adapter.FrameAdapter;
import com.evnenix.databinding.LayoutfragmentverticalBinding;
import com.evnenix.model.photoFrameEntity;
import com.evnenix.utility.GridSpacingItemDecoration;
import com.evnenix.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentStickerFunny extends Fragment {
    LayoutfragmentverticalBinding mBinding;
    /**
     * Handed to FrameAdapter in initialization() as the grid's data.
     */
    List<photoFrameEntity.VframeBean> mPhotoFrameEntities = new ArrayList<>();
    FrameAdapter mFrameAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The vertical-frame layout is reused here, and its binding supplies recyclerListFrame.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layoutfragmentvertical, container, false);
        initialization();
        setListener();
        return mBinding.getRoot();

    }

    private void setListener() {
        mBinding.recyclerListFrame.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mBinding.recyclerListFrame, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the index is returned, with no marker or URL extra, so the receiving
                // activity gets just the position.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initialization() {
        mFrameAdapter = new FrameAdapter(getActivity(), mPhotoFrameEntities);
        // Two columns, unlike the three used by FragmentVertical with the same layout and adapter.
        mBinding.recyclerListFrame.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.recyclerListFrame.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        mBinding.recyclerListFrame.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerListFrame.setAdapter(mFrameAdapter);

    }

}
