/*
 * Three constants, Tabs, Divider and Indicator, labelling the separate slots of a tab layout.
 */
package com.fensara.live.widget.compose_ui;

enum TabSlots {
    Tabs,
    Divider,
    Indicator
}
