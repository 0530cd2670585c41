// Stands in for Material's date-picker Month: the first day of a month (j, Material's firstOfMonth) and its month
// number k (Material's month).
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class Month {
    public final Calendar j;
    public final int k;

    private Month(Calendar j) {
        this.j = j;
        this.k = j.get(Calendar.MONTH);
    }

    public static Month create(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }
}
