package X4;

/**
 * A timed task kept in the heap c5.w_2: ordered by its time, it remembers its slot there (p, -1
 * when in no heap) and the heap that holds it (set by d).
 */
public class J implements Comparable<J> {
    public final long a;
    public int p = -1;
    public K_2 b;

    public J(long time) {
        this.a = time;
    }

    public final void d(K_2 heap) {
        this.b = heap;
    }

    @Override
    public int compareTo(J other) {
        return Long.compare(a, other.a);
    }
}
