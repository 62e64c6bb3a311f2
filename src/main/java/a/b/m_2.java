package a.b;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list type of list data.
 */
public class m_2<T> extends ArrayList<T> {
    public m_2() {
    }

    public m_2(Collection<? extends T> items) {
        super(items);
    }
}
