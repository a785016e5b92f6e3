package text;

/**
 * Builds toString text of the form {@code Name{a=1, b=2}}.
 */
public final class ObjectStrings {
    private ObjectStrings() {}

    public static Helper toStringHelper(Object instance) {
        return new Helper(instance.getClass().getSimpleName());
    }

    public static final class Helper {
        public final StringBuilder text;
        public boolean first = true;

        Helper(String className) {
            this.text = new StringBuilder(className).append('{');
        }

        public Helper addValue(String name, Object value) {
            if (!first) {
                text.append(", ");
            }
            first = false;
            text.append(name).append('=').append(value);
            return this;
        }

        public Helper addInt(String name, int value) {
            return addValue(name, String.valueOf(value));
        }

        @Override
        public String toString() {
            return text + "}";
        }
    }
}
