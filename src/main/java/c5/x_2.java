package c5;

public final class x_2 {
    public final D4.i a;
    public final Object[] b;
    public final v_2[] c;

    /**
     * Both arrays get the given length and start filled with null.
     */
    public x_2(int size, D4.i owner) {
        this.a = owner;
        this.b = new Object[size];
        this.c = new v_2[size];
    }

    public int d;
}
