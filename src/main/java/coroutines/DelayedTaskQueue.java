package coroutines;

/**
 * The queue of timed tasks: the ThreadSafeHeap whose nodes (J) point back at it.
 */
public class DelayedTaskQueue extends ThreadSafeHeap {
}
