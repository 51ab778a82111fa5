package app.snakes.board;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Builds count items from their grid index, keeps them in grid order and finds them by the key
 * the generator pairs with each.
 */
public final class KeyedList<T> {
    public final ArrayList<T> items = new ArrayList<>();
    private final HashMap<Integer, T> byKey = new HashMap<>();

    public KeyedList(int count, Function1<? super Integer, ? extends Pair<? extends Integer, ? extends T>> generator) {
        for (int index = 0; index < count; index++) {
            Pair<? extends Integer, ? extends T> pair = generator.invoke(index);
            items.add(pair.getSecond());
            byKey.put(pair.getFirst(), pair.getSecond());
        }
    }

    public T get(int key) {
        return byKey.get(key);
    }
}
