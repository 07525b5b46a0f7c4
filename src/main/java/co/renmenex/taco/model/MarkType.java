/*
 * Mark kinds whose toString gives the string code "1" for LOVE or "2" for FLAG.
 */
package co.renmenex.taco.model;

public enum MarkType {
        LOVE("1"),
        FLAG("2");

        String value;

        MarkType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
}
