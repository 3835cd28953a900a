/*
 * Immutable pair of a non-negative weight and an int value. The no-argument constructor gives
 * weight 0 and value 0.
 */
package com.wellarel.android.ui.widget.wheelindicatorview;

public class WeightedEntry {
    private float weight;
    private int value;

    public WeightedEntry(float weight, int value) {
        // Zero passes this check; only values below 0 throw.
        if (weight < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        this.weight = weight;
        this.value = value;
    }

    public WeightedEntry() {
        weight = 0;
    }
    
    public float getWeight() {
        return weight;
    }
    
    public int getValue() {
        return value;
    }
}
