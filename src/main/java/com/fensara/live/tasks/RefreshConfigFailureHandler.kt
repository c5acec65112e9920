/*
 * Ignores refresh errors, leaving the current config bundle unchanged.
 */
package com.fensara.live.tasks

object RefreshConfigFailureHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
