package com.brilelor.wwd.redpag.common;

/**
 * How a list load goes: IN is the first load, REFRESH starts over, LOADING appends the next page.
 */
public enum State {
    IN, REFRESH, LOADING
}
