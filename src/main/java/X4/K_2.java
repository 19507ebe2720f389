package X4;

import c5.w_2;

/**
 * The queue of timed tasks: the heap c5.w_2 whose nodes (J) point back at it.
 */
public class K_2 extends w_2 {
}
