// Stand-in for RongCloud IMKit's io.rong.imkit.model.ConversationProviderTag: the annotation on a conversation
// provider that says which conversation type it shows and how its row is laid out (portraitPosition 1 = avatar on
// the left, 2 = on the right, 3 = none).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
