/**
 * Defines an entry point whose main method does nothing and returns immediately.
 */
public class Empty {
    public static void main(String[] args) {
    }
}
