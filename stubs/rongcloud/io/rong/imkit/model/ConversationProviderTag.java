// Stand-in for RongCloud IMKit's io.rong.imkit.model.ConversationProviderTag: how a conversation row of a type is
// laid out (portraitPosition 1 = avatar on the left, 2 = on the right).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
