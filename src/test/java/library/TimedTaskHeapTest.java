package library;

import static org.junit.Assert.*;

import coroutines.J;
import coroutines.DelayedTaskQueue;
import coroutines.ThreadSafeHeap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.Test;

/** Adds and removes in any order keep the smallest first and every node's slot. */
public class TimedTaskHeapTest {
    @Test
    public void addsAndRemovesKeepOrderAndSlots() {
        DelayedTaskQueue heap = new DelayedTaskQueue();
        Random random = new Random(39);
        List<J> inside = new ArrayList<>();
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < 15; i++) {
                J node = new J(random.nextInt(10));
                heap.a(node);
                inside.add(node);
                check(heap, inside);
            }
            // Alternately take the smallest (slot 0) and a node from any slot.
            for (int i = 0; i < 10; i++) {
                int slot = i % 2 == 0 ? 0 : random.nextInt(inside.size());
                long smallest = Collections.min(inside).a;
                J removed = heap.b(slot);
                if (slot == 0) {
                    assertEquals(smallest, removed.a);
                }
                assertEquals(-1, removed.p);
                assertNull(removed.b);
                assertTrue(inside.remove(removed));
                check(heap, inside);
            }
        }
    }

    private static void check(DelayedTaskQueue heap, List<J> inside) {
        int size = ThreadSafeHeap.b.get(heap);
        assertEquals(inside.size(), size);
        for (int i = 0; i < heap.a.length; i++) {
            J node = heap.a[i];
            if (i >= size) {
                assertNull(node);
                continue;
            }
            assertEquals(i, node.p);
            assertSame(heap, node.b);
            assertTrue(heap.a[(i - 1) / 2].a <= node.a);
        }
    }
}
