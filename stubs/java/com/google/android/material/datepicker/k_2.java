// Stands in for Material's MaterialCalendar: the month shown (f0) within constraints e0, and which grid it shows.
package com.google.android.material.datepicker;

public class k_2 {
    public o_2 f0;
    public c_2 e0;
    private int selector;

    public void L(o_2 month) {
        f0 = month;
    }

    public void M(int selector) {
        this.selector = selector;
    }
}
