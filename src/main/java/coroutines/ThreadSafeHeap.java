/*
 * Keeps timed nodes ordered by time so that the earliest sits in slot 0. a inserts, b removes from
 * any slot, c sifts a node up, and d swaps two slots. Every swap goes through d, which keeps each
 * node's p in step with the array so the node can later be removed by its own index. a casts this
 * to DelayedTaskQueue, so insertion works only on that subclass.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Array-backed binary min-heap; every node keeps its current slot index.
 */
public class ThreadSafeHeap {
    /**
     * The element count is read and written only through this updater. Slots from the count onward
     * hold null.
     */
    public static final AtomicIntegerFieldUpdater b = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap.class, "_size$volatile");
    private volatile int _size$volatile;
    /**
     * Slots below the count form the heap. Slot i has its parent at (i - 1) / 2 and its children
     * at 2i + 1 and 2i + 2.
     */
    public J[] a;

    /**
     * Appends the node at the end, records its slot, then sifts it up. The array starts at 4 slots
     * and doubles when full, e.g. 4 to 8.
     */
    public final void a(J node) {
        // b calls the same method with null when the node leaves the heap.
        node.d((DelayedTaskQueue) this);
        J[] items = this.a;
        if (items == null) {
            items = new J[4];
            this.a = items;
        } else if (b.get(this) >= items.length) {
            // This is reached only when the count equals the length. For example, 4 nodes in 4
            // slots move into 8 slots, and the new slots are null.
            Object[] grown = Arrays.copyOf(items, b.get(this) * 2);
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
            items = (J[]) grown;
            this.a = items;
        }
        // The new node takes the first free slot. For example, with 3 nodes it lands in slot 3,
        // whose parent is slot 1.
        int index = b.get(this);
        b.set(this, index + 1);
        items[index] = node;
        node.p = index;
        // Sifting up restores the order only along the path to the root, because the other
        // branches are already ordered.
        c(index);
    }

    /**
     * Removes and returns the node at the given slot. The array must already exist. The last node
     * is swapped into that slot. It then moves up if it is smaller than its parent, otherwise
     * down.
     */
    public final J b(int index) {
        // index must be below the count before the call. Otherwise the step that moves a node into
        // the hole is skipped.
        J[] items = this.a;
        Intrinsics.checkNotNull(items);
        // After this decrement the count is the slot of the last node, which is where the removed
        // node ends up.
        b.set(this, b.get(this) - 1);
        sift: {
            // If the removed node is itself the last one, nothing has to move.
            if (index < b.get(this)) {
                // Moves the last node into the hole and the removed node into the last slot. For
                // example, removing slot 1 of 5 swaps slots 1 and 4.
                d(index, b.get(this));
                // For index 0 this evaluates to 0 in integer division, but the index > 0 test
                // keeps the root from being compared with itself.
                int parent = (index - 1) / 2;
                if (index > 0) {
                    J current = items[index];
                    Intrinsics.checkNotNull(current);
                    J parentNode = items[parent];
                    Intrinsics.checkNotNull(parentNode);
                    if (current.compareTo(parentNode) < 0) {
                        // A moved node that is smaller than its parent can never need to go down,
                        // so only the upward sift runs.
                        d(index, parent);
                        c(parent);
                        break sift;
                    }
                }
                // Sift the moved node down towards the leaves.
                while (true) {
                    // Example: index 1 has children 3 and 4.
                    int child = index * 2;
                    int left = child + 1;
                    // No left child means the node is a leaf. For example, index 2 with a count of
                    // 5 has its left child at 5, outside the heap.
                    if (left >= b.get(this)) {
                        break;
                    }
                    J[] heap = this.a;
                    Intrinsics.checkNotNull(heap);
                    // child now holds the right child's index 2i + 2, and it is used only if that
                    // slot lies inside the heap.
                    child += 2;
                    if (child < b.get(this)) {
                        J rightNode = heap[child];
                        Intrinsics.checkNotNull(rightNode);
                        J leftNode = heap[left];
                        Intrinsics.checkNotNull(leftNode);
                        // On a tie the left child is chosen.
                        if (rightNode.compareTo(leftNode) >= 0) {
                            child = left;
                        }
                    } else {
                        // Only a left child exists, so it is the one compared.
                        child = left;
                    }
                    J current = heap[index];
                    Intrinsics.checkNotNull(current);
                    J childNode = heap[child];
                    Intrinsics.checkNotNull(childNode);
                    // Stops once the node is no larger than its smaller child.
                    if (current.compareTo(childNode) <= 0) {
                        break;
                    }
                    d(index, child);
                    // The node now sits in the child's slot and the loop continues from there, for
                    // example going from 1 to 3 to 7.
                    index = child;
                }
            }
        }
        // The slot is cleared and the index set to -1, so the removed node no longer points into
        // this heap.
        J removed = items[b.get(this)];
        Intrinsics.checkNotNull(removed);
        removed.d(null);
        removed.p = -1;
        items[b.get(this)] = null;
        return removed;
    }

    /**
     * Sifts the node up while its parent compares greater. Equal keys stay where they are.
     */
    public final void c(int index) {
        int parent;
        // Each pass moves the node one level up, for example from slot 6 to 2 to 0. It stops at
        // the root or at a parent that is not greater.
        for (; index > 0; index = parent) {
            J[] items = this.a;
            Intrinsics.checkNotNull(items);
            parent = (index - 1) / 2;
            Comparable parentNode = items[parent];
            Intrinsics.checkNotNull(parentNode);
            J node = items[index];
            Intrinsics.checkNotNull(node);
            if (parentNode.compareTo(node) <= 0) {
                return;
            }
            d(index, parent);
        }
    }

    /**
     * Both stored indexes are updated so each node's p always matches its slot.
     */
    public final void d(int first, int second) {
        J[] items = this.a;
        Intrinsics.checkNotNull(items);
        J secondNode = items[second];
        Intrinsics.checkNotNull(secondNode);
        J firstNode = items[first];
        Intrinsics.checkNotNull(firstNode);
        // Swapping a slot with itself leaves both the array and the indexes unchanged.
        items[first] = secondNode;
        items[second] = firstNode;
        secondNode.p = first;
        firstNode.p = second;
    }
}
