/*
 * Holds per-thread state: a static ThreadLocal slot, a static AtomicInteger shared across all
 * threads, and mutable instance fields including an indexed-variable array given to the
 * constructor.
 */
package io.grpc.netty.shaded.io.netty.util.internal;

import java.util.IdentityHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class UnpaddedInternalThreadLocalMap {

    /**
     * Static, so every instance shares this one ThreadLocal, while each thread still sees only its
     * own value.
     */
    public static final ThreadLocal<InternalThreadLocalMap> yvjmpB
        = new ThreadLocal<>();

    public static final AtomicInteger JsIFW = new AtomicInteger();

    public ThreadLocalRandom Aek;

    public int EVCzZv;

    public WeakHashMap FQtfp;

    public IdentityHashMap IcObJ;

    public int Iil;

    public IdentityHashMap MGGa;
    public IdentityHashMap iONjB;

    public StringBuilder rRbJtK;

    public Object[] ATEcbd;

    /**
     * Stores the given array reference as is; no other field is set here, so the rest start as
     * null or zero.
     */
    public UnpaddedInternalThreadLocalMap(Object[] indexedVariables) {
        this.ATEcbd = indexedVariables;
    }
}
