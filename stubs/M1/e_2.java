package M1;

/**
 * Stand-in for the consent service's error: a code and a message.
 */
public class e_2 {
    private final int code;
    private final String message;

    e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
