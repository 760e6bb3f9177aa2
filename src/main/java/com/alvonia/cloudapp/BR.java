/*
 * Holds two ints, viewModel and config, named after the binding layouts' variables.
 */
package com.alvonia.cloudapp;

/**
 * Ids of the data-binding variables that pages set by name; the bindings' setVariable switches on
 * the same numbers.
 */
public class BR {
    public static final int viewModel = 59;

    public static final int config = 60;
}
