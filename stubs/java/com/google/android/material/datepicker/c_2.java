// Stands in for Material's CalendarConstraints: the first (j) and last (k) month that can be shown.
package com.google.android.material.datepicker;

public class c_2 {
    public o_2 j;
    public o_2 k;
}
