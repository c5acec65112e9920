/*
 * Gives each data-binding variable name a fixed int id, assigned in alphabetical order from 0 to
 * 27 with no gaps.
 */
package com.fensara.live;

/**
 * Binding variable ids, in the order of DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    /**
     * Id 0 belongs to _all, the value data binding uses to mean that every property changed, so no
     * variable may take it.
     */
    public static final int _all = 0;
    /**
     * Inserting a name shifts every id after it, so these ids must stay in step with the lookup
     * order named above.
     */
    public static final int activity = 1;
    public static final int bean = 2;
    public static final int broadcaster = 3;
    public static final int call = 4;
    public static final int clickListener = 5;
    public static final int comboItem = 6;
    public static final int dialog = 7;
    public static final int diamondsNum = 8;
    public static final int extra = 9;
    public static final int filedBean = 10;
    public static final int fragment = 11;
    public static final int game = 12;
    public static final int isCoinsPage = 13;
    public static final int item = 14;
    public static final int itemName = 15;
    public static final int listener = 16;
    public static final int msg = 17;
    public static final int name = 18;
    public static final int pattern = 19;
    public static final int rank = 20;
    public static final int reward = 21;
    public static final int room = 22;
    public static final int type = 23;
    public static final int user = 24;
    public static final int viewModel = 25;
    public static final int vm = 26;
    public static final int widget = 27;
}
