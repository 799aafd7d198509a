package event;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a value that can be taken only once; later takes return null.
 */
public class SingleEvent<T> {
    public final T value;
    public boolean taken;

    public SingleEvent(T value) {
        this.value = value;
    }

    public final boolean isTaken() {
        return taken;
    }

    @Nullable
    public final T take() {
        // After the first take this returns null, so a stored null value looks the same as already
        // taken.
        if (taken) {
            return null;
        } else {
            taken = true;
            return value;
        }
    }
}
