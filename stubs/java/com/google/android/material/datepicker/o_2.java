// Stands in for Material's date-picker Month: the first day of a month (j) and its month number k.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class o_2 {
    public final Calendar j;
    public final int k;

    private o_2(Calendar j) {
        this.j = j;
        this.k = j.get(Calendar.MONTH);
    }

    public static o_2 b(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new o_2(calendar);
    }
}
