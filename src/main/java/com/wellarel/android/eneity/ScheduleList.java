/*
 * Holds an ArrayList of Schedule steps.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class ScheduleList {
    public ArrayList<Schedule> list;
}
