/*
 * Writable integer state joining IntState and MutableState of Integer, with no members of its own.
 */
package androidx.compose.runtime;

@Stable
public interface MutableIntState extends IntState, MutableState<Integer> {

    public final class DefaultImpls {
    }
}
