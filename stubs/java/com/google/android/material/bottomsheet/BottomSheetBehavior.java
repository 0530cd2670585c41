// Stands in for Material's BottomSheetBehavior: the sheet's state L (4 collapsed, 2 settling, ...) and the drag
// helper viewDragHelper that settles it.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int L = 4;

    public void D(int state) {
        L = state;
    }
}
