/*
 * Holds only an empty public static nested class, Singleton, with no members.
 */
package com.fensara.live.app.debug;

public class AliveCircular {

    public static class Singleton {
    }


}
