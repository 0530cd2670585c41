// Stands in for Material's MaterialCalendar: the month shown (f0, Material's current) within its
// calendarConstraints, and which grid it shows.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public Month f0;
    public CalendarConstraints calendarConstraints;
    private int selector;

    public void setCurrentMonth(Month month) {
        f0 = month;
    }

    public void M(int selector) {
        this.selector = selector;
    }
}
