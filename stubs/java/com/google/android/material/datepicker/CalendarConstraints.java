// Stands in for Material's CalendarConstraints: the first (start) and last (end) month that can be shown.
package com.google.android.material.datepicker;

public class CalendarConstraints {
    public Month start;
    public Month end;
}
