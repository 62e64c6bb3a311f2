package h;

/**
 * Path to a fragment shown in the fragment container.
 */
public class d_2 {
    public static e_2 a(String fragmentClassName) {
        return new e_2(fragmentClassName);
    }
}
