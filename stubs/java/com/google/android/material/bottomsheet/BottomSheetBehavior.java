// Stands in for Material's BottomSheetBehavior: the sheet's state L (4 collapsed, 2 settling, ...) and the drag
// helper M that settles it.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public U.e_2 M;
    public int L = 4;

    public void D(int state) {
        L = state;
    }
}
