package com.evnenix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnenix.R;

/**
 * The binding that the data-binding compiler would generate for its layout: the frame grid.
 */
public class LayoutfragmentHorizontalBinding extends ViewDataBinding {
    public final RecyclerView recyclerListFrame;

    private LayoutfragmentHorizontalBinding(View root) {
        super(root);
        recyclerListFrame = root.findViewById(R.id.recyclerListFrame);
    }

    public static LayoutfragmentHorizontalBinding bind(View root) {
        return new LayoutfragmentHorizontalBinding(root);
    }
}
