/*
 * Wraps one int in an object whose public field can be changed after construction.
 */
package com.ralnorio.master.home.event;

public class IntBox {

    public int value;

    public IntBox(int value)
    {
        this.value = value;
    }

}
