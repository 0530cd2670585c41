// Stands in for Material's YearGridAdapter, the year grid of calendar c (Material's materialCalendar).
package com.google.android.material.datepicker;

public class YearGridAdapter {
    public MaterialCalendar c;
}
