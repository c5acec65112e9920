/*
 * Nests Key, Value and CallSource classes, each with its own nested Companion, inside a final
 * class that also has a Companion; none of these classes declares a field or method.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RouterDef {
    public static final class Companion {
    }

    @StabilityInferred(parameters = 0)
    public static final class Key {
        public static final class Companion {
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Value {
        public static final class Companion {
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class CallSource {
        public static final class Companion {
        }
    }
}
