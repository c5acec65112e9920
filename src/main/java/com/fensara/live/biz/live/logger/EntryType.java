/*
 * Declares four entry kinds as plain constants with no extra data.
 */
package com.fensara.live.biz.live.logger;

public enum EntryType {
    New,
    Resume,
    Start,
    Switch
}
