package M1;

/**
 * Stand-in for the consent service's request parameters; the stand-in's consent depends on none.
 */
public class d_2 {
    public static class a_2 {
        /** Under age of consent. */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
