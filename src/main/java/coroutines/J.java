/*
 * A heap node whose only ordering key is a, which is fixed at construction. Two nodes with the
 * same time compare as equal, and a node's rank never changes while it sits in a heap.
 */
package coroutines;

/**
 * A timed task kept in a ThreadSafeHeap: ordered by its time, it remembers its slot there (p, -1
 * when in no heap) and the heap that holds it (set by d).
 */
public class J implements Comparable<J> {
    public final long a;
    public int p = -1;
    public DelayedTaskQueue b;

    public J(long time) {
        this.a = time;
    }

    public final void d(DelayedTaskQueue heap) {
        this.b = heap;
    }

    @Override
    public int compareTo(J other) {
        return Long.compare(a, other.a);
    }
}
