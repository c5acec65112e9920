package com.fensara.live;

/**
 * This class has no members here.
 */
public class BR {
}
