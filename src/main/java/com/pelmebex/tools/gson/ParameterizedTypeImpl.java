/*
 * Describes a parameterized type whose raw type is List, with no owner type and one type argument
 * that is null.
 */
package com.pelmebex.tools.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ParameterizedTypeImpl implements ParameterizedType {
	@Override
	@NotNull
	public final Type[] getActualTypeArguments() {
        // A fresh array on each call, so changes a caller makes do not carry over.
        return new Type[]{
                null
        };
	}

	@Override
	@Nullable
	public final Type getOwnerType() {
		return null;
	}

	@Override
	@NotNull
	public final Type getRawType() {
		return List.class;
	}
}
