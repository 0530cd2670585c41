// Stands in for Material's year grid adapter, part of calendar c.
package com.google.android.material.datepicker;

public class x_2 {
    public k_2 c;
}
