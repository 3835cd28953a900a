/*
 * One progress step with time and step text plus an int status; toString lists status, step and
 * time.
 */
package com.wellarel.android.eneity;

public class Schedule {
    
    public String time, step;
    public int status;
    @Override
    public String toString() {
        return "Schedule[" +  status + ", " + step + ", " + time+"]";
    }
}
