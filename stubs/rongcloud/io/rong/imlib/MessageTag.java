// Stand-in for RongCloud IMLib's io.rong.imlib.MessageTag (RongCloud publishes only to its own repository; the
// library is native and needs the IM service): names a message type and says how it is stored and counted.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    int NONE = 0;
    /** Kept in the conversation. */
    int ISPERSISTED = 1;
    /** Kept and counted as unread. */
    int ISCOUNTED = 3;
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
