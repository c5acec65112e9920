/*
 * Builds a string of the form ClassName{key=value, ...} for any object. ToStringBuilder keeps the
 * target and collects one key=value entry per chained add call, in call order. toString then joins
 * the entries after the target's simple class name.
 */
package com.coloros.ocs.base.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ObjectHelpers {

    public static final class ToStringBuilder {
        public Object target;
        public ArrayList entries;

        public ToStringBuilder(Object target) {
            // A null target fails at construction, so toString can call getClass on it without a
            // null check.
            Objects.requireNonNull(target, "null reference");
            this.target = target;
            this.entries = new ArrayList();
        }

        public final ToStringBuilder add(String key, Object value) {
            ArrayList list = this.entries;
            // A null key or value is written as the text null, e.g. add(null, 5) stores null=5.
            String entry = key + "=" + value;
            if (TextUtils.isEmpty(entry)) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            list.add(entry);
            return this;
        }

        @Override
        public final String toString() {
            // 100 is only a starting capacity; the builder grows for longer output.
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append(this.target.getClass().getSimpleName());
            stringBuilder.append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append((String) this.entries.get(i));
                // Separators go only between entries: a=1 and b=2 give Foo{a=1, b=2}, and no
                // entries give Foo{}.
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

}
