package binding;

/** Three views of a layout, held together by the screen that looked them up. */
public final class BindingTriple {
    public Object first;
    public Object second;
    public Object third;

    public BindingTriple() {
    }

    public BindingTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
